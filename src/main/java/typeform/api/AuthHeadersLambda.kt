/*
 * Adds client and bearer-auth headers to requests, using a passed-in Auth instead of the context's
 * own. Arity 0 fills a HeadersBuilder; other arities take an HttpRequestBuilder and pass it a
 * fresh arity-0 instance.
 */
package typeform.api

import br.com.jalravo.typeform.Auth
import br.com.jalravo.typeform.Typeform
import io.ktor.client.request.headers
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeadersBuilder

class AuthHeadersLambda(
    val context: Typeform,
    val auth: Auth,
    val arity: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (arity) {
            0 -> {
                val b = receiver as HeadersBuilder
                b.append("User-Agent", context.appInfo.httpUserAgent)
                b.append("Authorization", "Bearer " + auth.authToken)
                // Each optional app-info header is appended only when its value is non-null.
                context.appInfo.udid?.let { b.append("X-UDID", it) }
                context.appInfo.city?.let { b.append("X-City", it) }
                context.appInfo.cityId?.let { b.append("X-City-ID", it) }
                context.appInfo.bundleId?.let { b.append("X-Bundle-ID", it) }
            }
            else -> (receiver as HttpRequestBuilder).headers(AuthHeadersLambda(context, auth, 0))
        }
    }
}
