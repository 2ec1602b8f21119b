/*
 * Retrofit endpoint declarations for the help desk. The paths come from UrlConatiner and are
 * resolved against the base URL chosen in ApiHitter.
 */
package com.syvanor.field.helpdesk;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitInterface {
    @GET(UrlConatiner.escalationFakeAppend)
    Call<HelpDeskResponseModel> getResponse();

    @GET(UrlConatiner.helpdeskGetAllQuery)
    Call<HelpDeskResponseModel> getEscalationGetQueryResponse(@Query("username") String username);

    /**
     * A form-encoded POST. The username goes in the URL query, while the message, sender and mail
     * flag go in the body; the boolean is sent as "true" or "false".
     */
    @FormUrlEncoded
    @POST(UrlConatiner.escalationCreateQueryAppend)
    Call<HelpDeskResponseModel> getEscalationSubmitQueryResponse(
            @Query("username") String username,
            @Field("msg") String msg,
            @Field("replied_by") String replied_by,
            @Field("sendMailRequired") boolean sendMailRequired
    );

    /**
     * Uses the same revertquery path as the POST above, but sends everything as query parameters
     * with GET and expects an EscalationDialogResponse.
     */
    @GET(UrlConatiner.escalationCreateQueryAppend)
    Call<EscalationDialogResponse> getEscalationSubmitQueryTicketIdResponse(
            @Query("username") String username,
            @Query("query") String query,
            @Query("ticketid") String ticketid);
}
