/*
 * Supplies one float-valued device parameter for an authentication request. getSDKReferenceNumber
 * decodes a setting name with decodeString, reads that setting through a SettingsReader, parses
 * it, and returns a non-negative number as a FloatValue or else a failure. The companion object
 * holds static masks, a byte source and counters, which its init block sets before any call.
 * decodeString runs pairs of chars through 16 rounds whose mixing steps are Methods fetched from
 * MethodCache and loaded on a cache miss. PidCache keeps a process id that it re-reads only on a
 * fixed call interval.
 */
package threeds.parameter

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method
import threeds.cipher.CipherCursor
import threeds.loader.MethodCache
import threeds.settings.ApplicationSettingsReader
import threeds.settings.SettingsReader
import util.NumberParser

/**
 * The public constructor binds the private one to an ApplicationSettingsReader over the given
 * application, so any SettingsReader can be supplied through the private path.
 */
class FloatSettingParameter private constructor(application: Application, private val parameters: SettingsReader) : AuthenticationRequestParameters() {

    constructor(application: Application) : this(application, ApplicationSettingsReader(application))

    companion object {
        // Byte source read by byteKeyMethod; initKey gives it an empty, non-null value.
        private var key: ByteArray? = null
        private var keyBase = 0
        // Round key chars for decodeString; they are zero until initKeyMasks runs from the init
        // block.
        private var keyMaskA = '\u0000'
        private var keyMaskB = '\u0000'
        private var keyMaskC = '\u0000'
        private var keyMaskD = '\u0000'
        // Each counter is rewritten as (its step + a constant) % 128, so it stays in 0..127; the
        // steps are only assigned here in init.
        private var decodeCounter = 0
        private var decodeStep = 0
        private var initCounter = 0
        private var initStep = 0
        private var callStep = 0
        private var callCounter = 0

        // Runs once, on first use of the companion: initKey comes before any byteKeyMethod call
        // and initKeyMasks before any decodeString call.
        init {
            initKey()
            decodeCounter = 0
            decodeStep = 1
            initCounter = 0
            initStep = 1
            callStep = 0
            callCounter = 1
            initKeyMasks()
            TextUtils.lastIndexOf("", '0')
            // Constructing a PidCache loads that class; the marker byte is not stored.
            PidCache(0.toByte())
            // With initStep set to 1 just above, step is 56, so initCounter becomes 56 and the odd
            // branch is not taken.
            val step = initStep + 55
            initCounter = step % 128
            if (step % 2 != 0) {
                val trap = 59 / 0
            }
        }

        @JvmStatic
        fun initKeyMasks() {
            keyMaskB = '\u7A01'
            keyMaskD = '\u594D'
            keyMaskA = '\uA3E3'
            keyMaskC = '\uB978'
        }

        // Decodes an obfuscated string with a 16-round block cipher whose round functions are loaded reflectively.
        @JvmStatic
        private fun decodeString(encoded: String, length: Int, out: Array<Any?>) {
            val input = encoded.toCharArray()
            val cursor = CipherCursor()
            val output = CharArray(input.size)
            cursor.position = 0
            val block = CharArray(2)
            val intType = Integer.TYPE
            // Each pass handles the two chars at cursor.position; the position is moved only by
            // the reflective call at the end of the pass.
            while (cursor.position < input.size) {
                var position = cursor.position
                val step = decodeStep + 21
                decodeCounter = step % 128
                // sum is the per-round value fed into both mixes and lowered by a fixed amount
                // after every round.
                var sum = 58224
                // With decodeStep 1, step is 22, so the else branch runs and loads the pair at
                // position and position + 1.
                if (step % 2 != 0) {
                    block[1] = input[position]
                    block[1] = input[position]
                } else {
                    block[0] = input[position]
                    position++
                    block[1] = input[position]
                }
                for (round in 0 until 16) {
                    decodeCounter = (decodeStep + 67) % 128
                    val right = block[1]
                    val left = block[0]
                    // The Long xor followed by toInt().toChar() keeps only the low 16 bits of the
                    // masked keyMaskA before it is added to left shl 4.
                    val leftMix = (left.code + sum) xor ((left.code shl 4) + (keyMaskA.code.toLong() xor 0x4e755591b4a52acaL).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, leftMix, leftShift, keyMaskC.code)
                        // Both halves use the same cached id; on a miss the method is loaded with
                        // a four-int parameter list and byteKeyMethod's one-char string.
                        var method = MethodCache.lookup(-889072261)
                        if (method == null) {
                            method = MethodCache.load(
                                17 - MotionEvent.axisFromString(""),
                                TextUtils.getTrimmedLength("").toChar(),
                                2070 - TextUtils.lastIndexOf("", '0'),
                                -1006174884,
                                false,
                                byteKeyMethod(0, 0, (-1).toByte()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps errors thrown by the target, so the cause is rethrown
                        // to surface the original error.
                        throw e.cause ?: e
                    }
                    // The right half is replaced first and its new value feeds the left half's
                    // mix, so the two updates cannot be reordered.
                    block[1] = newRight
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor ((newRight.code shl 4) + (keyMaskB.code.toLong() xor 0x4e755591b4a52acaL).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        // The left update mirrors the right one, using keyMaskB, keyMaskD and the
                        // just-computed right half.
                        val args = arrayOf<Any?>(currentLeft.code, rightMix, rightShift, keyMaskD.code)
                        var method = MethodCache.lookup(-889072261)
                        if (method == null) {
                            method = MethodCache.load(
                                TextUtils.getOffsetAfter("", 0) + 18,
                                (Color.rgb(0, 0, 0) + 16777216).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 2071,
                                -1006174884,
                                false,
                                byteKeyMethod(0, 0, (-1).toByte()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                val index = cursor.position
                // The pair is written back at the same index it was read from.
                output[index] = block[0]
                output[index + 1] = block[1]
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    // A separate cached method takes the cursor twice; it is the only code in the
                    // loop that moves cursor.position, so the loop relies on it to finish.
                    var method = MethodCache.lookup(-1846873014)
                    if (method == null) {
                        method = MethodCache.load(
                            30 - TextUtils.indexOf("", "", 0, 0),
                            (29843 - (android.os.Process.myPid() shr 22)).toChar(),
                            2533 - (ViewConfiguration.getTouchSlop() shr 8),
                            -1628578707,
                            false,
                            byteKeyMethod(0, 1, (-1).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length can be shorter than the decoded buffer, so the result keeps only the first
            // length chars.
            out[0] = String(output, 0, length)
        }

        @JvmStatic
        private fun byteKeyMethod(doubled: Int, offset: Int, start: Byte): String {
            // Builds 1 - 2 * doubled bytes starting from offset * 3 + 65; with doubled 0 the loop
            // writes one byte and returns at once without reading key, e.g. offset 1 gives the
            // single byte 68.
            var index = start + 4
            val twice = doubled * 2
            val source = key
            var value = offset * 3 + 65
            val result = ByteArray(1 - twice)
            val last = 0 - twice
            val position: Int
            // With a null key the first byte instead becomes last - (start + 4); for doubled 0 and
            // start -1 that is -3.
            if (source == null) {
                value = last + -index
                position = 0
            } else {
                position = 0
            }
            var current = position
            while (true) {
                result[current] = value.toByte()
                index++
                if (current == last) {
                    // Each byte becomes one char with a zero high byte.
                    return String(result, Charsets.ISO_8859_1)
                }
                current++
                value += -source!![index]
            }
        }

        @JvmStatic
        fun initKey() {
            key = byteArrayOf()
            keyBase = 147
        }
    }

    // Caches the process id, refreshing it once every 5397479 calls.
    class PidCache private constructor() {

        /**
         * The marker only selects this overload.
         */
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var cachedPid = 0

            @JvmField
            var callCount = 0

            @JvmStatic
            fun nextPid(): Int {
                val count = callCount
                // A pid is re-read only when the count is a multiple of 5397479, which includes
                // the very first call at count 0; every other call returns the cached value.
                val remainder = count % 5397479
                callCount = count + 1
                if (remainder != 0) {
                    return cachedPid
                }
                cachedPid = android.os.Process.myPid()
                return cachedPid
            }
        }
    }

    /**
     * Any missing, unparsable or negative setting ends in the NULL_OR_BLANK failure at the end.
     */
    final override fun getSDKReferenceNumber(): DeviceParameterResult {
        callCounter = (callStep + 63) % 128
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an Int, so length evaluates to
        // 10.
        val length = -16777206 - Color.rgb(0, 0, 0)
        val out = arrayOfNulls<Any>(1)
        decodeString("", length, out)
        // intern() hands the reader the canonical String instance for the decoded name.
        val parameter = parameters.read((out[0] as String).intern())
        if (parameter != null) {
            // With callStep 0, step is 121, so the even branch is skipped.
            val step = callStep + 121
            callCounter = step % 128
            var millis: Number? = null
            if (step % 2 == 0) {
                NumberParser.parseNumber(parameter)
                throw NullPointerException()
            }
            val parseNumber = NumberParser.parseNumber(parameter)
            if (parseNumber != null) {
                // A negative value leaves millis null and falls through to the failure, so -1.5
                // fails while 0 succeeds.
                if (parseNumber.toFloat() >= 0.0f) {
                    callCounter = (callStep + 43) % 128
                    millis = parseNumber
                }
                if (millis != null) {
                    callCounter = (callStep + 125) % 128
                    return DeviceParameterResult.Success.FloatValue(millis.toFloat())
                }
            }
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
