/*
 * Declares the Retrofit endpoints for the tag account. They cover checkout and recharge options,
 * billing configuration, tag activation, validation, replacement and portability. They also cover
 * the per-plate home dashboard, statements with transaction disputes, and address and shipment
 * lookups. Several endpoints are declared twice, once as a suspend function returning Response and
 * once returning a Call, so the same request is available to coroutine code and to callback code.
 * Checkout state is addressed by a category and id pair shared by the status, cancel and
 * invoice-resend paths.
 */
package api

import br.com.dormerix.zonaazul.model.BillingConfigurationBody
import br.com.dormerix.zonaazul.model.CancelTagRequest
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.LastAddressesDelivered
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.RechargeOptions
import br.com.dormerix.zonaazul.model.SimpleText
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.TagDisputeUploadUrl
import br.com.dormerix.zonaazul.model.TagEarlyRechargeOptions
import br.com.dormerix.zonaazul.model.TagOrder
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TagPortabilityBody
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.TaxCheckout
import br.com.dormerix.zonaazul.model.ZalreLorActivateBody
import br.com.dormerix.zonaazul.model.ZalreLorActivateStatus
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem
import br.com.dormerix.zonaazul.model.ZalreLorStatementBody
import br.com.dormerix.zonaazul.model.ZalreLorStatementMonthlyBody
import br.com.dormerix.zonaazul.model.ZalreLorValidate
import br.com.dormerix.zonaazul.model.TransactionDisputeBody
import br.com.dormerix.zonaazul.model.UserAddress
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ZalreLorApi {

    @GET("checkout/early-recharge-options")
    suspend fun getEarlyRechargeOptions(): Response<TagEarlyRechargeOptions>

    /**
     * A null plate leaves the registrationPlate query off the request entirely.
     */
    @GET("account/billing-configuration")
    fun getBillingConfiguration(@Query("registrationPlate") registrationPlate: String?): Call<ZalreLorBillingConfiguration?>

    /**
     * PUT returns the updated configuration in the same type that getBillingConfiguration reads.
     */
    @PUT("account/billing-configuration")
    fun updateBillingConfiguration(@Body body: BillingConfigurationBody): Call<ZalreLorBillingConfiguration?>

    /**
     * Pre-checkout and finish take the same TagCheckoutBody type. Pre-checkout answers with a
     * TaxCheckout, and finish answers with a TagOrderFinish.
     */
    @POST("checkout/pre-checkout")
    suspend fun preCheckout(@Body body: TagCheckoutBody): Response<TaxCheckout>

    @POST("checkout/finish")
    suspend fun finishCheckout(@Body body: TagCheckoutBody): Response<TagOrderFinish>

    /**
     * This is the Call form of finishCheckout. Its body type is nullable where the suspend form's
     * is not.
     */
    @POST("checkout/finish")
    fun finishCheckoutCall(@Body body: TagCheckoutBody): Call<TagOrderFinish?>

    @GET("checkout/status/{category}/{id}")
    suspend fun getCheckoutStatus(@Path("category") category: String, @Path("id") id: Long?): Response<TagOrderFinish>

    /**
     * This hits the same URL as getCheckoutStatus but parses the body as an Order instead of a
     * TagOrderFinish.
     */
    @GET("checkout/status/{category}/{id}")
    fun getOrderStatus(@Path("category") category: String, @Path("id") id: Long?): Call<Order?>

    /**
     * Cancel uses PATCH on the same category and id pair used by the status and invoice-resend
     * calls.
     */
    @PATCH("checkout/{category}/{id}/cancel")
    fun cancelCheckout(@Path("category") category: String, @Path("id") id: Long?): Call<Void?>

    @POST("checkout/{category}/{id}/resend/invoice")
    fun resendInvoice(@Path("category") category: String, @Path("id") id: Long?): Call<Void?>

    @GET("checkout/automatic-recharge-offer")
    suspend fun getAutomaticRechargeOffer(): Response<SimpleText>

    @GET("checkout/recharge-options")
    suspend fun getRechargeOptions(): Response<RechargeOptions?>

    /**
     * This is the Call twin of getRechargeOptions and reads the same path.
     */
    @GET("checkout/recharge-options")
    fun getRechargeOptionsCall(): Call<RechargeOptions?>

    @POST("account/tag/cancel")
    fun cancelTag(@Body model: CancelTagRequest): Call<Void?>

    /**
     * No body is sent. Both the tag order id and the plate are path segments of the returned
     * TagDisputeUploadUrl request.
     */
    @Headers("Content-Type: application/json")
    @POST("account/portability/{tagOrderId}/{registrationPlate}/upload-url")
    suspend fun createPortabilityUploadUrl(
        @Path("tagOrderId") tagOrderId: Long?,
        @Path("registrationPlate") registrationPlate: String
    ): Response<TagDisputeUploadUrl>

    /**
     * Portability data is posted for the same tagOrderId used to request the upload URL.
     * Response<Void> means only the HTTP status is read.
     */
    @POST("account/portability/{tagOrderId}")
    suspend fun submitPortability(@Path("tagOrderId") tagOrderId: Long?, @Body body: TagPortabilityBody): Response<Void>

    /**
     * The serial number goes into the path here and in validateTag. Only activation also posts a
     * body.
     */
    @POST("tag/{serialNumber}/activate")
    fun activateTag(@Path("serialNumber") serialNumber: String, @Body body: ZalreLorActivateBody): Call<ZalreLorActivateStatus?>

    @POST("tag/{serialNumber}/validate")
    fun validateTag(@Path("serialNumber") serialNumber: String): Call<ZalreLorValidate?>

    @GET("tag/replaceReasons")
    suspend fun getReplaceReasons(): Response<List<TagReason>>

    @GET("tag-order/{id}")
    suspend fun getTagOrder(@Path("id") id: Long?): Response<TagOrder>

    /**
     * getDashboard and loadDashboard read the same per-plate home path, one as a Call and one as a
     * suspend Response.
     */
    @GET("home/{registrationPlate}")
    fun getDashboard(@Path("registrationPlate") registrationPlate: String): Call<ZalreLorDashboard?>

    @GET("home/{registrationPlate}")
    suspend fun loadDashboard(@Path("registrationPlate") registrationPlate: String): Response<ZalreLorDashboard>

    /**
     * The time zone travels in the X-TimeZone header rather than in the body, and the statement is
     * parsed as the dashboard model.
     */
    @POST("account/statement")
    fun requestStatement(
        @Body request: ZalreLorStatementBody,
        @Header("X-TimeZone") timeZone: String
    ): Call<ZalreLorDashboard?>?

    @POST("account/statement/email")
    fun sendStatementEmail(@Body body: ZalreLorStatementMonthlyBody?): Call<Void?>?

    @GET("account/statement/{id}")
    fun getStatement(@Path("id") statementId: Long?): Call<ZalreLorDashboardItem?>?

    @POST("account/tag-transaction/dispute/add")
    fun addTransactionDispute(@Body body: TransactionDisputeBody?): Call<ZalreLorDashboardItem?>?

    @GET("account/dispute/reasons")
    fun getDisputeReasons(@Query("placeType") placeType: String?): Call<List<KeyValue>?>?

    @Headers("Content-Type: application/json")
    @POST("account/tag-transaction/{transactionId}/dispute/upload-url")
    fun createDisputeUploadUrl(@Path("transactionId") transactionId: String?): Call<TagDisputeUploadUrl?>

    /**
     * The plates come back as plain strings, the same type the dashboard and billing calls take
     * for registrationPlate.
     */
    @GET("account/active-user-tag-plates")
    suspend fun getActiveTagPlates(): Response<List<String>>

    /**
     * The zip code fills a path segment, which Retrofit URL-encodes by default.
     */
    @GET("address/{zipCode}")
    suspend fun getAddress(@Path("zipCode") zipCode: String): Response<UserAddress>

    @GET("shipment/last-addresses-delivered")
    suspend fun getLastAddressesDelivered(): Response<List<LastAddressesDelivered>>
}
