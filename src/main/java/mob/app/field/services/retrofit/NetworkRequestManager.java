/*
 * Retrofit service with one GET call whose full URL is supplied per call, emitting the raw
 * response body as a String in an RxJava Single.
 */
package mob.app.field.services.retrofit;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface NetworkRequestManager {
    @GET
    Single<String> loadVlsSaleNew(@Url String url);
}
