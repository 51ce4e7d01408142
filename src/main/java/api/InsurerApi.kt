/*
 * Declares the HTTP endpoints for vehicle insurance as a Retrofit interface: insurer records by
 * registration plate, vehicle and address lookups, quote forms and selection, transmission,
 * pre-checkout payment choices, checkout orders, offers, policies and policy files. Retrofit
 * builds the implementation and resolves each relative path against the configured base URL. The
 * suspend methods return Response, so an HTTP error status comes back as an unsuccessful Response
 * instead of an exception. The other methods return a Call that does nothing until execute or
 * enqueue runs, and each Call runs only once unless cloned. Many methods are keyed by
 * registrationPlate, and several also take a nullable experimentId, which Retrofit leaves out of
 * the query string when it is null.
 */
package api

import br.com.dormerix.zonaazul.model.FipeVehicleModel
import br.com.dormerix.zonaazul.model.InsuranceChatEnabled
import br.com.dormerix.zonaazul.model.InsuranceChatRequested
import br.com.dormerix.zonaazul.model.InsuranceCancelInfo
import br.com.dormerix.zonaazul.model.InsuranceOffer
import br.com.dormerix.zonaazul.model.InsuranceOfferFeatured
import br.com.dormerix.zonaazul.model.InsuranceOrder
import br.com.dormerix.zonaazul.model.InsuranceOrderStatus
import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.InsurerQuoteBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.model.UploadImage
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleModelDetail
import br.com.dormerix.zonaazul.model.form.DirectDebitCheckout
import br.com.dormerix.zonaazul.model.form.FormPorto
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid
import br.com.dormerix.zonaazul.model.form.InsuranceQuotation
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.dormerix.zonaazul.model.form.InsurerCheckoutOrderBody
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.model.form.InsurerProcessing
import br.com.dormerix.zonaazul.model.form.InsurerQuoteChatBody
import br.com.dormerix.zonaazul.model.form.InsurerQuoteSelectBody
import br.com.dormerix.zonaazul.model.form.InsurerQuoteStatus
import br.com.dormerix.zonaazul.model.form.InsurerVehicleModelDetailBody

import java.util.HashMap

import retrofit2.Call
import retrofit2.Response

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Methods returning Call<Void> discard any response body, so callers learn the outcome only from
 * the status code or a failure callback.
 */
interface InsurerApi {

    /**
     * Hits the same GET insurer path as listInsurers. On a non-successful status the Response body
     * is null and the content is in errorBody, so callers check isSuccessful before reading it.
     */
    @GET("insurer")
    suspend fun loadInsurers(): Response<List<Insurer>>

    /**
     * The map becomes the JSON request body as it is, so the caller alone decides the field names
     * and value types, and nothing here checks them.
     */
    @Headers("Content-Type: application/json")
    @POST("insurer/save")
    suspend fun saveInsurer(@Body body: HashMap<String, Any>): Response<Insurer>

    /** Parâmetro: registrationPlate para buscar seguradora */
    @GET("insurer/{registrationPlate}")
    suspend fun getInsurerByPlate(
        @Path("registrationPlate") registrationPlate: String,
        @Query("forceQuotation") forceQuotation: Boolean
    ): Response<Insurer>

    /** Parâmetro: chassi do veículo */
    @GET("vehicle/{chassi}")
    fun getVehicleByChassi(
        @Path("chassi") chassi: String
    ): Call<Void>

    /** Parâmetro: registrationPlate para deletar seguradora */
    @DELETE("insurer/{registrationPlate}")
    fun deleteInsurer(
        @Path("registrationPlate") registrationPlate: String
    ): Call<Void>

    /**
     * Call-based twin of loadInsurers for code outside coroutines; run it with execute on a
     * background thread or with enqueue.
     */
    @GET("insurer")
    fun listInsurers(): Call<List<Insurer>>

    /**
     * Retrofit URL-encodes the cep value before placing it in the path, so a character such as a
     * slash is encoded rather than adding a path segment.
     */
    @GET("cep/{cep}")
    fun getAddressByCep(@Path("cep") cep: String): Call<InsurerAddress>

    /**
     * The search term travels URL-encoded in the query string as query=..., unlike
     * getFipeModelDetail, which sends its input in a POST body.
     */
    @GET("insurer/fipe/brand/models/search")
    fun searchFipeModels(
        @Query("query") query: String
    ): Call<List<FipeVehicleModel>>

