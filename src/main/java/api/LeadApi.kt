/*
 * Posts a ClubeLeadRequest as JSON to the leads path from a coroutine and returns the server's
 * MessageResult in a Response.
 */
package api

import br.com.dormerix.zonaazul.model.ClubeLeadRequest
import br.com.dormerix.zonaazul.model.MessageResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LeadApi {

    companion object {
        private const val LEADS = "leads"
    }

    @Headers("Content-Type: application/json")
    @POST(LEADS)
    suspend fun createLead(@Body lead: ClubeLeadRequest): Response<MessageResult>

}
