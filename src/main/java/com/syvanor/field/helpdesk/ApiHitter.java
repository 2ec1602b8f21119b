package com.syvanor.field.helpdesk;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily builds one Retrofit service with a Gson converter and keeps it in a static field for
 * reuse.
 */
public class ApiHitter {
    public static RetrofitInterface retrofitInterface;

    public static RetrofitInterface getService() {
        if (retrofitInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConatiner.baseFakeUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // Only the first call that finds the field empty builds the service; later calls
            // return it.
            retrofitInterface = retrofit.create(RetrofitInterface.class);
        }
        return retrofitInterface;
    }

    public static RetrofitInterface getEscalationResponse() {
        if (retrofitInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlConatiner.baseUlrOrient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            retrofitInterface = retrofit.create(RetrofitInterface.class);
        }
        return retrofitInterface;
    }
}