    /**
     * A POST with a JSON body instead of a GET with path values, so the model lookup input is a
     * structured InsurerVehicleModelDetailBody.
     */
    @POST("insurer/fipe/model/detail")
    fun getFipeModelDetail(
        @Body body: InsurerVehicleModelDetailBody
    ): Call<VehicleModelDetail>

    /**
     * Sets an explicit JSON content type like saveInsurer; with Call<Void>, only the status tells
     * the caller whether the quote was accepted.
     */
    @POST("insurer/userQuote")
    @Headers("Content-Type: application/json")
    fun submitUserQuote(
        @Body quoteBody: InsurerQuoteBody
    ): Call<Void>

    /**
     * Posts the same InsurerFormAnswersBody to the same base route as startInsuranceQuote, but
     * returns no body, while the start variant replies with a list of FormQuote.
     */
    @POST("insurance/quote")
    fun createInsuranceQuote(
        @Body body: InsurerFormAnswersBody,
        @Query("experimentId") experimentId: String?
    ): Call<Void>

    /**
     * Returns List<FormQuote>, the same type as selectQuotes, startTransmission and several
     * pre-checkout getters.
     */
    @POST("insurance/quote/start")
    fun startInsuranceQuote(
        @Body body: InsurerFormAnswersBody,
        @Query("experimentId") experimentId: String?
    ): Call<List<FormQuote>>

    /**
     * Status lookup keyed only by plate, with no experimentId, unlike getInsuranceQuotes.
     */
    @GET("insurance/quote/status")
    fun getQuoteStatus(
        @Query("registrationPlate") registrationPlate: String
    ): Call<InsurerQuoteStatus>

    /**
     * With plate ABC1234 and a null experimentId, Retrofit drops the second parameter and requests
     * insurance/quote?registrationPlate=ABC1234. The same URL with DELETE is deleteInsuranceQuote.
     */
    @GET("insurance/quote")
    fun getInsuranceQuotes(
        @Query("registrationPlate") registrationPlate: String,
        @Query("experimentId") experimentId: String?
    ): Call<List<InsuranceQuotation>>

    /**
     * selectQuotes and selectHybridQuote post the same body to the same path and differ only in
     * how the reply is parsed: a list of FormQuote here, one InsuranceHybrid object in the other.
     * The caller must choose the method that matches the reply shape it expects, because a
     * mismatched shape makes the converter fail and the Call reports a failure.
     */
    @POST("insurance/quote/select")
    fun selectQuotes(
        @Body body: InsurerQuoteSelectBody
    ): Call<List<FormQuote>>

    /**
     * The object-shaped counterpart of selectQuotes at the same URL; see the note there on
     * choosing between them.
     */
    @POST("insurance/quote/select")
    fun selectHybridQuote(
        @Body body: InsurerQuoteSelectBody
    ): Call<InsuranceHybrid>

    @GET("insurance/quote/bpo")
    fun getBpoQuote(
        @Query("registrationPlate") registrationPlate: String,
        @Query("experimentId") experimentId: String?
    ): Call<InsuranceHybrid>

    @POST("insurance/quote/request-bpo")
    fun requestBpoQuote(
        @Query("registrationPlate") registrationPlate: String,
        @Query("experimentId") experimentId: String?
    ): Call<Void>

    /**
     * Reads the same InsuranceChatRequested type that sendQuoteChat returns, but from quote/inform
     * by plate and experimentId instead of from a posted body.
     */
    @GET("insurance/quote/inform")
    fun getInformChatRequest(
        @Query("registrationPlate") registrationPlate: String,
        @Query("experimentId") experimentId: String?
    ): Call<InsuranceChatRequested>

    /**
     * Shares the insurance/quote/chat path with sendQuoteChat; GET reads an InsuranceChatEnabled,
     * and POST sends an InsurerQuoteChatBody.
     */
    @GET("insurance/quote/chat")
    fun getQuoteChatEnabled(
        @Query("registrationPlate") registrationPlate: String,
        @Query("experimentId") experimentId: String?
    ): Call<InsuranceChatEnabled>

