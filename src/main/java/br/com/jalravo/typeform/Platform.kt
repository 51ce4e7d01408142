package br.com.jalravo.typeform

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp

class Platform {
    companion object {
        /**
         * Built once with the companion object and shared by every caller of this platform: the
         * OkHttp engine with its default settings (its default OkHttpClient.Builder configuration
         * and a client cache of 10).
         */
        val defaultPlatformEngine: HttpClientEngine = OkHttp.create()
    }
}
