package api

import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.model.HistoryReceipt
import br.com.dormerix.zonaazul.model.PagedResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * History pages for HistoryEventHandler; callback code 6 reads each reply as a PagedResult. A null
 * type asks for the full history, the service types (taxes, parking, tag, insurance) use the
 * service endpoint and the other types the by-type endpoint.
 */
interface HistoryApi {

    @GET("history")
    fun getHistory(@Query("page") page: Int?): Call<PagedResult<History>>

    @GET("history/{type}")
    fun getHistoryByType(
        @Path("type") type: String?,
        @Query("page") page: Int?
    ): Call<PagedResult<History>>

    @GET("history/service/{type}")
    fun getServiceHistoryByType(
        @Path("type") type: String?,
        @Query("page") page: Int?
    ): Call<PagedResult<History>>

    /**
     * The receipt of one history entry (callback code 7); zoom, width, height and scale size the
     * static map drawn on it.
     */
    @GET("history/{type}/{id}/receipt")
    fun getReceipt(
        @Path("type") type: String?,
        @Path("id") id: Long?,
        @Query("zoom") zoom: Int?,
        @Query("width") width: Int?,
        @Query("height") height: Int?,
        @Query("scale") scale: Int?
    ): Call<HistoryReceipt>

    /** Sends the receipt of one history entry to the given address (callback code 8). */
    @POST("history/{type}/{id}/receipt/send")
    fun lookupHistory(
        @Path("id") id: Long?,
        @Path("type") type: String?,
        @Query("email") email: String?
    ): Call<Void>

    /** Sends the receipts of one month to the given address (callback code 9). */
    @POST("history/{type}/receipts/send")
    fun lookupParking(
        @Path("type") type: String?,
        @Query("year") year: Int?,
        @Query("month") month: Int?,
        @Query("email") email: String?
    ): Call<Void>
}
