package app.network

import java.io.IOException

/**
 * Thrown by ApiInterceptor when a request to [endpoint] times out. As an IOException it reaches
 * the call's onFailure, where screens read [endpoint] to tell the user which address failed.
 */
class EndpointException(@JvmField val endpoint: String) : IOException(endpoint)
