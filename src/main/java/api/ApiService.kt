package api

import br.com.dormerix.zonaazul.model.InboxItem
import br.com.dormerix.zonaazul.model.InboxReceiveBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Inbox endpoints, built on base_inbox_url (App imports this as InboxApi). EventRouter calls each
 * one with its own callback code: 10 reads one message, 11 marks it read, 12 confirms receipt.
 * The paths are relative to the inbox base and follow the roles the callers give each call.
 */
interface ApiService {

    @GET("{id}")
    fun fetch(@Path("id") id: String?): Call<InboxItem>

    /**
     * The read type travels in the query map as "readType". The callback treats only 205 Reset
     * Content as success, so the body is never read.
     */
    @PUT("{id}")
    fun markRead(
        @Path("id") id: String?,
        @QueryMap params: HashMap<String, String>
    ): Call<Void>

    @POST("receive")
    fun receive(@Body body: InboxReceiveBody?): Call<Void>
}