    @POST("insurance/quote/chat")
    fun sendQuoteChat(
        @Body body: InsurerQuoteChatBody,
        @Query("experimentId") experimentId: String?
    ): Call<InsuranceChatRequested>

    /**
     * Uses the same path as getInsuranceQuotes with DELETE, keyed by plate only and with no
     * experimentId.
     */
    @DELETE("insurance/quote")
    fun deleteInsuranceQuote(
        @Query("registrationPlate") registrationPlate: String
    ): Call<Void>

    /**
     * The transmission routes mirror the quote ones, but start here is a GET by plate, whereas
     * startInsuranceQuote is a POST with form answers.
     */
    @GET("insurance/transmission/hybrid")
    fun getHybridTransmission(
        @Query("registrationPlate") registrationPlate: String
    ): Call<InsuranceHybrid>

    @GET("insurance/transmission/start")
    fun startTransmission(
        @Query("registrationPlate") registrationPlate: String
    ): Call<List<FormQuote>>

    @POST("insurance/transmission")
    fun submitTransmission(
        @Body body: InsurerFormAnswersBody
    ): Call<Void>

    /**
     * registrationPlate is nullable here; passing null drops the parameter and requests
     * insurance/checkout/processing with no query string.
     */
    @GET("insurance/checkout/processing")
    fun getCheckoutProcessing(
        @Query("registrationPlate") registrationPlate: String?
    ): Call<InsurerProcessing>

    /**
     * type fills one encoded path segment, so a value containing a slash cannot reach a deeper
     * route. The fixed sub-routes such as direct-debit have their own methods.
     */
    @POST("insurance/checkout/pre-checkout/{type}")
    fun submitPreCheckout(
        @Path("type") type: String,
        @Body body: InsurerFormAnswersBody
    ): Call<PaymentMethod>

    /**
     * With no type segment, this reads the InsurerPreCheckout for the plate, separate from the
     * per-type getPreCheckoutOptions.
     */
    @GET("insurance/checkout/pre-checkout")
    fun getPreCheckout(
        @Query("registrationPlate") registrationPlate: String
    ): Call<InsurerPreCheckout>

    /**
     * Both query values are nullable and are dropped when null. For example, type t, a null plate
     * and precheckoutId 7 give insurance/checkout/pre-checkout/t?precheckoutId=7.
     * getDirectDebitOptions builds the same URL as type direct-debit, except that its plate is
     * required.
     */
    @GET("insurance/checkout/pre-checkout/{type}")
    fun getPreCheckoutOptions(
        @Path("type") type: String,
        @Query("registrationPlate") registrationPlate: String?,
        @Query("precheckoutId") precheckoutId: Int?
    ): Call<List<FormQuote>>

    /**
     * The card sub-routes pair a GET that returns form data with a POST that returns a
     * PaymentMethod, and the plate is required, unlike in getPreCheckoutOptions.
     */
    @GET("insurance/checkout/pre-checkout/existing-porto-card")
    fun getExistingPortoCards(
        @Query("registrationPlate") registrationPlate: String,
        @Query("precheckoutId") precheckoutId: Int?
    ): Call<List<FormQuote>>

    @POST("insurance/checkout/pre-checkout/existing-porto-card")
    fun submitExistingPortoCard(
        @Body body: InsurerFormAnswersBody
    ): Call<PaymentMethod>

    /**
     * Unlike the existing-card and direct-debit getters, this one returns a single form object
     * instead of a list.
     */
    @GET("insurance/checkout/pre-checkout/new-porto-card")
    fun getNewPortoCardForm(
        @Query("registrationPlate") registrationPlate: String,
        @Query("precheckoutId") precheckoutId: Int?
    ): Call<FormPorto>

    @POST("insurance/checkout/pre-checkout/new-porto-card")
    fun submitNewPortoCard(
        @Body body: InsurerFormAnswersBody
    ): Call<PaymentMethod>

    /**
     * Posts to pre-checkout/order/{type}; as with submitPreCheckout, type is a single encoded
     * segment and the reply is a PaymentMethod.
     */
    @POST("insurance/checkout/pre-checkout/order/{type}")
    fun submitPreCheckoutOrder(
        @Path("type") type: String,
        @Body body: InsurerFormAnswersBody
    ): Call<PaymentMethod>

