/*
 * Declares the Retrofit endpoints for fueling. They cover CRUD on fuel-control records, the
 * gas-station and fuel-type lookups, and a fueling session that is started with a code, polled by
 * session id, patched and cancelled. They also cover the orders with their receipts. Coroutine
 * code uses the suspend Response methods, and callback code uses the Call methods. For two
 * endpoints both styles exist: submitFuelingOrder and createFuelingOrder post to the same path,
 * and getFuelingOrder and fetchFuelingOrder read the same path.
 */
package api

import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.FuelControlBody
import br.com.dormerix.zonaazul.model.FuelControlDashboard
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.FuelingHome
import br.com.dormerix.zonaazul.model.FuelingReceipt
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.HashMap

interface FuelingApi {

    /**
     * As a suspend Response method, this returns an HTTP error as a non-successful Response.
     * Network failures are thrown instead.
     */
    @GET("fueling/home")
    suspend fun getFuelingHome(): Response<FuelingHome?>

    /**
     * The body is a loose map, so the caller picks which fields go into the PATCH. Values may be
     * null here, unlike the map taken by updateFuelingSession.
     */
    @PATCH("fuel-control/{id}")
    fun updateFuelControl(
        @Path("id") id: Long?,
        @Body body: HashMap<String, Any?>?
    ): Call<Void?>?

    @POST("fuel-control")
    fun createFuelControl(@Body request: FuelControlBody?): Call<Void?>?

    @DELETE("fuel-control/{id}")
    fun deleteFuelControl(@Path("id") id: Long?): Call<Void?>?

    @GET("fuel-control/{id}")
    fun getFueling(@Path("id") fuelingId: Long?): Call<Fueling?>?

    @GET("gas-stations/brands")
    fun getGasStationBrands(): Call<List<GasStationBrand>?>?

    @POST("gas-stations")
    fun findGasStations(@Body request: BusinessCardBody?): Call<List<BusinessCard?>?>?

    @GET("fuel-control/dashboard")
    fun getFuelControlDashboard(
        @Query("page") page: Int?,
        @Query("registrationPlate") registrationPlate: String
    ): Call<FuelControlDashboard?>?

    @GET("fuel-type")
    fun getFuelTypes(): Call<List<FuelType?>?>?

    @GET("fuel/dashboard")
    suspend fun getSubmenuDashboard(@Query("registrationPlate") registrationPlate: String): Response<List<SubmenuDashboard>>

    /**
     * All types travel in one string query value. With several types, the caller must join them
     * before the call.
     */
    @GET("fuel-type/subtypes")
    fun getFuelTypeSubtypes(@Query("types") fuelTypes: String): Call<List<FuelType?>?>?

    @GET("fuel-control/questions/{fuelType}")
    fun getFuelQuestions(@Path("fuelType") fuelType: String): Call<List<FuelQuestion?>?>?

    @GET("fueling/order/{id}")
    fun getFuelingOrder(@Path("id") orderId: Long?): Call<Order?>?

    @POST("fueling/cancel/{sessionId}")
    suspend fun cancelFuelingSession(
        @Path("sessionId") sessionId: Long?
    ): Response<Void>

    /**
     * Both the Response and its FuelSession are declared nullable, so callers must check the call
     * result as well as the body.
     */
    @POST("fueling/start")
    suspend fun startFueling(@Body request: FuelCodeRequest?): Response<FuelSession?>?

    @POST("fueling/order/{id}/cancel")
    fun cancelFuelingOrder(@Path("id") orderId: Long?): Call<Void?>?

    @GET("fueling/order/{id}/receipt")
    suspend fun getFuelingReceipt(@Path("id") orderId: Long?): Response<FuelingReceipt?>?

    @POST("fueling/order")
    fun submitFuelingOrder(@Body request: FuelOrderRequest): Call<Order?>?

    @POST("fueling/order")
    suspend fun createFuelingOrder(@Body request: FuelOrderRequest): Response<Order?>?

    @GET("fueling/order/{id}")
    suspend fun fetchFuelingOrder(@Path("id") orderId: Long?): Response<Order?>?

    @GET("fueling/status/{sessionId}")
    suspend fun getFuelingStatus(@Path("sessionId") sessionId: Long?): Response<FuelSession?>

    /**
     * The map's values are typed non-null, so a null cannot be placed in this session update. The
     * fuel-control PATCH above does allow nulls.
     */
    @PATCH("fueling/session/{sessionId}")
    suspend fun updateFuelingSession(
        @Path("sessionId") sessionId: Long?,
        @Body body: HashMap<String, Any>
    ): Response<Void?>?

}
