/*
 * Declares the Retrofit call that asks the server about the given Android app version.
 */
package api;

import br.com.dormerix.zonaazul.model.AppVersion;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppVersionApi {

    @GET("platform/android")
    Call<AppVersion> getPlatformVersion(@Query("version") String version);
}
