/*
 * Declares the Retrofit calls of the micro-insurance product: a dashboard for a plate, preparing,
 * creating, reading and deleting an order, and patching user data. Paths are relative to the base
 * URL of whichever Retrofit instance builds this interface.
 */
package api

import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.MicroInsuranceBody
import br.com.dormerix.zonaazul.model.Order

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MicroInsuranceOrderApi {

    @GET("dashboard")
    fun getDashboard(
        @Query("registrationPlate") registrationPlate: String?
    ): Call<MicroInsurance>

    /**
     * Parameters left null (no wallet on the device or chosen, no method id, no plate) are
     * dropped from the query.
     */
    @GET("order/prepare")
    fun prepareOrder(
        @Query("preferredPaymentMethodId") preferredPaymentMethodId: Long?,
        @Query("preferredWallet") preferredWallet: String?,
        @Query("selectedWallet") selectedWallet: String?,
        @Query("registrationPlate") registrationPlate: String?
    ): Call<MicroInsurance>

    /**
     * The order body goes through the Retrofit instance's converter, and the plate rides in the
     * query, where a null plate is left out.
     */
    @POST("order")
    fun createOrder(
        @Body body: MicroInsuranceBody,
        @Query("registrationPlate") registrationPlate: String?
    ): Call<Order>

    /**
     * A null id cannot fill the path, so Retrofit rejects the call.
     */
    @GET("order/{id}")
    fun getOrder(
        @Path("id") id: Long?
    ): Call<Order>

    @DELETE("order/{id}")
    fun deleteOrder(
        @Path("id") id: Long?
    ): Call<Void>

    /**
     * The map becomes the whole request body, so only the keys the caller puts in are sent.
     */
    @PATCH("user")
    fun updateUser(
        @Body body: MutableMap<String, String>
    ): Call<Void>

}
