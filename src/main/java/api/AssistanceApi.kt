/*
 * Declares the Retrofit endpoints for roadside assistance: a pre-checkout quote, placing an order
 * and reading what was hired for a plate. All three are suspend functions returning Response, so
 * HTTP errors come back as unsuccessful responses rather than as exceptions.
 */
package api

import br.com.dormerix.zonaazul.model.MessageResult
import br.com.dormerix.zonaazul.model.insurance.assistance.Assistance
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistance
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AssistanceApi {

    /**
     * Retrofit leaves a null packageId out of the query string, so only type is then sent.
     */
    @GET("assistance/pre-checkout")
    suspend fun getAssistancePreCheckout(
        @Query("packageId") packageId: Long?,
        @Query("type") type: String
    ): Response<Assistance>

    @POST("assistance/order")
    suspend fun createAssistanceOrder(@Body body: AssistanceOrderRequest): Response<MessageResult>

    @GET("assistance/hired/{registrationPlate}")
    suspend fun getHiredAssistance(@Path("registrationPlate") registrationPlate: String): Response<HiredAssistance>

}
