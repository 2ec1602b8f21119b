/*
 * Constant base URLs and relative endpoint paths for the help desk. Both base URLs read the same
 * WebService.ApiUrl.
 */
package com.syvanor.field.helpdesk;

public interface UrlConatiner {
    String baseFakeUrl = mob.app.field.services.WebService.ApiUrl;
    String baseUlrOrient = mob.app.field.services.WebService.ApiUrl;
    String escalationFakeAppend = "cezRQPSUky?indent=2";
    String helpdeskGetAllQuery = "v5/getallqueries";
    String escalationCreateQueryAppend = "v5/revertquery";
}
