package mob.app.field.services.retrofit;

import mob.app.field.services.WebService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Shared Retrofit client for {@link NetworkRequestManager}: bodies are read as plain strings and
 * calls are returned as RxJava 2 types. Callers pass absolute URLs; the base URL is ApiUrl.
 */
public class RetrofitService {
    private static RetrofitService instance;
    private final Retrofit retrofit;

    private RetrofitService() {
        retrofit = new Retrofit.Builder()
                .baseUrl(WebService.ApiUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitService getClient() {
        if (instance == null)
            instance = new RetrofitService();
        return instance;
    }

    public NetworkRequestManager createService() {
        return retrofit.create(NetworkRequestManager.class);
    }
}
