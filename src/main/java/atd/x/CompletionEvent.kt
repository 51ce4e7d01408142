/*
 * Supplies one device parameter for an authentication request. getSDKReferenceNumber turns fixed
 * platform values into five arguments, rebuilds a lookup key from them with decodeString, and asks
 * the value source for the raw value under that key. It then parses the raw value and returns it
 * through a_2.g, or returns a NULL_OR_BLANK failure. decodeString reads the encoded tables and
 * masks held in the companion object, and gets its helper methods by reflection through
 * atd.b.getSDKEphemeralPublicKey, with decodeName supplying the member names. The companion init
 * has to fill those tables and masks before any decoding happens.
 */
package atd.x

import android.app.Application
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.spatial.a_2
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * The private constructor keeps the value source that lookups go through; the public constructor
 * is the only way to build one from an Application.
 */
class CompletionEvent private constructor(
    application: Application,
    private val valueSource: atd.s.AuthenticationRequestParameters
) : com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {

    /**
     * Derives the value source from the application with atd.s.getSDKAppID and hands both to the
     * private constructor.
     */
    constructor(application: Application) : this(application, atd.s.getSDKAppID(application))

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val source = valueSource
        // getPackedPositionType(0L) reads the type bits of a zero packed position, which are 0 for
        // a group, so lengthKey is 2.
        val lengthKey = 2 - ExpandableListView.getPackedPositionType(0L)
        // The shifts below move small ViewConfiguration constants right by 8 or 16 bits, which
        // gives 0, so every decode argument is fixed: offset -337664346, addend 2, xorKey -34,
        // seed 1290206034.
        val offset = -337664346 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val addend = (2 - (ViewConfiguration.getTouchSlop() shr 8)).toShort()
        val xorKey = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) - 34).toByte()
        val seed = 1290206034 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        val out = arrayOfNulls<Any>(1)
        decodeString(lengthKey, offset, addend, xorKey, seed, out)
        // The decoded key is interned before the lookup, and a null return means the source has no
        // value for it.
        val rawValue = source.AuthenticationRequestParameters((out[0] as String).intern())
        if (rawValue != null) {
            // A null from the parser means the raw value could not be parsed, and control falls
            // through to the failure below.
            val parsed = com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(rawValue)
            if (parsed != null) {
                val value = a_2.g(parsed)
                // The result counters are only stepped modulo 128; they never change the value
                // that is returned.
                resultCounterA = (resultCounterB + 101) % 128
                return value
            }
        }
        // Reached when the lookup or the parse gives null.
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        resultCounterB = (resultCounterA + 27) % 128
        return failure
    }

    /**
     * Instances are only built by the outer companion's init, and the marker byte is ignored; all
     * the state sits in the companion.
     */
    class AuthenticationRequestParameters private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var getDeviceData = 0

            @JvmField
            var getSDKTransactionID = 0

            // Refreshes the cached process id once every 6384403 calls
            @JvmStatic
            fun getSDKReferenceNumber(): Int {
                // The first call sees count 0 and reads the pid; calls 2 through 6384403 return
                // the cache, and call 6384404 reads it again.
                val callCount = getDeviceData
                val remainder = callCount % 6384403
                getDeviceData = callCount + 1
                if (remainder != 0) {
                    return getSDKTransactionID
                }
                getSDKTransactionID = android.os.Process.myPid()
                return getSDKTransactionID
            }
        }
    }

    companion object {
        /**
         * Every use narrows the result with toInt, and most also with toByte or toShort, so only
         * the low 32, 8 or 16 bits of this key have any effect.
         */
        private const val XOR_KEY = 0x778960e98c7829b5L

        /**
         * Table that decodeName reads to build reflective member names; init$0 sets it.
         */
        private var decoderTable: ByteArray? = null
        private var decoderTableTag = 0
        private var indexMask = 0
        /**
         * Encoded data for the byte path of decodeString; getSDKTransactionID sets it.
         */
        private var encodedBytes: ByteArray? = null
        /**
         * Encoded data for the short path, used only when encodedBytes is null.
         */
        private var encodedShorts: ShortArray? = null
        private var seedMask = 0
        private var lengthMask = 0
        /**
         * Bookkeeping counters, stepped modulo 128; decodeCounterA is set only here and read in
         * decodeString's parity checks.
         */
        private var decodeCounterA = 0
        private var decodeCounterB = 0
        private var initCounterA = 0
        private var initCounterB = 0
        private var resultCounterA = 0
        private var resultCounterB = 0

        init {
            // init$0 has to come first, because decodeName reads decoderTable whenever a
            // reflective helper is not yet cached.
            `init$0`()
            decodeCounterA = 0
            decodeCounterB = 1
            initCounterA = 0
            initCounterB = 1
            resultCounterA = 0
            resultCounterB = 1
            // Sets the masks and encodedBytes that every later decodeString call reads.
            getSDKTransactionID()
            // The results of these platform calls are thrown away.
            ViewConfiguration.getPressedStateDuration()
            TextUtils.lastIndexOf("", '0', 0, 0)
            ViewConfiguration.getScrollBarFadeDuration()
            ViewConfiguration.getTouchSlop()
            KeyEvent.normalizeMetaState(0)
            // The instance is thrown away; building it only loads the nested class.
            AuthenticationRequestParameters(0.toByte())
            initCounterB = (initCounterA + 39) % 128
        }

        // Rebuilds an obfuscated string; its helper methods are resolved through a reflective cache
        private fun decodeString(
            lengthKey: Int,
            offset: Int,
            addend: Short,
            xorKey: Byte,
            seed: Int,
            out: Array<Any?>
        ) {
            // This state object carries the decode cursor: getSDKReferenceNumber is the read
            // index, getDeviceData the position, getSDKAppID the current char and
            // AuthenticationRequestParameters the previous one.
            val state = atd.bc.onCompletion()
            val builder = StringBuilder()
            val lengthMaskValue = lengthMask
            val intClass = Int::class.javaPrimitiveType
            // The length comes from a two-int helper that is cached under -978326600 and called
            // with lengthKey and lengthMask; on a cache miss it is looked up by a name built with
            // decodeName.
            var length: Int = try {
                val args = arrayOf<Any?>(lengthKey, lengthMaskValue)
                var method: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-978326600)
                if (method == null) {
                    val nameStart = 30 - Drawable.resolveOpacity(0, 0)
                    val nameKey = ((ViewConfiguration.getTouchSlop() shr 8) + 38567).toChar()
                    val nameOffset = 1473 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val first: Byte = 0
                    val second: Byte = first
                    method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                        nameStart, nameKey, nameOffset, -894909537, false,
                        decodeName(first, second.toInt(), second.toInt()),
                        arrayOf<Class<*>?>(intClass, intClass)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps what the helper throws, so the cause is rethrown when there is
                // one.
                throw e.cause ?: e
            }
            // A helper result of -1 means the length must be read from the tables, and flag, which
            // is then 1, also moves the start index along by one.
            val flag = if (length == -1) 1 else 0
            if (flag != 0) {
                // decodeCounterA is only ever set to 0, so step is 79, which is odd, and the throw
                // is not reached.
                val step = decodeCounterA + 79
                decodeCounterB = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                // Each byte is run through the cached one-int helper, and the results replace the
                // local copy, not the stored table.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val converted = ByteArray(size)
                    for (index in 0 until size) {
                        decodeCounterB = (decodeCounterA + 9) % 128
                        val value = bytes[index]
                        val convertedValue: Byte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-1532899889)
                            if (method == null) {
                                val nameStart = (ViewConfiguration.getPressedStateDuration() shr 16) + 24
                                val nameKey = (61839 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                val nameOffset = 2510 - AndroidCharacter.getMirror('0').code
                                val first: Byte = 1
                                val second = (first - 1).toByte()
                                method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                                    nameStart, nameKey, nameOffset, -1415125528, false,
                                    decodeName(first, second.toInt(), second.toInt()),
                                    arrayOf<Class<*>?>(intClass)
                                )
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[index] = convertedValue
                    }
                    bytes = converted
                }
                // The length is read from encodedBytes at an index that the two-int helper works
                // out from offset and indexMask, then narrowed to a byte, so it falls within
                // -128..127.
                if (bytes != null) {
                    val table = encodedBytes
                    val indexMaskValue = indexMask
                    val index: Int = try {
                        val args = arrayOf<Any?>(offset, indexMaskValue)
                        var method: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-978326600)
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val nameStart = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 29
                            val threadTimeAgain = SystemClock.currentThreadTimeMillis()
                            val nameKey = ((if (threadTimeAgain < -1L) -1
                            else if (threadTimeAgain == -1L) 0 else 1) + 38566).toChar()
                            val nameOffset = 1473 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            val first: Byte = 0
                            val second: Byte = first
                            method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                                nameStart, nameKey, nameOffset, -894909537, false,
                                decodeName(first, second.toInt(), second.toInt()),
                                arrayOf<Class<*>?>(intClass, intClass)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    length = ((table!![index].toLong() xor XOR_KEY).toInt().toByte()
                            + (lengthMask.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // On the short path the index is offset plus the masked indexMask, and the
                    // length is narrowed to a short.
                    length = ((encodedShorts!![offset + (indexMask.toLong() xor XOR_KEY).toInt()].toLong()
                            xor XOR_KEY).toInt().toShort()
                            + (lengthMask.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A length of zero or below skips decoding, so the builder stays empty.
            if (length > 0) {
                // The start index is offset + length - 2 + masked indexMask + flag, and the reads
                // below post-decrement it, so the data is walked backwards.
                state.getSDKReferenceNumber = offset + length - 2 + (indexMask.toLong() xor XOR_KEY).toInt() + flag
                val seedMaskValue = seedMask
                val result: Any? = try {
                    // The four-arg helper gets the state, seed, seedMask and builder, and is
                    // expected to return a StringBuilder and set the first char in
                    // state.getSDKAppID, which is appended right away.
                    val args = arrayOf<Any?>(state, seed, seedMaskValue, builder)
                    var method: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(1421326159)
                    if (method == null) {
                        val nameStart = TextUtils.lastIndexOf("", '0', 0, 0) + 45
                        val uptime = SystemClock.elapsedRealtime()
                        val nameKey = ((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 31791).toChar()
                        val nameOffset = 639 - KeyEvent.getModifierMetaStateMask().toByte()
                        val first = decoderTable!!.size.toByte()
                        val second = (first - 4).toByte()
                        method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            nameStart, nameKey, nameOffset, 1538301800, false,
                            decodeName(first, second.toInt(), second.toInt()),
                            arrayOf<Class<*>?>(Any::class.java, intClass, intClass, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.getSDKAppID)
                // The first char becomes the previous char, which the next char is computed from.
                state.AuthenticationRequestParameters = state.getSDKAppID
                // This masked copy decides only which path is used; the loop reads encodedBytes
                // itself.
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val converted = ByteArray(size)
                    for (index in 0 until size) {
                        converted[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    decodeCounterB = (decodeCounterA + 79) % 128
                    bytes = converted
                }
                var position: Int
                val useBytes: Int
                if (bytes != null) {
                    decodeCounterB = (decodeCounterA + 63) % 128
                    // Position starts at 1 on both paths because the first char is already in the
                    // builder, so a length of 3 adds two more chars.
                    position = 1
                    useBytes = 1
                } else {
                    position = 1
                    useBytes = 0
                }
                while (true) {
                    state.getDeviceData = position
                    if (state.getDeviceData >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        // With decodeCounterA at 0, step is 51, which is odd, so the xor branch is
                        // the one that runs.
                        val step = decodeCounterA + 51
                        decodeCounterB = step % 128
                        val next: Int
                        if (step % 2 == 0) {
                            val value = (encodedBytes!![state.getSDKReferenceNumber--].toLong() or XOR_KEY)
                                .toInt().toByte()
                            next = state.AuthenticationRequestParameters.code -
                                    ((value + addend).toByte().toInt() xor xorKey.toInt())
                        } else {
                            val value = (encodedBytes!![state.getSDKReferenceNumber--].toLong() xor XOR_KEY)
                                .toInt().toByte()
                            // Each char is the previous char code plus ((byte + addend) as byte
                            // xor xorKey); with addend 2, xorKey -34, byte 10 and a previous code
                            // of 100: 12 xor -34 = -46, giving 54.
                            next = state.AuthenticationRequestParameters.code +
                                    ((value + addend).toByte().toInt() xor xorKey.toInt())
                        }
                        state.getSDKAppID = next.toChar()
                    } else {
                        // The short path uses the same chain, with short arithmetic.
                        val value = (encodedShorts!![state.getSDKReferenceNumber--].toLong() xor XOR_KEY)
                            .toInt().toShort()
                        state.getSDKAppID = (state.AuthenticationRequestParameters.code +
                                ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.getSDKAppID)
                    // Carries the char just produced forward as the base for the next one.
                    state.AuthenticationRequestParameters = state.getSDKAppID
                    position = state.getDeviceData + 1
                }
            }
            // out[0] is always set, even when nothing was decoded, and callers cast it to String.
            out[0] = builder.toString()
        }

        @JvmStatic
        fun getSDKTransactionID() {
            // These masks are only read after an xor with XOR_KEY.
            indexMask = -1739034385
            lengthMask = -1938282051
            seedMask = 1063333009
            encodedBytes = byteArrayOf()
        }

        // Builds a reflective member name from the decoder table
        private fun decodeName(initial: Byte, position: Int, count: Int): String {
            // The running value starts at initial + 111 and the table cursor at 3 - position * 4,
            // and each following byte is the running value minus the next table entry.
            var tablePosition = 3 - position * 4
            val table = decoderTable
            // The name holds count * 3 + 1 bytes; with count 0 it is a single byte and the table
            // is never read.
            val last = count * 3
            var value = initial + 111
            val result = ByteArray(last + 1)
            var index = 0
            // init$0 makes the table non-null, so in practice this adjustment does not run.
            if (table == null) {
                value = -value + tablePosition
            }
            while (true) {
                tablePosition++
                result[index] = value.toByte()
                if (index == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                value = -table!![tablePosition] + value
            }
        }

        @JvmStatic
        fun `init$0`() {
            // Must run before decodeName, which reads this table.
            decoderTable = byteArrayOf()
            decoderTableTag = 44
        }
    }
}
