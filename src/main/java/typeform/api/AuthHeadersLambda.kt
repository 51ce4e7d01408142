package typeform.api

import br.com.jalravo.typeform.Auth
import br.com.jalravo.typeform.Typeform
import cj.l6_2
import os.d_2
import ts.n_2

/**
 * Unlike HeadersLambda, the token comes from the given auth, so Authorization is always sent.
 */
class AuthHeadersLambda(
    val context: Typeform,
    val auth: Auth,
    val arity: Int,
) : Function1<Any?, Unit> {
    override fun invoke(receiver: Any?) {
        when (arity) {
            0 -> {
                val b = receiver as n_2
                b.C("User-Agent", context.appInfo.httpUserAgent)
                b.C("Authorization", "Bearer " + auth.authToken)
                context.appInfo.udid?.let { b.C("X-UDID", it) }
                context.appInfo.city?.let { b.C("X-City", it) }
                context.appInfo.cityId?.let { b.C("X-City-ID", it) }
                context.appInfo.bundleId?.let { b.C("X-Bundle-ID", it) }
            }
            else -> l6_2.a(receiver as d_2, AuthHeadersLambda(context, auth, 0))
        }
    }
}
