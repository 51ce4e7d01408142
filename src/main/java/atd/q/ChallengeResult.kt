/*
 * Reports one device parameter as a DeviceParameterResult. getSDKReferenceNumber deciphers a key
 * name, reads the raw string for that key from the injected data source, parses it as a boolean
 * and returns it through a_2.g, or else returns a NULL_OR_BLANK failure. decode makes two passes
 * over the encoded text. In the first, each character goes to a Method found by id and the
 * returned Long is masked with the companion's xor key. In the second, the masked values become
 * characters. A shared state object carries the read position between this code and the helpers.
 * UptimeClock keeps a cached uptime value.
 */
package atd.q

import android.app.Application
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.spatial.a_2
import atd.b.getSDKEphemeralPublicKey
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * The primary constructor is private, so instances come only from the secondary constructor, which
 * builds the data source from the Application.
 */
class ChallengeResult private constructor(
    application: Application,
    private val dataSource: atd.s.AuthenticationRequestParameters
) : com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {
    /**
     * This state is shared by all instances, and the init block runs initNameTable and initKey
     * before decode can be reached.
     */
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * This is combined with a fixed constant and xored into every Long that the first decode
         * helper returns.
         */
        private var xorKey: Long = 0L
        /**
         * decode sets decodeCounterA several times per character from decodeCounterB but never
         * changes decodeCounterB; getSDKReferenceNumber picks its branches from the parity of
         * callCounter plus an offset.
         */
        private var decodeCounterA: Int = 0
        private var decodeCounterB: Int = 0
        private var initCounter: Int = 0
        private var initCounterNext: Int = 0
        private var callCounterNext: Int = 0
        private var callCounter: Int = 0

        /**
         * Runs once when the class loads, so the key and the table are ready before any instance
         * exists.
         */
        init {
            nameSeed = 0
            initNameTable()
            decodeCounterA = 0
            decodeCounterB = 1
            initCounter = 0
            initCounterNext = 1
            callCounterNext = 0
            callCounter = 1
            initKey()
            PointF.length(0.0f, 0.0f)
            // The constructor body is empty; creating the object only loads UptimeClock and its
            // companion.
            UptimeClock(0.toByte())
            initCounterNext = (initCounter + 121) % 128
        }

        @JvmStatic
        fun initKey() {
            xorKey = -3333898011393837464L
        }

        @JvmStatic
        fun initNameTable() {
            nameBytes = byteArrayOf()
            // nameSeed and 1 is 1, so the lookups that use it pass seed 1 and negated -1 to
            // buildName.
            nameSeed = 135
        }

        // Decodes each character through a reflectively resolved helper and the xor key,
        // then stores the result in the first slot of the given array.
        private fun decode(
            encoded: String,
            length: Int,
            out: Array<Any?>
        ) {
            decodeCounterA = (decodeCounterB + 29) % 128
            val chars = encoded.toCharArray()
            // The state object carries the requested length and the read position getSDKAppID.
            // Both helpers receive it, and this method only resets the position, so any movement
            // comes from the second helper.
            val state = atd.bc.ChallengeResultError()
            state.AuthenticationRequestParameters = length
            val size = chars.size
            val values = LongArray(size)
            state.getSDKAppID = 0
            // The first pass fills values with one masked Long per character. The second pass
            // reuses the same position field, which is why it is reset to 0 between the passes.
            while (state.getSDKAppID < chars.size) {
                val index = state.getSDKAppID
                decodeCounterA = (decodeCounterB + 25) % 128
                val symbol = chars[index]
                val value = try {
                    // The helper gets the character code plus the state twice, and its result is
                    // cast to Long.
                    val args = arrayOf<Any?>(symbol.code, state, state)
                    var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-1752921175)
                    if (method == null) {
                        val lookupLength = 26 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val fraction = TypedValue.complexToFloat(0)
                        val lookupChar =
                            ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 48902).toChar()
                        val lookupOffset = 2390 - View.resolveSizeAndState(0, 0, 0)
                        // Seed 0 gives buildName 0, -1 and 0, so the name is one byte of value
                        // 116.
                        val seed = 0.toByte()
                        val negated = (seed - 1).toByte()
                        method = getSDKEphemeralPublicKey.getSDKTransactionID(
                            lookupLength,
                            lookupChar,
                            lookupOffset,
                            -1736203378,
                            false,
                            buildName(seed.toShort(), negated.toShort(), (negated + 1).toByte().toInt()),
                            arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // xorKey and the constant both stay fixed after init, so every character gets the
                // same 64-bit mask.
                values[index] = value xor (xorKey xor 0xdb81d76512260578uL.toLong())
                try {
                    // This call is the only step in the loop that can move getSDKAppID, so the
                    // loop ends only through its effect.
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-1809509814)
                    if (method == null) {
                        val lookupLength = 25 - (ViewConfiguration.getEdgeSlop() shr 16)
                        val lookupChar = (Color.blue(0) + 44630).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val lookupOffset = 1831 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        // nameSeed and 1 is 1, giving buildName 1, -1 and 0 and a one-byte name of
                        // value 114.
                        val seed = (nameSeed and 1).toByte()
                        val negated = (-seed).toByte()
                        method = getSDKEphemeralPublicKey.getSDKTransactionID(
                            lookupLength,
                            lookupChar,
                            lookupOffset,
                            -1692255635,
                            false,
                            buildName(seed.toShort(), negated.toShort(), (negated + 1).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeCounterA = (decodeCounterB + 65) % 128
            }
            val decoded = CharArray(size)
            state.getSDKAppID = 0
            while (state.getSDKAppID < chars.size) {
                val index = state.getSDKAppID
                // Calling toInt and then toChar keeps only the low 16 bits of each masked Long;
                // for example, 0x10041 becomes code 0x41.
                decoded[index] = values[index].toInt().toChar()
                // The same position helper runs in this pass, so each position is filled only if
                // that helper steps through them one by one.
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-1809509814)
                    if (method == null) {
                        val lookupLength = TextUtils.indexOf("", '0') + 26
                        val lookupChar = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 44630).toChar()
                        val lookupOffset = TextUtils.indexOf("", "", 0) + 1831
                        val seed = (nameSeed and 1).toByte()
                        val negated = (-seed).toByte()
                        method = getSDKEphemeralPublicKey.getSDKTransactionID(
                            lookupLength,
                            lookupChar,
                            lookupOffset,
                            -1692255635,
                            false,
                            buildName(seed.toShort(), negated.toShort(), (negated + 1).toByte().toInt()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Unlike the decode in BuildConfig, the whole array is kept, and this method never
            // reads the length stored in the state.
            out[0] = String(decoded)
        }

        // Rebuilds a short name from the byte table, one byte per step.
        private fun buildName(
            first: Short,
            second: Short,
            count: Int
        ): String {
            // buildName writes count*3 + 1 bytes. With count 0 it returns one byte of value 116 -
            // 2*first without reading the table; larger counts add table entries starting at index
            // second + 5.
            var index = second + 4
            val table = nameBytes
            val last = count * 3
            var value = 116 - first * 2
            val bytes = ByteArray(last + 1)
            var position = 0
            // With a null table the first byte is raised by second + 4, and the table is read only
            // when more than one byte is requested.
            if (table == null) {
                value += index
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // With hibyte 0, each byte becomes the character with its unsigned value, 0 to
                    // 255.
                    return java.lang.String(bytes, 0).toString()
                }
                value = table!![index] + value
                position = next
            }
        }
    }

    // Caches the uptime and refreshes it once every 5300091 calls.
    class UptimeClock private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var value: Int = 0

            @JvmField
            var count: Int = 0

            // The first call (count 0) reads the clock. After that it reads again only when count
            // reaches a multiple of 5300091, so calls 2 through 5300091 get the cached value and
            // call 5300092 refreshes it.
            @JvmStatic
            fun next(): Int {
                val current = count
                val remainder = current % 5300091
                count = current + 1
                if (remainder != 0) return value
                // uptimeMillis leaves out deep sleep, and toInt keeps only the low 32 bits of the
                // Long.
                value = SystemClock.uptimeMillis().toInt()
                return value
            }
        }
    }

    constructor(application: Application) : this(
        application,
        atd.s.getDeviceData(application)
    )

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val branch = callCounter + 71
        callCounterNext = branch % 128
        val raw: String?
        if (branch % 2 != 0) {
            val source = dataSource
            val length = 59149 / (ViewConfiguration.getFadingEdgeLength() shr 117)
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            raw = source.AuthenticationRequestParameters((out[0] as String).intern())
        } else {
            val source = dataSource
            // The fading edge length shifted right by 16 is 0 for any value from 0 to 65535, so
            // length is 59149 here.
            val length = 59149 - (ViewConfiguration.getFadingEdgeLength() shr 16)
            val out = arrayOfNulls<Any>(1)
            decode("", length, out)
            // The deciphered key is interned before the data source lookup, as in the other
            // branch.
            raw = source.AuthenticationRequestParameters((out[0] as String).intern())
        }
        if (raw != null) {
            val check = callCounter + 37
            callCounterNext = check % 128
            if (check % 2 != 0) {
                com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(raw)
                throw NullPointerException()
            }
            val parsed: Boolean? =
                com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(raw)
            // A non-null parse result is passed to a_2.g and returned. A null raw value or a null
            // parse result ends in the NULL_OR_BLANK failure below.
            if (parsed != null) {
                return a_2.g(parsed)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
