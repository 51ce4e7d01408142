/*
 * Declares Retrofit calls for traffic restriction suspensions between a start and an end, and for
 * a plate's restriction today.
 */
package api;

import br.com.dormerix.zonaazul.model.TrafficRestrictionSuspension;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TrafficRestrictionApi {
    @GET("traffic-restriction/suspensions")
    Call<List<TrafficRestrictionSuspension>> getTrafficSuspensions(@Query("start") String start, @Query("end") String end);

    /**
     * The plate fills a path segment, so Retrofit URL-encodes it and throws if it is null.
     */
    @GET("traffic-restriction/restriction/{registrationPlate}/today")
    Call<TrafficRestrictionToday> getTodayRestriction(@Path("registrationPlate") String registrationPlate);
}
