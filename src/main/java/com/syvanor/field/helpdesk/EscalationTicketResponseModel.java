/*
 * Gson model for a ticket id together with its list of escalation action entries, read from the
 * keys "TicketId" and "QueryD".
 */
package com.syvanor.field.helpdesk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EscalationTicketResponseModel {

    @SerializedName("TicketId")
    @Expose
    private String ticketId;
    @SerializedName("QueryD")
    @Expose
    private List<EscalationActionDataModel> queryD = null;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public List<EscalationActionDataModel> getQueryD() {
        return queryD;
    }

    public void setQueryD(List<EscalationActionDataModel> queryD) {
        this.queryD = queryD;
    }

    @Override
    public String toString() {
        // This returns the list's own string form, so it throws NullPointerException when queryD
        // was never set, for example when the JSON had no "QueryD" key.
        return getQueryD().toString();
    }
}
