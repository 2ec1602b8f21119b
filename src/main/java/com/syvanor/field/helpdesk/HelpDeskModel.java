/*
 * Holds one chat message parsed by Gson from the help desk "data" array: its text, its sender and
 * its date, all kept as strings.
 */
package com.syvanor.field.helpdesk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HelpDeskModel {
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * The adapter compares this with the current username to pick the bubble side. A null value
     * leaves that row with no bubble.
     */
    @SerializedName("replied_by")
    @Expose
    private String replied_by;
    /**
     * Kept as the raw server string; nothing here parses it.
     */
    @SerializedName("chat_date")
    @Expose
    private String chat_date;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReplied_by() {
        return replied_by;
    }

    public void setReplied_by(String replied_by) {
        this.replied_by = replied_by;
    }

    public String getChat_date() {
        return chat_date;
    }

    public void setChat_date(String chat_date) {
        this.chat_date = chat_date;
    }


}
