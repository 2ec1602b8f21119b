package com.syvanor.field.helpdesk;

/**
 * Reply type of RetrofitInterface.getEscalationSubmitQueryTicketIdResponse. No member is read.
 */
public class EscalationDialogResponse {
}
