/*
 * Declares Retrofit calls for regularizations: listing them for a plate and creating, reading and
 * deleting a regularization order by id.
 */
package api

import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.Regularization
import br.com.dormerix.zonaazul.model.RegularizationOrderRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RegularizationApi {

    @GET("regularization/all")
    fun getRegularizations(
        @Query("registrationPlate") carLicense: String?
    ): Call<Regularization>

    @GET("regularization/order/{id}")
    fun getRegularizationOrder(
        @Path("id") orderId: Long?
    ): Call<Order>

    @DELETE("regularization/order/{id}")
    fun deleteRegularizationOrder(
        @Path("id") orderId: Long?
    ): Call<Void>

    @POST("regularization/order")
    fun createRegularizationOrder(
        @Body body: RegularizationOrderRequest?
    ): Call<Order>

}
