/*
 * Declares the Retrofit endpoints for parking activations: reading available funds, loading the
 * heat map, resolving locations, preparing an activation to get its options, and creating,
 * extending, stopping or cancelling one or attaching micro-insurance to it. Each method returns an
 * unexecuted Call, so the caller chooses whether to run it with execute or enqueue. Paths have no
 * leading slash and are resolved against the base URL set on the Retrofit instance. The prepare
 * call returns ActivationOptions, and every call that acts on one activation returns a
 * CompleteActivation.
 */
package api

import br.com.dormerix.zonaazul.model.ActivationFunds
import br.com.dormerix.zonaazul.model.ActivationOptions
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.HeatMap
import br.com.dormerix.zonaazul.model.PrepareLocation
import java.math.BigDecimal
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ActivationApi {

    @GET("cad/activation/funds")
    fun getActivationFunds(
        @Query("vehicleId") vehicleId: Long?,
        @Query("imei") imei: String?,
        @Query("udid") udid: String?
    ): Call<ActivationFunds>

    @GET("cad/heat-map")
    fun getHeatMap(): Call<List<HeatMap>>

    @GET("cad/activation/{id}")
    fun getActivation(@Path("id") id: Long?): Call<CompleteActivation>

    /**
     * This is a form-encoded POST, and null form fields are dropped from the body, so the search
     * can be sent with only a position or with only text.
     */
    @FormUrlEncoded
    @POST("cad/activation/address")
    fun searchAddress(
        @Field("lat") lat: Double?,
        @Field("lng") lng: Double?,
        @Field("accuracy") accuracy: Float?,
        @Field("text") text: String?
    ): Call<List<PrepareLocation>>

    /**
     * preferredWallet and type are plain strings with no check on this side, so their accepted
     * values are set only by the server.
     */
    @FormUrlEncoded
    @POST("cad/activation/prepare")
    fun prepareActivation(
        @Field("lat") lat: Double?,
        @Field("lng") lng: Double?,
        @Field("vehicleId") vehicleId: Long?,
        @Field("accuracy") accuracy: Float?,
        @Field("imei") imei: String?,
        @Field("udid") udid: String?,
        @Field("preferredWallet") preferredWallet: String?,
        @Field("type") type: String?
    ): Call<ActivationOptions>

    /**
     * Every activation input is its own form field, so callers pass null for the groups they do
     * not use and those fields never appear in the body. The SDK-prefixed fields and
     * messageVersion carry the EMV 3-D Secure app-channel data elements of the same names.
     */
    @FormUrlEncoded
    @POST("cad/activation")
    fun createActivation(
        @Field("lat") lat: Double?,
        @Field("lng") lng: Double?,
        @Field("locationId") locationId: String?,
        @Field("quantity") quantity: Int?,
        @Field("zoneTypeId") zoneTypeId: Long?,
        @Field("scheduledAt") scheduledAt: String?,
        @Field("paymentMethodId") paymentMethodId: Long?,
        @Field("paymentType") paymentType: String?,
        @Field("productId") productId: Long?,
        @Field("accuracy") accuracy: Float?,
        @Field("vehicleId") vehicleId: Long?,
        @Field("imei") imei: String?,
        @Field("udid") udid: String?,
        @Field("reparking") reparking: Boolean?,
        @Field("tfa") tfa: String?,
        @Field("redeemCode") redeemCode: String?,
        @Field("token") token: String?,
        @Field("tokenType") tokenType: String?,
        @Field("type") type: String?,
        @Field("walletCardProcessor") walletCardProcessor: String?,
        @Field("walletCardType") walletCardType: String?,
        @Field("walletAuthorizationAmount") walletAuthorizationAmount: BigDecimal?,
        @Field("deviceData") deviceData: String?,
        @Field("SDKTransactionID") sdkTransactionId: String?,
        @Field("SDKAppID") sdkAppId: String?,
        @Field("SDKReferenceNumber") sdkReferenceNumber: String?,
        @Field("SDKEphemeralPublicKey") sdkEphemeralPublicKey: String?,
        @Field("messageVersion") messageVersion: String?,
        @Field("microInsuranceProductId") microInsuranceProductId: Long?
    ): Call<CompleteActivation>

    /**
     * This repeats the payment fields of createActivation but has no location, quantity, zone or
     * schedule fields, because the activation is chosen only by the id path segment.
     */
    @FormUrlEncoded
    @POST("cad/activation/{id}/extend")
    fun extendActivation(
        @Path("id") id: Long?,
        @Field("paymentMethodId") paymentMethodId: Long?,
        @Field("paymentType") paymentType: String?,
        @Field("productId") productId: Long?,
        @Field("imei") imei: String?,
        @Field("udid") udid: String?,
        @Field("tfa") tfa: String?,
        @Field("redeemCode") redeemCode: String?,
        @Field("token") token: String?,
        @Field("tokenType") tokenType: String?,
        @Field("walletCardProcessor") walletCardProcessor: String?,
        @Field("walletCardType") walletCardType: String?,
        @Field("walletAuthorizationAmount") walletAuthorizationAmount: BigDecimal?,
        @Field("deviceData") deviceData: String?,
        @Field("SDKTransactionID") sdkTransactionId: String?,
        @Field("SDKAppID") sdkAppId: String?,
        @Field("SDKReferenceNumber") sdkReferenceNumber: String?,
        @Field("SDKEphemeralPublicKey") sdkEphemeralPublicKey: String?,
        @Field("messageVersion") messageVersion: String?,
        @Field("microInsuranceProductId") microInsuranceProductId: Long?
    ): Call<CompleteActivation>

    @POST("cad/activation/{id}/stop")
    fun stopActivation(@Path("id") id: Long?): Call<CompleteActivation>

    @POST("cad/activation/coupon/{id}/cancel")
    fun cancelCouponActivation(@Path("id") id: Long?): Call<CompleteActivation>

    /**
     * When preferredPaymentMethodId and preferredWallet are both null, neither field appears in
     * the form and only the product id and answer are sent.
     */
    @FormUrlEncoded
    @POST("cad/activation/{id}/micro-insurance")
    fun addMicroInsurance(
        @Path("id") id: Long?,
        @Field("microInsuranceProductId") microInsuranceProductId: Long?,
        @Field("answer") answer: String?,
        @Field("preferredPaymentMethodId") preferredPaymentMethodId: Long?,
        @Field("preferredWallet") preferredWallet: String?
    ): Call<CompleteActivation>
}
