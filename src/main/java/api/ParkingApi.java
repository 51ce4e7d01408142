/*
 * Declares Retrofit calls for parking: searching garages, places and bookings with one shared
 * search body, fetching a garage, loading the dashboard by plate, and creating, fetching and
 * cancelling orders plus pre-checkout and vehicle requests.
 */
package api;

import br.com.dormerix.zonaazul.model.Booking;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.dormerix.zonaazul.model.BusinessCardBody;
import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest;
import br.com.dormerix.zonaazul.model.ParkingOrder;
import br.com.dormerix.zonaazul.model.ParkingOrderRequest;
import br.com.dormerix.zonaazul.model.ServicesMenu;
import br.com.dormerix.zonaazul.model.SubmenuDashboard;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ParkingApi {

    @GET("order/{id}")
    Call<ParkingOrder> getOrder(@Path("id") Long id);

    @POST("estapar/local")
    Call<List<Booking>> searchBookings(@Body BusinessCardBody body);

    /**
     * Unlike getOrder on the same path, cancellation reads no response body; only the HTTP status
     * tells success or failure.
     */
    @DELETE("order/{id}")
    Call<Void> cancelOrder(@Path("id") Long id);

    @GET("garages/{id}")
    Call<BusinessCard> getGarage(@Path("id") String id);

    /**
     * This call and preCheckoutOrder take the same request type and return the raw body for the
     * caller to parse.
     */
    @POST("order/vehicle/request")
    Call<ResponseBody> requestVehicleOrder(@Body ParkingCheckoutRequest request);

    @GET("estapar/dashboard")
    Call<List<ServicesMenu>> getDashboard(@Query("registrationPlate") String registrationPlate);

    @POST("order")
    Call<ParkingOrder> createOrder(@Body ParkingOrderRequest parkingOrderRequest);

    /**
     * Uses the same BusinessCardBody as searchBookings and searchPlaces; only the path and the
     * result type differ.
     */
    @POST("garages")
    Call<List<BusinessCard>> searchGarages(@Body BusinessCardBody body);

    @POST("zletric/places")
    Call<List<BusinessCard>> searchPlaces(@Body BusinessCardBody body);

    @POST("order/pre-checkout")
    Call<ResponseBody> preCheckoutOrder(@Body ParkingCheckoutRequest request);
}
