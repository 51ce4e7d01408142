package network

import retrofit2.Call
import retrofit2.Response

/**
 * Status code of a finished Retrofit call, read by the callbacks that decide between their success
 * and failure events.
 */
object HttpStatusHelper {

    /**
     * The HTTP status of the response that answered [call]; the call itself is not read again.
     */
    @JvmStatic
    fun statusCode(call: Call<*>?, response: Response<*>): Int = response.code()

    /** The same status, under the name ResultCallback reads it by. */
    @JvmStatic
    fun status(call: Call<*>?, response: Response<*>): Int = statusCode(call, response)
}
