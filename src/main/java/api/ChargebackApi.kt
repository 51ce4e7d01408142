/*
 * Declares the Retrofit endpoints for charged-back payments: listing them, reading receipts, and
 * fetching, creating, cancelling and re-invoicing an order. It also moves an order through 3-D
 * Secure fingerprint, challenge and cancel requests. The 3-D Secure routes take both orderId and
 * category as path segments, so one set of endpoints serves each category the server accepts.
 */
package api

import br.com.dormerix.zonaazul.model.ChargebackOrderRequest
import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.PagedResult
import br.com.dormerix.zonaazul.model.PaymentChallenge
import br.com.dormerix.zonaazul.model.PaymentFingerprint
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChargebackApi {

    @GET("payment/chargedback/list")
    fun getChargebackList(): Call<PagedResult<History>>

    @GET("payment/chargedback/order/{id}")
    fun getChargebackOrder(@Path("id") id: Long?): Call<Order>

    /**
     * Both segments build the URL and must be non-null; for example, type "x" with id 5 requests
     * payment/chargedback/x/5.
     */
    @GET("payment/chargedback/{type}/{id}")
    fun getChargebackReceipt(
        @Path("type") type: String?,
        @Path("id") id: Long?
    ): Call<HistoryReceipt>

    /**
     * Call<Void> carries no response body, so the outcome can be read only from the HTTP status.
     */
    @DELETE("payment/chargedback/order/{id}")
    fun cancelChargebackOrder(@Path("id") id: Long?): Call<Void>

    /**
     * The request object is serialized by the converter factory set on the Retrofit instance,
     * unlike the form-encoded calls below.
     */
    @POST("payment/chargedback/order")
    fun createChargebackOrder(@Body request: ChargebackOrderRequest): Call<Order>

    @POST("payment/chargedback/order/{id}/resend/invoice")
    fun resendChargebackInvoice(@Path("id") id: Long?): Call<Void>

    @POST("payment/3ds/{orderId}/{category}/fingerprint")
    fun submitFingerprint(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?,
        @Body body: PaymentFingerprintBody?
    ): Call<Order>

    @GET("payment/3ds/{orderId}/{category}/fingerprint")
    fun getPaymentFingerprint(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?
    ): Call<PaymentFingerprint>

    @GET("payment/3ds/{orderId}/{category}/challenge")
    fun getPaymentChallenge(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?
    ): Call<PaymentChallenge>

    @FormUrlEncoded
    @POST("payment/3ds/{orderId}/{category}/challenge")
    fun submitPaymentChallenge(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?,
        @Field("transStatus") transStatus: String?
    ): Call<Order>

    /**
     * forced is left out of the form when it is null.
     */
    @FormUrlEncoded
    @POST("payment/3ds/{orderId}/{category}/cancel")
    fun cancelPayment3ds(
        @Path("orderId") orderId: Long?,
        @Path("category") category: String?,
        @Field("forced") forced: Boolean?
    ): Call<Void>
}
