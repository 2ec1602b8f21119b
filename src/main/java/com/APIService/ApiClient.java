package com.APIService;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import mob.app.field.services.WebService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients for com.norrerio.docopd.API.ApiInterface. Its paths carry their own "api/"
 * prefix ("api/western_digital/…", "/api/mars/…"), so both clients are based on the server root,
 * i.e. WebService.ApiUrl without its trailing "api/", and the calls land under ApiUrl. Callbacks run
 * on the main thread, as Retrofit does on a phone (it only detects Android on a Dalvik VM).
 */
public class ApiClient {

    static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Client with a Gson converter (form submits answering a JSON model).
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(getServerRoot())
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Client that also takes and returns raw strings (scalars first), then Gson models.
     */
    public static Retrofit getScalarsClient() {
        return new Retrofit.Builder()
                .baseUrl(getServerRoot())
                .callbackExecutor(MAIN_THREAD)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    static String getServerRoot() {
        String url = WebService.ApiUrl;
        if (!url.endsWith("/"))
            url = url + "/";
        if (url.endsWith("/api/"))
            url = url.substring(0, url.length() - "api/".length());
        return url;
    }
}
