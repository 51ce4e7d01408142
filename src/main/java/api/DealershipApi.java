/*
 * Declares Retrofit calls that list automakers and search dealerships.
 */
package api;

import br.com.dormerix.zonaazul.model.Automaker;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.model.BusinessCardBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DealershipApi {
    @GET("automakers")
    Call<List<Automaker>> getAutomakers();

    /**
     * A POST, so the search filters travel as a request body and not as query values.
     */
    @POST("dealerships")
    Call<List<BusinessCard>> getDealerships(@Body BusinessCardBody body);
}
