package api

import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderFundsAvailable
import br.com.dormerix.zonaazul.model.ProductList
import retrofit2.Call
import retrofit2.http.DELETE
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
}
