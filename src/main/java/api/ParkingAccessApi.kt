/*
 * Declares the Retrofit endpoints for parking access: pre-checkout, order creation, order lookup
 * and deletion by id, a paged statement and a dashboard. Each method returns a Call that runs only
 * when the caller executes or enqueues it.
 */
package api

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrderRequest
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckoutRequest
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ParkingAccessApi {

    @POST("parking-access/pre-checkout")
    fun createParkingAccessPreCheckout(@Body body: ParkingAccessPreCheckoutRequest): Call<ParkingAccessPreCheckout>

    @POST("parking-access/order")
    fun createParkingAccessOrder(@Body body: ParkingAccessOrderRequest): Call<ParkingAccessOrder>

    /**
     * id is Long?, but Retrofit throws IllegalArgumentException for a null path value, so this
     * lookup and deleteParkingAccessOrder need a non-null id.
     */
    @GET("parking-access/order/{id}")
    fun getParkingAccessOrder(@Path("id") id: Long?): Call<ParkingAccessOrder>

    @DELETE("parking-access/order/{id}")
    fun deleteParkingAccessOrder(@Path("id") id: Long?): Call<Void>

    /** Extrato paginado; [page] indica a página solicitada. */
    @GET("statement/items")
    fun getParkingAccessStatement(@Query("page") page: Int?): Call<ParkingAccessStatement>

    /**
     * The statement call above sits under statement/, but the dashboard stays under the
     * parking-access prefix.
     */
    @GET("parking-access/dashboard")
    fun getParkingAccessDashboard(): Call<ParkingAccessDashboard>
}
