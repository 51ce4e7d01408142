/*
 * Fills a HeadersBuilder with the client headers for requests from a Typeform context, reading the
 * bearer token from the context's stored _auth each time it runs. Arities 0 and 1 add the same
 * headers; any other arity also declares a JSON content type first. Headers whose value is null
 * are left out rather than sent empty.
 */
package typeform.api

import br.com.jalravo.typeform.Typeform
import io.ktor.http.HeadersBuilder

class HeadersLambda(
    val context: Typeform,
    val arity: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (arity) {
            0 -> {
                val b = receiver as HeadersBuilder
                b.append("User-Agent", context.appInfo.httpUserAgent)
                // When _auth is null, the request carries no Authorization header, but the
                // app-info headers are still added.
                context._auth?.let { b.append("Authorization", "Bearer " + it.authToken) }
                context.appInfo.udid?.let { b.append("X-UDID", it) }
                context.appInfo.city?.let { b.append("X-City", it) }
                context.appInfo.cityId?.let { b.append("X-City-ID", it) }
                context.appInfo.bundleId?.let { b.append("X-Bundle-ID", it) }
            }
            1 -> {
                val b = receiver as HeadersBuilder
                b.append("User-Agent", context.appInfo.httpUserAgent)
                context._auth?.let { b.append("Authorization", "Bearer " + it.authToken) }
                context.appInfo.udid?.let { b.append("X-UDID", it) }
                context.appInfo.city?.let { b.append("X-City", it) }
                context.appInfo.cityId?.let { b.append("X-City-ID", it) }
                context.appInfo.bundleId?.let { b.append("X-Bundle-ID", it) }
            }
            else -> {
                val b = receiver as HeadersBuilder
                // Only instances built with an arity other than 0 or 1 mark the request body as
                // JSON.
                b.append("Content-Type", "application/json")
                b.append("User-Agent", context.appInfo.httpUserAgent)
                context._auth?.let { b.append("Authorization", "Bearer " + it.authToken) }
                context.appInfo.udid?.let { b.append("X-UDID", it) }
                context.appInfo.city?.let { b.append("X-City", it) }
                context.appInfo.cityId?.let { b.append("X-City-ID", it) }
                context.appInfo.bundleId?.let { b.append("X-Bundle-ID", it) }
            }
        }
    }
}
