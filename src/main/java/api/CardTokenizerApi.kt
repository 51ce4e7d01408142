/*
 * Declares one blocking-or-enqueueable Call that posts an already encrypted card payload to the
 * tokenizer path as text/plain and parses a CardTokenized reply.
 */
package api

import br.com.dormerix.zonaazul.model.form.CardTokenized
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface CardTokenizerApi {

    companion object {

        private const val TOKEN = "card-tokenizer"

    }

    @Headers("Content-Type: text/plain")
    @POST(TOKEN)
    fun tokenizeCard(@Body encryptedBody: RequestBody?): Call<CardTokenized>

}
