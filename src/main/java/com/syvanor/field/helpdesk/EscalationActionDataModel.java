package com.syvanor.field.helpdesk;

/**
 * Gson model of one entry of an escalation ticket's QueryD action list. No member is read.
 */
public class EscalationActionDataModel {
}
