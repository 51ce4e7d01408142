/*
 * Declares the Retrofit calls for the fine-appeal flow. The home dashboard is read first. An
 * appeal is created from a FineAppealBody and read back by id with an optional preferred payment
 * method and wallet. It is then paid through an order, which can be read or cancelled by its order
 * id. An item can also be deleted, downloaded as a raw ResponseBody of a chosen type, or shared
 * with a recipient given as a string map. Each method returns a Call, so the caller decides
 * between execute and enqueue.
 */
package api

import br.com.dormerix.zonaazul.model.FineAppeal
import br.com.dormerix.zonaazul.model.FineAppealBody
import br.com.dormerix.zonaazul.model.FineAppealDashboard
import br.com.dormerix.zonaazul.model.FineAppealOrderBody
import br.com.dormerix.zonaazul.model.Order
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.HashMap

interface FineAppealApi {

    /**
     * This is the only method here whose return type is a non-null Call. Every other method
     * declares Call?, so callers have to handle a nullable at the type level.
     */
    @GET("fine-appeal/home")
    fun getFineAppealHome(): Call<FineAppealDashboard?>

    @POST("fine-appeal/create")
    fun createFineAppeal(@Body request: FineAppealBody?): Call<FineAppeal?>?

    @GET("fine-appeal/item/{id}")
    fun getFineAppealItem(
        @Path("id") fineAppealId: Long?,
        @Query("preferredPaymentMethodId") paymentMethodId: Long?,
        @Query("preferredWallet") wallet: String?
    ): Call<FineAppeal?>?

    @POST("fine-appeal/order")
    fun createFineAppealOrder(@Body request: FineAppealOrderBody?): Call<Order?>?

    @POST("fine-appeal/order/{id}/cancel")
    fun cancelFineAppealOrder(@Path("id") orderId: Long?): Call<Void?>?

    @DELETE("fine-appeal/item/{id}")
    fun deleteFineAppealItem(@Path("id") fineAppealId: Long?): Call<Void?>?

    @GET("fine-appeal/order/{id}")
    fun getFineAppealOrder(@Path("id") orderId: Long?): Call<Order?>?

    @GET("fine-appeal/item/{id}/download")
    fun downloadFineAppealItem(
        @Path("id") fineAppealId: Long?,
        @Query("type") type: String
    ): Call<ResponseBody?>?

    @POST("fine-appeal/item/{id}/share")
    fun shareFineAppealItem(
        @Path("id") fineAppealId: Long?,
        @Body recipient: HashMap<String, String>
    ): Call<Void?>?

}
