/*
 * Supplies one authentication-request parameter by reading a string from an application-backed
 * StringSource, using a lookup name that decodeString builds at run time. The companion object
 * holds static state shared by all instances: a key array and seed, a char table, and six
 * counters, stateA to stateF, that several methods update as they run. decodeString copies a slice
 * of the char table and maps each char through static methods found via MethodCache. It then
 * optionally rotates, reverses and shifts the result. getSDKReferenceNumber interns that output,
 * reads the delegate with it and wraps the answer in a DeviceParameterResult, while ProcessUid
 * separately keeps a call counter and a cached uid.
 */
package atd.parameter

import android.app.Application
import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.counter.IndexHolder
import atd.reflect.MethodCache
import atd.source.ApplicationStringSource
import atd.source.StringSource
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * The primary constructor is private, so outside code cannot inject a StringSource; the public
 * constructor always builds an ApplicationStringSource from the same Application. application is
 * only a constructor parameter, not a stored property.
 */
public class LookupStringParameter private constructor(
    application: Application,
    private val delegate: StringSource
) : AuthenticationRequestParameters() {

    public constructor(application: Application) : this(
        application = application,
        delegate = ApplicationStringSource(application)
    )


    public companion object {

        // Read by decodeChunk as its step array and by decodeString through decodeKey!![2], which
        // needs at least three bytes; initKeys assigns both this and decodeSeed.
        private var decodeKey: ByteArray? = null
        private var decodeSeed: Int = 0

        // Char table read by decodeString; each call maps every entry into a fresh array and never
        // writes back here.
        private var buffer: CharArray? = null

        // Counters updated with % 128, so every value assigned after init lies in 0..127; the
        // parity of some sums chooses a branch.
        private var stateA: Int = 0
        private var stateB: Int = 0
        private var stateC: Int = 0
        private var stateD: Int = 0
        private var stateE: Int = 0
        private var stateF: Int = 0

        // initKeys runs before the counters are reset and before initBuffer. With stateC at 0 the
        // sum is 9, so stateD becomes 9 and the odd sum skips the throw.
        init {
            initKeys()
            stateA = 0
            stateB = 1
            stateC = 0
            stateD = 1
            stateE = 0
            stateF = 1
            initBuffer()
            ProcessUid(0.toByte())
            val next = stateC + 9
            stateD = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Called first by the companion's init block, so any later decodeChunk or decodeString
        // call sees the key set here.
        @JvmStatic
        public fun initKeys() {
            decodeKey = byteArrayOf()
            decodeSeed = 70
        }

        // A table of n chars makes decodeString's first loop run n times and bounds the slice it
        // can copy.
        @JvmStatic
        public fun initBuffer() {
            buffer = CharArray(0)
        }

        // Builds a method name for reflective lookup from the key bytes.
        private fun decodeChunk(blockIndex: Int, actualLen: Int, offset: Short): String {
            // Each step adds one more key byte, and len is always at least 1. With actualLen 0,
            // len is 1, so the loop stores only the starting key and returns before it reads the
            // key array.
            val len = actualLen * 3 + 1
            var key = 121 - offset
            val seedArray = decodeKey
            var index = 3 - blockIndex * 3
            val decodedBytes = ByteArray(len)
            var position: Int
            // The null case only changes the starting key; on both paths position starts at 0.
            if (seedArray == null) {
                key = index + len
                position = 0
            } else {
                position = 0
            }
            while (true) {
                val next = position + 1
                decodedBytes[position] = key.toByte()
                if (next == len) {
                    // key.toByte keeps the low 8 bits, and ISO-8859-1 maps each byte to one char,
                    // so the string is exactly len chars long.
                    return String(decodedBytes, Charsets.ISO_8859_1)
                }
                index++
                key += seedArray!![index]
                position = next
            }
        }

        // Decodes a string from the char table and stores it in output[0].
        private fun decodeString(params: IntArray, useReverse: Boolean, data: String?, output: Array<Any?>) {
            // When present, data picks a mapping per position: byte 1 selects one resolved method
            // and any other value the second. ISO-8859-1 gives one byte per char, so data needs at
            // least textLength chars.
            val dataBytes: ByteArray? = data?.toByteArray(Charsets.ISO_8859_1)
            val counter = IndexHolder()
            // params needs four entries: the table start, the output length, a per-char
            // subtraction amount that also acts as a flag, and a rotation count.
            val fragmentCount = params[0]
            val textLength = params[1]
            val allowInsert = params[2]
            val startOffset = params[3]
            var sourceBase = buffer
            val intClass = Int::class.java

            // Each lookup tries MethodCache.cached by id first and calls resolve only on a miss.
            // Color.red(0) is 0, for example, so sizeArg is 40.
            if (sourceBase != null) {
                stateA = (stateB + 11) % 128
                val bufferSize = sourceBase.size
                val freshBuffer = CharArray(bufferSize)
                var index = 0
                while (index < bufferSize) {
                    stateB = (stateA + 73) % 128
                    val source = sourceBase[index]
                    val value: Char
                    try {
                        val args = arrayOf<Any?>(source.code)
                        var method: Any? = MethodCache.cached(-979172518)
                        if (method == null) {
                            val sizeArg = 40 - Color.red(0)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val charArg = (1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)).toChar()
                            val offsetArg = 1600 - KeyEvent.keyCodeFromString("")
                            method = MethodCache.resolve(
                                sizeArg, charArg, offsetArg,
                                -895210627, false, decodeChunk(0, 0, 3), arrayOf<Class<*>>(intClass)
                            )
                        }
                        // The receiver is null, so the resolved method must be static and return a
                        // char for the cast to hold.
                        value = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Unwraps the reflective wrapper so callers see the invoked method's own
                        // exception; a throwable without a cause is rethrown unchanged.
                        throw e.cause ?: e
                    }
                    freshBuffer[index] = value
                    index++
                    stateB = (stateA + 75) % 128
                }
                sourceBase = freshBuffer
            }

            var tempBuffer = CharArray(textLength)
            // Requires fragmentCount + textLength to be no larger than the table, or arraycopy
            // throws.
            System.arraycopy(sourceBase, fragmentCount, tempBuffer, 0, textLength)

            if (dataBytes != null) {
                val resultChars = CharArray(textLength)
                counter.index = 0
                // previous starts at NUL and then holds the char just produced, so each output
                // char depends on the one before it.
                var previous = '\u0000'
                while (true) {
                    val i = counter.index
                    if (i >= textLength) {
                        tempBuffer = resultChars
                        break
                    }
                    if (dataBytes[i] == 1.toByte()) {
                        stateB = (stateA + 75) % 128
                        val current = tempBuffer[i]
                        val value: Char
                        try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method: Any? = MethodCache.cached(1775467724)
                            if (method == null) {
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val sizeArg = 40 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                                val charArg = (MotionEvent.axisFromString("") + 1).toChar()
                                val offsetArg = View.MeasureSpec.makeMeasureSpec(0, 0) + 1600
                                method = MethodCache.resolve(
                                    sizeArg, charArg, offsetArg,
                                    1725191403, false, decodeChunk(0, 0, decodeKey!![2].toShort()),
                                    arrayOf<Class<*>>(intClass, intClass)
                                )
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        resultChars[i] = value
                    } else {
                        val current = tempBuffer[i]
                        val value: Char
                        try {
                            val args = arrayOf<Any?>(current.code, previous.code)
                            var method: Any? = MethodCache.cached(-991190332)
                            if (method == null) {
                                val sizeArg = 26 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                                val charArg = TextUtils.getTrimmedLength("").toChar()
                                val offsetArg = TextUtils.indexOf("", '0', 0) + 2046
                                method = MethodCache.resolve(
                                    sizeArg, charArg, offsetArg,
                                    -873690397, false, decodeChunk(0, 0, 0),
                                    arrayOf<Class<*>>(intClass, intClass)
                                )
                            }
                            value = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        resultChars[i] = value
                    }
                    // Read before the reflective advance below, so this is resultChars[i].
                    previous = resultChars[counter.index]
                    // Advances the counter's index.
                    try {
                        // Nothing else in the loop changes counter.index, and its only exit is the
                        // index reaching textLength, so the loop ends only if this call moves the
                        // index forward.
                        val args = arrayOf<Any?>(counter, counter)
                        var method: Any? = MethodCache.cached(1364979164)
                        if (method == null) {
                            val sizeArg = ExpandableListView.getPackedPositionType(0L) + 37
                            val charArg = Gravity.getAbsoluteGravity(0, 0).toChar()
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = MethodCache.resolve(
                                sizeArg, charArg,
                                394 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1), 1583138299, false,
                                "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // Rotates left by startOffset, which must not exceed textLength. With textLength 5 and
            // startOffset 2, j is 3 and "abcde" becomes "cdeab".
            if (startOffset > 0) {
                stateA = (stateB + 89) % 128
                val backup = CharArray(textLength)
                System.arraycopy(tempBuffer, 0, backup, 0, textLength)
                val j = textLength - startOffset
                System.arraycopy(backup, 0, tempBuffer, j, startOffset)
                System.arraycopy(backup, startOffset, tempBuffer, 0, j)
            }

            // Reverses in place of the old buffer, for example "cdeab" becomes "baedc".
            if (useReverse) {
                stateB = (stateA + 71) % 128
                val reversed = CharArray(textLength)
                counter.index = 0
                while (true) {
                    val index = counter.index
                    if (index >= textLength) {
                        break
                    }
                    reversed[index] = tempBuffer[textLength - index - 1]
                    counter.index = index + 1
                }
                tempBuffer = reversed
            }

            // When stateA + 97 is even, for example stateA 1 giving 98, the loop starts at index 1
            // and leaves the first char unshifted. Codes that fall below 0 wrap within 16 bits
            // through toChar.
            if (allowInsert > 0) {
                val next = stateA + 97
                stateB = next % 128
                if (next % 2 == 0) {
                    counter.index = 1
                } else {
                    counter.index = 0
                }
                while (true) {
                    val idx = counter.index
                    if (idx >= textLength) {
                        break
                    }
                    stateA = (stateB + 55) % 128
                    tempBuffer[idx] = (tempBuffer[idx].code - params[2]).toChar() // offset per char
                    counter.index = idx + 1
                }
            }

            // Returns through the one-element output array instead of a return value.
            output[0] = String(tempBuffer)
        }
    }

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        stateF = (stateE + 61) % 128
        val source = delegate
        val params = intArrayOf()
        val output = arrayOfNulls<Any>(1)
        decodeString(params, true, "", output)
        // The decoded name is interned, then used as the key for the delegate's read.
        val data = source.read((output[0] as String).intern())
        if (data != null) {
            val next = stateF + 97
            stateE = next % 128
            if (next % 2 != 0) {
                val value: DeviceParameterResult = DeviceParameterResult.Success.StringValue(data)
                val unused = 88 / 0
                return value
            }
            return DeviceParameterResult.Success.StringValue(data)
        }
        // A null read is the only case mapped to Failure here, and it carries reason
        // NULL_OR_BLANK.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        val next = stateE + 77
        stateF = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return failure
    }

    // Caches the process uid, refreshing it once every 9450047 calls.
    public class ProcessUid private constructor() {

        /**
         * The byte argument is ignored; the init block calls this only to create an instance.
         */
        public constructor(marker: Byte) : this()

        public companion object {
            @JvmField
            public var lastChecked: Int = 0

            @JvmField
            public var uid: Int = 0

            @JvmStatic
            public fun uid(): Int {
                // The first call always refreshes, because lastChecked starts at 0. Calls 2
                // through 9450047 return the cached uid, and call 9450048 refreshes again. If the
                // Int counter overflows to negative values, % keeps the sign, so a refresh still
                // happens only at exact multiples.
                val checkCount = lastChecked
                val remainder = checkCount % 9450047
                lastChecked = checkCount + 1
                if (remainder != 0) {
                    return uid
                }
                uid = android.os.Process.myUid()
                return uid
            }
        }
    }
}
