/*
 * Declares Retrofit calls for generic orders. One lists purchasable products for an optional
 * payment method and wallet, and another creates an order from a WalletOrderRequest. The rest
 * read, delete or resend the invoice of an order by its id.
 */
package api

import br.com.dormerix.zonaazul.model.FuelProducts
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.WalletOrderRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderApi {

    @GET("order/{id}")
    fun getOrder(@Path("id") id: Long?): Call<Order?>

    /**
     * All three queries are nullable, and Retrofit drops each null one. The server therefore
     * receives only the preferences the caller supplied.
     */
    @GET("order/products")
    fun getOrderProducts(
        @Query("preferredPaymentMethodId") paymentId: Long?,
        @Query("preferredWallet") preferredWallet: String?,
        @Query("selectedWallet") selectedWallet: String?
    ): Call<FuelProducts?>?

    @POST("order")
    fun createOrder(@Body request: WalletOrderRequest): Call<Order?>

    @DELETE("order/{id}")
    fun deleteOrder(@Path("id") id: Long?): Call<Order?>

    @POST("order/{id}/resend-invoice")
    fun resendOrderInvoice(@Path("id") id: Long?): Call<Void?>
}
