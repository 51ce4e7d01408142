package api

import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.model.PagedResult
import retrofit2.Call
import retrofit2.http.GET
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
}
