/*
 * Static helper that decodes percent-encoded text as UTF-8.
 */
package br.com.jalravo.typeform

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class StringUtil {
    companion object {
        @Throws(UnsupportedEncodingException::class)
        fun removePercentEncoding(s: String): String = URLDecoder.decode(s, "UTF-8")
    }
}
