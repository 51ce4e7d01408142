package typeform.api

import br.com.jalravo.typeform.Typeform
import ts.n_2

/**
 * Builds request headers; cases 0 and 1 are identical, and every other arity also sets a JSON
 * Content-Type.
 */
class HeadersLambda(
    val context: Typeform,
    val arity: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (arity) {
            0 -> {
                val b = receiver as n_2
                // User-Agent is always sent, while each other header is added only when its value
                // is non-null.
                b.C("User-Agent", context.appInfo.httpUserAgent)
                // With no _auth, the request goes out without an Authorization header rather than
                // with an empty token.
                context._auth?.let { b.C("Authorization", "Bearer " + it.authToken) }
                context.appInfo.udid?.let { b.C("X-UDID", it) }
                context.appInfo.city?.let { b.C("X-City", it) }
                context.appInfo.cityId?.let { b.C("X-City-ID", it) }
                context.appInfo.bundleId?.let { b.C("X-Bundle-ID", it) }
            }
            1 -> {
                val b = receiver as n_2
                b.C("User-Agent", context.appInfo.httpUserAgent)
                context._auth?.let { b.C("Authorization", "Bearer " + it.authToken) }
                context.appInfo.udid?.let { b.C("X-UDID", it) }
                context.appInfo.city?.let { b.C("X-City", it) }
                context.appInfo.cityId?.let { b.C("X-City-ID", it) }
                context.appInfo.bundleId?.let { b.C("X-Bundle-ID", it) }
            }
            else -> {
                // Content-Type comes first here, for requests that carry a JSON body.
                val b = receiver as n_2
                b.C("Content-Type", "application/json")
                b.C("User-Agent", context.appInfo.httpUserAgent)
                context._auth?.let { b.C("Authorization", "Bearer " + it.authToken) }
                context.appInfo.udid?.let { b.C("X-UDID", it) }
                context.appInfo.city?.let { b.C("X-City", it) }
                context.appInfo.cityId?.let { b.C("X-City-ID", it) }
                context.appInfo.bundleId?.let { b.C("X-Bundle-ID", it) }
            }
        }
    }
}
