package br.com.jalravo.typeform

import app.util.r_2
import io.ktor.client.engine.HttpClientEngine
import `is`.a_2
import `is`.f_2

class Platform {
    companion object {
        /**
         * Built once with the companion object and shared by every caller of this platform.
         */
        val defaultPlatformEngine: HttpClientEngine = f_2(
            r_2('\u0000', 3).apply {
                c = a_2.h
                b = 10
            }
        )
    }
}
