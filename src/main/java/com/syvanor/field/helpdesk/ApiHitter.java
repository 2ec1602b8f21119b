/*
 * Each getter builds its Retrofit client on the first call and then returns the cached instance.
 * Both base URLs come from UrlConatiner, where each is set to WebService.ApiUrl.
 */
package com.syvanor.field.helpdesk;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily builds Retrofit services with a Gson converter and keeps each in a static field for
 * reuse.
 */
public class ApiHitter {
    /**
     * This is public, so any caller can replace or clear it. A null value makes getService build a
     * new client on its next call.
     */
    public static RetrofitInterface retrofitInterface;
    private static RetrofitInterface escalationInterface;

    public static RetrofitInterface getService() {
        if (retrofitInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConatiner.baseFakeUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            retrofitInterface = retrofit.create(RetrofitInterface.class);
        }
        return retrofitInterface;
    }

    /**
     * This uses the same build-once pattern as getService but keeps its own field, so the two
     * clients stay separate even with the same base URL.
     */
    public static RetrofitInterface getEscalationResponse() {
        if (escalationInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConatiner.baseUlrOrient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            escalationInterface = retrofit.create(RetrofitInterface.class);
        }
        return escalationInterface;
    }
}