    @GET("insurance/checkout/pre-checkout/direct-debit")
    fun getDirectDebitOptions(
        @Query("registrationPlate") registrationPlate: String,
        @Query("precheckoutId") precheckoutId: Int?
    ): Call<List<FormQuote>>

    /**
     * precheckoutId is the only parameter and is nullable, so a null id sends the request with no
     * query string at all.
     */
    @GET("insurance/checkout/pre-checkout/direct-debit/banks")
    fun getDirectDebitBanks(
        @Query("precheckoutId") precheckoutId: Int?
    ): Call<List<PreferredBank>>

    /**
     * Unlike the other pre-checkout POSTs, which reply with a PaymentMethod, this one replies with
     * a DirectDebitCheckout.
     */
    @POST("insurance/checkout/pre-checkout/direct-debit")
    fun submitDirectDebitCheckout(
        @Body body: InsurerFormAnswersBody
    ): Call<DirectDebitCheckout>

    /**
     * submitDirectDebitOrder hits the URL that this method builds when type is direct-debit; both
     * send InsurerCheckoutOrderBody and return no body.
     */
    @POST("insurance/checkout/order/{type}")
    fun submitCheckoutOrder(
        @Path("type") type: String,
        @Body body: InsurerCheckoutOrderBody
    ): Call<Void>

    @POST("insurance/checkout/order/direct-debit")
    fun submitDirectDebitOrder(
        @Body body: InsurerCheckoutOrderBody
    ): Call<Void>

    @GET("insurance/offers")
    fun getInsuranceOffers(): Call<InsuranceOfferFeatured>

    /**
     * offerId and planId are non-null Longs, so both always appear in the path; for example, 12
     * and 3 give insurance/offers/12/plans/3.
     */
    @GET("insurance/offers/{offerId}/plans/{planId}")
    fun getInsuranceOffer(
        @Path("offerId") offerId: Long,
        @Path("planId") planId: Long
    ): Call<InsuranceOffer>

    /**
     * POST and GET share insurance/policies/{policyId}/order, and both reply with
     * InsuranceOrderStatus.
     */
    @POST("insurance/policies/{policyId}/order")
    fun payInsurancePolicy(
        @Path("policyId") policyId: Long,
        @Body body: InsuranceOrder
    ): Call<InsuranceOrderStatus>

    @GET("insurance/policies/{policyId}/order")
    fun getInsuranceOrderStatus(
        @Path("policyId") policyId: Long
    ): Call<InsuranceOrderStatus>

    @GET("insurance/policies/{policyId}/cancel")
    fun getInsuranceCancelInfo(
        @Path("policyId") policyId: Long
    ): Call<InsuranceCancelInfo>

    @POST("insurance/policies/{policyId}/cancel")
    fun cancelInsurancePolicy(
        @Path("policyId") policyId: Long
    ): Call<Void>

    /**
     * The file-import and download calls all post a VehicleDebitRequest and differ only in path
     * and reply type.
     */
    @POST("insurance-policy/file-import/prepare-upload")
    fun prepareFileImportUpload(
        @Body body: VehicleDebitRequest
    ): Call<UploadImage>

    @POST("insurance-policy/file-import/add")
    fun addFileImport(
        @Body body: VehicleDebitRequest
    ): Call<Void>

    @POST("insurance-policy/download")
    fun downloadInsurancePolicy(
        @Body body: VehicleDebitRequest
    ): Call<ResponseBody>

    /**
     * The prefix is insurance-policy, not insurance/policies, and the key is the plate, not a
     * policyId.
     */
    @DELETE("insurance-policy/{registrationPlate}")
    fun deleteInsurancePolicy(
        @Path("registrationPlate") registrationPlate: String
    ): Call<Void>

    /**
     * The reply is parsed as a flat map of strings to strings, so a nested or non-string JSON
     * value does not fit this type.
     */
    @GET("insurance/journey-version")
    fun getJourneyVersion(): Call<Map<String, String>>

    /**
     * The body type is nullable because a successful reply with no content, such as a 204, leaves
     * body() null. forceQuotation is sent as true or false.
     */
    @GET("insurer/home/{registrationPlate}") // insurer/home/ABC1234?forceQuotation=true
    suspend fun getInsurerDashboard(
        @Path("registrationPlate") registrationPlate: String,
        @Query("forceQuotation") forceQuotation: Boolean
    ): Response<InsurerDashboard?>
}
