/*
 * Declares one Retrofit call that lists tolls along a route.
 */
package api;

import br.com.dormerix.zonaazul.model.TollPlanner;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TollApi {
    /**
     * All five values are optional queries; e.g. a null waypoints or axles is simply left out of
     * the URL.
     */
    @GET("tolls")
    Call<List<TollPlanner>> getTolls(
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("waypoints") String waypoints,
            @Query("vehicleType") String vehicleType,
            @Query("axles") Integer axles
    );
}
