package api

import br.com.dormerix.zonaazul.model.BankDebitIssuer
import br.com.dormerix.zonaazul.model.GatewayInfo
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderFundsAvailable
import br.com.dormerix.zonaazul.model.PaymentTypesResult
import br.com.dormerix.zonaazul.model.ProductAndPaymentTypeResult
import br.com.dormerix.zonaazul.model.ProductList
import br.com.dormerix.zonaazul.model.PurchaseToCancel
import java.math.BigDecimal
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Order calls made by OrderEventHandler, built on base_url. The ResponseCallback code of each call
 * fixes how its reply is read.
 */
interface ProfileService {

    /** Code 0: the body is read as OrderFundsAvailable. */
    @GET("order/funds-available")
    fun getOrders(): Call<OrderFundsAvailable>

    /**
     * Code 3: the products for the preferred payment method and wallets; the payment method id is
     * sent as null by the handler and is then left out of the URL.
     */
    @GET("order/products")
    fun submitTextPair(
        @Query("preferredPaymentMethodId") paymentId: Long?,
        @Query("preferredWallet") preferredWallet: String?,
        @Query("selectedWallet") selectedWallet: String?
    ): Call<ProductList>

    /**
     * Code 6: generates the bank slip for the order; a 200 body is the order, which the callback
     * stores, and 406 means the slip could not be generated.
     */
    @POST("order/{id}/boleto")
    fun submitIdText(
        @Path("id") id: Long?,
        @Query("name") name: String?
    ): Call<Order>

    /** Code 7: only the status is read. */
    @GET("order/charge/{id}")
    fun getCharge(@Path("id") chargeId: Long?): Call<Void>

    /**
     * Code 8: cancels the order; 200 clears the stored order and 417 means the payment is still
     * being processed and cannot be cancelled yet.
     */
    @DELETE("order/{id}")
    fun getParkingOrder(@Path("id") id: Long?): Call<Order?>

    // The calls below follow the purchase parameters of PaymentMethodApi (productId, category,
    // amount, installment, units) and its 3DS2 fields. Null values are left out of the request by
    // Retrofit, so the parameters the handler always sends as null never reach the server.

    /** Code 1: orders the product (the quantity is sent as null); the body is the new order. */
    @FormUrlEncoded
    @POST("order/product")
    fun submitPayment(
        @Field("productId") productId: Long?,
        @Field("category") category: String?,
        @Field("amount") amount: Float?,
        @Field("installment") installment: Int?,
        @Field("units") units: BigDecimal?
    ): Call<Order?>

    /**
     * Code 2: pays an order with the chosen payment method: two-factor and redeem codes, the wallet
     * token, type, card processor, card type and authorized amount, then the 3DS2 device data and
     * SDK values.
     */
    @FormUrlEncoded
    @POST("order/pay")
    fun createParkingOrder(
        @Field("paymentMethodId") paymentMethodId: Long?,
        @Field("orderId") orderId: Long?,
        @Field("tfaCode") tfaCode: String?,
        @Field("redeemCode") redeemCode: String?,
        @Field("installment") installment: Int?,
        @Field("walletToken") walletToken: String?,
        @Field("walletType") walletType: String?,
        @Field("walletCardProcessor") walletCardProcessor: String?,
        @Field("walletCardType") walletCardType: String?,
        @Field("walletAmount") walletAmount: BigDecimal?,
        @Field("deviceData") deviceData: String?,
        @Field("SDKTransactionID") transactionId: String?,
        @Field("SDKAppID") appId: String?,
        @Field("SDKReferenceNumber") referenceNumber: String?,
        @Field("SDKEphemeralPublicKey") ephemeralPublicKey: String?,
        @Field("messageVersion") messageVersion: String?,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?,
        @Field("accuracy") accuracy: Float?
    ): Call<Order?>

    /** Code 4: the payment types offered for a product purchase. */
    @GET("order/payment-types")
    fun submitPaymentFlow(
        @Query("productId") productId: Long?,
        @Query("category") category: String?,
        @Query("amount") amount: Float?,
        @Query("installment") installment: Int?,
        @Query("units") units: BigDecimal?
    ): Call<PaymentTypesResult?>

    /** Code 5: the product and payment type for a vehicle picked in an order ("ORDER" origin). */
    @GET("order/vehicle/product")
    fun selectVehicle(
        @Query("registrationPlate") plate: String?,
        @Query("vehicleId") vehicleId: Long?,
        @Query("origin") origin: String?,
        @Query("name") name: String?,
        @Query("productId") productId: Long?,
        @Query("category") category: String?,
        @Query("amount") amount: Float?
    ): Call<ProductAndPaymentTypeResult?>

    /** Code 25: the purchase as it can be cancelled. */
    @GET("order/{id}/cancel")
    fun getOrderDetails(@Path("id") id: Long?): Call<PurchaseToCancel?>

    /** Code 26: claims the parking order; only the status is read. */
    @POST("order/{id}/claim")
    fun getParkingOrderDetails(@Path("id") id: Long?): Call<Void>

    /** Code 27: the order; the user's funds are updated from it. */
    @GET("order/{id}")
    fun getOrder(@Path("id") id: Long?): Call<Order?>

    /** Code 28: the orders of a vehicle; only the status is read. */
    @GET("order/vehicle/{vehicleId}")
    fun getVehicleOrders(@Path("vehicleId") vehicleId: Long?, @Query("status") status: String?): Call<Void>

    /**
     * The gateway that will tokenize a new card of the payment type [category] whose number starts
     * with [bin], with its fingerprint data (NotificationHandler, answered by GatewayInfoCallback).
     */
    @GET("user/payment/{type}/gateway")
    fun getGatewayInfo(@Path("type") category: String?, @Query("bin") bin: Long?): Call<GatewayInfo?>

    /** Code 29: the bank debit issuer for the given bank. */
    @GET("order/bank-debit/issuer")
    fun sendText(@Query("bank") bank: String?): Call<BankDebitIssuer?>
}
