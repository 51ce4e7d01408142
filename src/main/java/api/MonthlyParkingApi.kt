/*
 * Declares the Retrofit endpoints for monthly parking: garage plans and search, pre-checkout and
 * order creation, contract details, credentials, payment history and edits, cancellation,
 * migration and first billing. Each method returns a Call that runs only when the caller executes
 * or enqueues it. Several ids are typed Long? or Int?, but Retrofit rejects a null @Path value
 * with IllegalArgumentException when it builds the request, so callers need a real id.
 */
package api

import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay
import br.com.dormerix.zonaazul.model.parking.monthly.BillingFirstRequest
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateConfirmRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrderRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory

import retrofit2.Call

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MonthlyParkingApi {

    @GET("order/{id}")
    fun getMonthlyParkingOrder(
        @Path("id") id: Long?,
    ): Call<MonthlyParkingOrder>

    @GET("garage/{id}/plans")
    fun getGarageParkingPlans(
        @Path("id") garageId: Int?,
    ): Call<MonthlyParkingPlans>

    @HTTP(method = "DELETE", path = "contract/{id}", hasBody = true)
    fun cancelContract(
        @Path("id") id: Long?,
        @Body body: CancellationReason
    ): Call<CancellationStatus>

    @GET("contract/cancellation-reasons")
    fun getCancellationReasons(): Call<List<CancellationReason>>

    /**
     * The body is a free-form string map sent as a JSON object, and contractId is a String here,
     * while the other contract methods take Long?.
     */
    @PATCH("contract/{contractId}/paymentType")
    fun updateContractPaymentType(
        @Path("contractId") contractId: String,
        @Body body: MutableMap<String, String>
    ): Call<Void>

    @DELETE("order/{id}")
    fun deleteMonthlyParkingOrder(
        @Path("id") id: Long?,
    ): Call<Void>

    @GET("cep/{cep}")
    fun getAddressByCep(
        @Path("cep") cep: String
    ): Call<Address>

    @POST("order/pre-checkout")
    fun createMonthlyPreCheckout(
        @Body body: MonthlyParkingPreCheckoutRequest
    ): Call<MonthlyParkingPreCheckoutResponse>

    @POST("order")
    fun createMonthlyParkingOrder(
        @Body body: MonthlyParkingOrderRequest
    ): Call<MonthlyParkingOrder>

    @GET("contract/credentials")
    fun getCredentials(): Call<CredentialsLoaded>

    @GET("contract/{id}")
    fun getContractDetails(
        @Path("id") id: Long?,
    ): Call<CredentialDetails>

    /**
     * id is a String here, and a null year drops the query parameter, which gives
     * contract/{id}/payment-history with no query string.
     */
    @GET("contract/{id}/payment-history")
    fun getPaymentHistory(
        @Path("id") id: String,
        @Query("year") year: Long?,
    ): Call<PaymentHistory>

    /**
     * The body is a JSON array of vehicles, and like updateContractBillingDay this PATCH returns
     * no body.
     */
    @PATCH("contract/{id}/vehicles")
    fun updateContractVehicles(
        @Path("id") id: Long?,
        @Body body: List<MonthlyParkingVehicle>
    ): Call<Void>

    /**
     * Patches the contract resource itself at contract/{id} instead of a sub-path.
     */
    @PATCH("contract/{id}")
    fun updateContractBillingDay(
        @Path("id") id: Long?,
        @Body body: BillingDay
    ): Call<Void>

    @POST("migrate/summary")
    fun submitMigrateSummary(
        @Body body: MigrateSummaryRequest
    ): Call<MigrateSummaryResponse>

    /**
     * The migration and billing POSTs return a raw ResponseBody, so the caller parses or discards
     * the content itself and must close it.
     */
    @POST("migrate/confirm")
    fun confirmMigration(
        @Body body: MigrateConfirmRequest
    ): Call<ResponseBody>

    @POST("billing/first")
    fun requestFirstBilling(
        @Body body: BillingFirstRequest
    ): Call<ResponseBody>

    @POST("migrate/billing")
    fun submitMigrateBilling(
        @Body body: MigrateBillingRequest
    ): Call<ResponseBody>

    /**
     * Garage search is a POST with a JSON body instead of query parameters.
     */
    @POST("garage/search")
    fun searchGarages(
        @Body body: BusinessCardBody
    ): Call<List<BusinessCard>>

}
