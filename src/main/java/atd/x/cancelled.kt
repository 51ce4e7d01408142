/*
 * Supplies one device parameter for an authentication request, and reports it as unsupported from
 * API level 33 on. Below that level, getSDKReferenceNumber decodes a lookup key with decodeString,
 * queries the value source built from the Application, and parses and wraps the value, returning a
 * NULL_OR_BLANK failure if either step gives null. decodeString makes two passes over the encoded
 * chars: the first turns each char into a Long through a reflective helper and masks it, the
 * second narrows those Longs to chars. A shared state object carries the key and the index between
 * the helpers. The companion init must set decoderTable and charKey before any decoding happens.
 */
package atd.x

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.spatial.a_2
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * The private constructor keeps the value source that lookups go through; the public one derives
 * it from the Application.
 */
class cancelled private constructor(
    application: Application,
    private val valueSource: atd.s.AuthenticationRequestParameters
) : com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {

    constructor(application: Application) : this(application, atd.s.getSDKAppID(application))

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        resultCounterA = (resultCounterB + 57) % 128
        // The API level check comes before any decoding, so API 33 and above never touch the value
        // source.
        if (Build.VERSION.SDK_INT >= 33) {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            resultCounterB = (resultCounterA + 31) % 128
            return failure
        }
        val source = valueSource
        // Only the low 8 bits of the meta-state mask survive the toByte, and the key passed on is
        // that value plus 23958.
        val key = KeyEvent.getModifierMetaStateMask().toByte() + 23958
        val out = arrayOfNulls<Any>(1)
        decodeString("", key, out)
        // The decoded key is interned before the lookup, and a null return means no value is
        // stored for it.
        val rawValue = source.AuthenticationRequestParameters((out[0] as String).intern())
        if (rawValue != null) {
            resultCounterB = (resultCounterA + 67) % 128
            // A parse result of null falls through to the NULL_OR_BLANK failure.
            val parsed = com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(rawValue)
            if (parsed != null) {
                resultCounterA = (resultCounterB + 111) % 128
                return a_2.g(parsed)
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Only built by the outer companion's init, and the marker byte is ignored; the call counter
     * and the cached id are static.
     */
    class AuthenticationRequestParameters private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var AuthenticationRequestParameters = 0

            @JvmField
            var getSDKAppID = 0

            // Refreshes the cached thread id once every 7906446 calls
            @JvmStatic
            fun getSDKReferenceNumber(): Int {
                // The first call sees count 0 and reads the thread id, then every 7906446th call
                // after that reads it again; the Long id is narrowed to Int.
                val callCount = this.AuthenticationRequestParameters
                val remainder = callCount % 7906446
                this.AuthenticationRequestParameters = callCount + 1
                if (remainder != 0) {
                    return getSDKAppID
                }
                getSDKAppID = Thread.currentThread().id.toInt()
                return getSDKAppID
            }
        }
    }

    companion object {
        // 0xdb81d76512260578 as a signed long
        private const val CHAR_KEY_MASK = -0x247e289aedd9fa88L

        private var decoderTable: ByteArray? = null
        private var decoderTableTag = 0
        /**
         * Set by getSDKTransactionID; it has to be set before decodeString runs.
         */
        private var charKey = 0L
        /**
         * decodeCounterA starts at 0 and is reassigned in decodeString's second loop, so the
         * parity check there depends on earlier calls.
         */
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var initCounterA = 0
        private var initCounterB = 0
        private var resultCounterA = 0
        private var resultCounterB = 0

        init {
            // init$0 has to run first, because decodeName reads decoderTable when a helper is not
            // yet cached.
            `init$0`()
            decodeCounterA = 0
            decodeCounterB = 1
            initCounterA = 0
            initCounterB = 1
            resultCounterA = 0
            resultCounterB = 1
            getSDKTransactionID()
            // The result is thrown away, and building the nested instance only loads its class.
            View.resolveSize(0, 0)
            AuthenticationRequestParameters(0.toByte())
            initCounterB = (initCounterA + 77) % 128
        }

        // Rebuilds an obfuscated string; its helper methods are resolved through a reflective cache
        private fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            val step = decodeCounterA + 31
            decodeCounterB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            // The state holds the key and the index, state.getSDKAppID. Neither loop increments
            // that index itself, so each loop ends only because the (state, state) helper moves it
            // forward.
            val state = atd.bc.ChallengeResultError()
            state.AuthenticationRequestParameters = key
            val length = chars.size
            val values = LongArray(length)
            state.getSDKAppID = 0
            while (true) {
                val index = state.getSDKAppID
                if (index >= chars.size) {
                    break
                }
                decodeCounterB = (decodeCounterA + 115) % 128
                val current = chars[index]
                val decoded: Long = try {
                    // The helper cached under -1752921175 takes the char code and the state twice,
                    // and returns a Long.
                    val args = arrayOf<Any?>(current.code, state, state)
                    var method: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-1752921175)
                    if (method == null) {
                        val nameStart = ExpandableListView.getPackedPositionGroup(0L) + 26
                        val nameKey = (View.combineMeasuredStates(0, 0) + 48902).toChar()
                        val nameOffset = MotionEvent.axisFromString("") + 2391
                        val first: Byte = 0
                        val second: Byte = first
                        method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            nameStart, nameKey, nameOffset, -1736203378, false,
                            decodeName(first.toShort(), second.toInt(), second.toInt()),
                            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                values[index] = decoded xor (charKey xor CHAR_KEY_MASK)
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-1809509814)
                    if (method == null) {
                        val nameStart = 25 - Color.green(0)
                        val nameKey = (44630 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val nameOffset = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 1832
                        val first: Byte = 1
                        val second = (first - 1).toByte()
                        method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            nameStart, nameKey, nameOffset, -1692255635, false,
                            decodeName(first.toShort(), second.toInt(), second.toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets the index and steps it with the same helper.
            val result = CharArray(length)
            state.getSDKAppID = 0
            while (true) {
                val index = state.getSDKAppID
                if (index >= chars.size) {
                    break
                }
                decodeCounterA = (decodeCounterB + 123) % 128
                // toInt().toChar() keeps only the low 16 bits of each masked value.
                result[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-1809509814)
                    if (method == null) {
                        val nameStart = (ViewConfiguration.getWindowTouchSlop() shr 8) + 25
                        val nameKey = ((android.os.Process.myTid() shr 22) + 44630).toChar()
                        val nameOffset = 1831 - View.resolveSizeAndState(0, 0, 0)
                        val first: Byte = 1
                        val second = (first - 1).toByte()
                        method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            nameStart, nameKey, nameOffset, -1692255635, false,
                            decodeName(first.toShort(), second.toInt(), second.toInt()),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        @JvmStatic
        fun getSDKTransactionID() {
            charKey = -8852517212033290799L
        }

        // Builds a reflective member name from the decoder table
        private fun decodeName(initial: Short, position: Int, count: Int): String {
            // The running value starts at 116 - initial * 2, and each later byte subtracts the
            // next table entry from it.
            var value = 116 - initial * 2
            var tablePosition = 4 - position * 3
            val table = decoderTable
            // Every caller passes count 0, so the name is one byte and the table is never read.
            val size = 1 - count * 2
            val result = ByteArray(size)
            var index = 0
            if (table == null) {
                value = -value + size
                tablePosition++
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == size) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                value = -table!![tablePosition] + value
                tablePosition++
                index = next
            }
        }

        @JvmStatic
        fun `init$0`() {
            // Must run before decodeName, which reads this table.
            decoderTable = byteArrayOf()
            decoderTableTag = 250
        }
    }
}
