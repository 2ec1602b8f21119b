package com.syvanor.field.helpdesk;

/**
 * Base URLs end with "/" and the paths below are relative, so Retrofit appends them to the base.
 */
public interface UrlConatiner {
    String baseFakeUrl = "http://www.json-generator.com/api/json/get/";
    String baseUlrOrient = "https://api.helpdesk.example:8092/api/";
    String escalationFakeAppend = "cezRQPSUky?indent=2";
    String helpdeskGetAllQuery = "v5/getallqueries";
    String escalationCreateQueryAppend = "v5/revertquery";
}
