/*
 * Supplies one authentication-request device parameter. It decodes a lookup key from tables in the
 * companion object, asks the DeviceLookup for the value stored under that key, and turns a
 * non-null value into a DeviceParameterResult. getSDKReferenceNumber computes the decode arguments
 * from ViewConfiguration and TextUtils calls and hands them to decode, which returns its string
 * through a one-element array. decode calls helpers that MethodResolver finds or resolves by
 * reflection, and decodeName builds the member names passed to resolve. The tables, keys and
 * counters are static and shared by every instance; the companion init block sets them before any
 * instance method runs.
 */
package atd.q

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.spatial.a_2
import atd.b.MethodResolver
import atd.bc.DecodeState
import atd.s.DeviceData
import atd.s.DeviceLookup
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * The private primary constructor takes the lookup directly; the public constructor builds a
 * DeviceData from the application and delegates here.
 */
class SdkAppIdParameter private constructor(
    application: Application,
    private val deviceLookup: DeviceLookup
) : AuthenticationRequestParameters() {

    /**
     * Constructs the [SdkAppIdParameter]
     *
     * @param application [Application] handed to the [DeviceData] lookup
     */
    constructor(application: Application) : this(
        application,
        DeviceData(application)
    )

    /**
     * Returns the result of a_2.g on the parsed value; a Failure with NULL_OR_BLANK is returned
     * when the lookup or the parse gives null.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        callCounter = (callCounterMirror + 107) % 128
        val lookup = deviceLookup
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The sign of the global action key timeout picks the key: a positive timeout gives -16,
        // zero gives -15 and a negative one gives -14.
        val key = -15 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
        // Any key repeat timeout below 65536 ms shifts to 0, so start is then exactly -1755777103.
        val start = -1755777103 + (ViewConfiguration.getKeyRepeatTimeout() shr 16)
        val shift = (114 - TextUtils.getOffsetBefore("", 0)).toShort()
        val mask = (-1 - TextUtils.lastIndexOf("", '0')).toByte()
        // As with start, any tap timeout below 65536 ms leaves seed at 1790300295.
        val seed = 1790300295 - (ViewConfiguration.getTapTimeout() shr 16)
        // Serves as an out-parameter: decode stores its String in slot 0, and the cast on the next
        // lookup relies on that.
        val result = arrayOfNulls<Any>(1)
        decode(key, start, shift, mask, seed, result)
        // intern() returns the canonical String instance for the decoded key before it is used for
        // the lookup.
        val value = lookup.lookup((result[0] as String).intern())
        if (value != null) {
            // The counter pair is advanced modulo 128, and the parity of the unreduced step
            // selects which branch runs.
            val step = callCounter + 59
            callCounterMirror = step % 128
            if (step % 2 == 0) {
                com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(value)
                throw NullPointerException()
            }
            val parsed = com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(value)
            if (parsed != null) {
                val success = a_2.g(parsed)
                callCounter = (callCounterMirror + 21) % 128
                return success
            }
        }
        // Reached when the lookup returns null or the parsed value is null.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Holds a thread priority that is shared statically and refreshed only now and then.
     */
    class CounterHolder private constructor() {

        /**
         * The marker byte is ignored; the companion init block calls this constructor with 0.
         */
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter = 0

            @JvmField
            var cached = 0

            // The counter value before the increment decides the refresh: 0, 9461695, 18923390 and
            // so on re-read the current thread's priority, and every other call returns the cached
            // one. The first call therefore always reads the real priority.
            @JvmStatic
            fun nextPriority(): Int {
                val id = counter
                counter = id + 1
                if (id % 9461695 != 0) return cached
                cached = Thread.currentThread().priority
                return cached
            }
        }
    }

    companion object {
        /**
         * Source bytes for decodeName; it stays empty after initDecodeTable.
         */
        private var decodeTable: ByteArray? = null
        private var decodeTableSeed = 0
        /**
         * Passed as the second argument of the reflective length call, and also added to the
         * length that is read from the tables.
         */
        private var charDelta = 0
        /**
         * Passed to the reflective call that produces the first decoded character.
         */
        private var seedKey = 0
        /**
         * When non-null, decode reads the encoded text from this array; when null, it reads from
         * shortTable.
         */
        private var byteTable: ByteArray? = null
        private var shortTable: ShortArray? = null
        /**
         * Base offset into the text tables, combined with start to find the length entry and the
         * first character.
         */
        private var tableOffset = 0
        /**
         * Each counter pair is updated modulo 128, so every value stays in 0..127.
         */
        private var decodeCounter = 0
        private var decodeCounterMirror = 0
        private var initCounter = 0
        private var initCounterMirror = 0
        private var callCounter = 0
        private var callCounterMirror = 0

        /**
         * initDecodeTable and initDecoderKeys must both run before any decode. The other calls
         * here have their results discarded.
         */
        init {
            initDecodeTable()
            decodeCounter = 0
            decodeCounterMirror = 1
            initCounter = 0
            initCounterMirror = 1
            callCounter = 0
            callCounterMirror = 1
            initDecoderKeys()
            Color.rgb(0, 0, 0)
            TextUtils.indexOf("", "", 0)
            ViewConfiguration.getMinimumFlingVelocity()
            TextUtils.indexOf("", '0', 0)
            View.MeasureSpec.getSize(0)
            CounterHolder(0.toByte())
            // Both counters were just reset, so this gives (1 + 115) % 128 = 116.
            initCounter = (initCounterMirror + 115) % 128
        }

        @JvmStatic
        fun initDecoderKeys() {
            // byteTable is set to a non-null empty array, so decode takes its byte-array branches
            // and not its shortTable ones.
            tableOffset = -455138822
            charDelta = -1938282054
            seedKey = 422708847
            byteTable = byteArrayOf()
        }

        @JvmStatic
        fun initDecodeTable() {
            decodeTable = byteArrayOf()
            decodeTableSeed = 152
        }

        // Runs the block and rethrows the cause of a failed reflective call.
        private inline fun <T> unwrapped(block: () -> T): T =
            try {
                // A reflective call wraps any exception the target throws in
                // InvocationTargetException, so the cause is what reaches the caller.
                block()
            } catch (e: Throwable) {
                // A Throwable with a null cause, for example a ClassCastException from a cast
                // inside block, is rethrown unchanged.
                throw e.cause ?: e
            }

        // Decodes a string from the key tables into out[0].
        private fun decode(key: Int, start: Int, shift: Short, mask: Byte, seed: Int, out: Array<Any?>) {
            // DecodeState carries offset, count, current and previous between this method and the
            // reflectively called helper.
            val state = DecodeState()
            val builder = StringBuilder()
            val delta = charDelta
            val intType = Int::class.javaPrimitiveType
            // The reflective helper returns either a length or -1. A result of -1 means the length
            // must be read from the tables instead.
            var length = unwrapped {
                val args = arrayOf<Any?>(key, delta)
                var method = MethodResolver.find(-978326600)
                // A null result from find means the method is not yet available, so it is resolved
                // from a name built by decodeName along with its parameter types.
                if (method == null) {
                    val nameLength = 30 - TextUtils.indexOf("", "")
                    val nameChar = (KeyEvent.getDeadChar(0, 0) + 38567).toChar()
                    val nameSeed = TextUtils.getCapsMode("", 0, 0) + 1473
                    method = MethodResolver.resolve(
                        nameLength, nameChar, nameSeed, -894909537,
                        false, decodeName(0, -1, 0), arrayOf<Class<*>?>(intType, intType)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            }
            // An Int flag marks the table path; it also adds 1 to the starting offset further
            // down.
            val fromBytes = if (length == -1) 1 else 0
            if (fromBytes != 0) {
                decodeCounterMirror = (decodeCounter + 47) % 128
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    var index = 0
                    // Maps each byte through a one-argument reflective helper into copy. Each pass
                    // uses the parity of the counter step to choose between the two resolver
                    // blocks.
                    while (index < size) {
                        val step = decodeCounter + 123
                        decodeCounterMirror = step % 128
                        if (step % 2 == 0) {
                            val current = bytes[index]
                            val value = unwrapped {
                                val args = arrayOf<Any?>(current.toInt())
                                var method = MethodResolver.find(-1532899889)
                                if (method == null) {
                                    val nameLength = 24 - Color.argb(0, 0, 0, 0)
                                    val nameChar = (AndroidCharacter.getMirror('0').code + 61792).toChar()
                                    val nameSeed = 2461 - ImageFormat.getBitsPerPixel(0)
                                    method = MethodResolver.resolve(
                                        nameLength, nameChar, nameSeed, -1415125528,
                                        false, decodeName(0, -1, 1), arrayOf<Class<*>?>(intType)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Byte
                            }
                            copy[index] = value
                            continue
                        }
                        val current = bytes[index]
                        val value = unwrapped {
                            val args = arrayOf<Any?>(current.toInt())
                            var method = MethodResolver.find(-1532899889)
                            if (method == null) {
                                val nameLength = 24 - TextUtils.indexOf("", "", 0, 0)
                                val nameChar = (Color.red(0) + 61840).toChar()
                                val nameSeed = Color.alpha(0) + 2462
                                method = MethodResolver.resolve(
                                    nameLength, nameChar, nameSeed, -1415125528,
                                    false, decodeName(0, -1, 1), arrayOf<Class<*>?>(intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Byte
                        }
                        copy[index] = value
                        index++
                    }
                    // Only the local reference is replaced, and byteTable itself keeps its
                    // contents.
                    bytes = copy
                }
                // The length entry is read from byteTable when the mapped copy exists, and from
                // shortTable otherwise.
                if (bytes != null) {
                    decodeCounterMirror = (decodeCounter + 47) % 128
                    val table = byteTable
                    val offset = tableOffset
                    val index = unwrapped {
                        val args = arrayOf<Any?>(start, offset)
                        var method = MethodResolver.find(-978326600)
                        if (method == null) {
                            val nameLength = (ViewConfiguration.getEdgeSlop() shr 16) + 30
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val nameChar = ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 38566).toChar()
                            val maxVolume = AudioTrack.getMaxVolume()
                            val nameSeed = 1474 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                            method = MethodResolver.resolve(
                                nameLength, nameChar, nameSeed, -894909537,
                                false, decodeName(0, -1, 0), arrayOf<Class<*>?>(intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    }
                    // The entry and charDelta are each XORed with the constant and then summed,
                    // and the sum is truncated to a byte. The length on this path is therefore
                    // -128..127.
                    length = ((table!![index].toLong() xor 0x778960e98c7829b5L).toInt().toByte() +
                            (charDelta.toLong() xor 0x778960e98c7829b5L).toInt()).toByte().toInt()
                } else {
                    // On the shortTable path the same sum is truncated to a short, so the length
                    // falls in -32768..32767.
                    length = ((shortTable!![start + (tableOffset.toLong() xor 0x778960e98c7829b5L).toInt()].toLong() xor 0x778960e98c7829b5L).toInt().toShort() +
                            (charDelta.toLong() xor 0x778960e98c7829b5L).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length skips decoding entirely, and out[0] gets an empty string.
            if (length > 0) {
                val base = start + length - 2 + (tableOffset.toLong() xor 0x778960e98c7829b5L).toInt()
                val extra: Int
                if (fromBytes != 0) {
                    decodeCounter = (decodeCounterMirror + 119) % 128
                    extra = 1
                } else {
                    extra = 0
                }
                // The byte path starts one entry further along than the shortTable path.
                state.offset = base + extra
                val key2 = seedKey
                // The helper returns the builder it was passed. The first character is whatever
                // the helper leaves in state.current.
                val target = unwrapped {
                    val args = arrayOf<Any?>(state, seed, key2, builder)
                    var method = MethodResolver.find(1421326159)
                    if (method == null) {
                        val nameLength = TextUtils.lastIndexOf("", '0', 0, 0) + 45
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val nameChar = (31793 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                        val nameSeed = Color.rgb(0, 0, 0) + 16777856
                        method = MethodResolver.resolve(
                            nameLength, nameChar, nameSeed, 1538301800,
                            false, decodeName(0, -1, decodeTable!!.size.toByte()),
                            arrayOf<Class<*>?>(Any::class.java, intType, intType, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                }
                (target as StringBuilder).append(state.current)
                // Each later character is formed from the previous character plus a decoded delta,
                // so previous must be kept current.
                state.previous = state.current
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val copy = ByteArray(size)
                    for (index in 0 until size) {
                        decodeCounterMirror = (decodeCounter + 49) % 128
                        // XORing with the constant and truncating to a byte keeps only the low
                        // byte of the key combined with each entry.
                        copy[index] = (bytes[index].toLong() xor 0x778960e98c7829b5L).toInt().toByte()
                    }
                    decodeCounter = (decodeCounterMirror + 75) % 128
                    bytes = copy
                }
                var position: Int
                val useBytes: Int
                // Both branches start the count at 1 because one character is already in the
                // builder.
                if (bytes != null) {
                    decodeCounterMirror = (decodeCounter + 23) % 128
                    decodeCounter = (decodeCounterMirror + 17) % 128
                    position = 1
                    useBytes = 1
                } else {
                    position = 1
                    useBytes = 0
                }
                // count runs from 1 to length - 1, so the output holds length characters. For
                // example, a length of 3 gives the first character plus two more.
                while (true) {
                    state.count = position
                    if (state.count >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        decodeCounter = (decodeCounterMirror + 7) % 128
                        // Reads at the current offset and then decrements it, so the table is
                        // walked backwards.
                        val encoded = (byteTable!![state.offset--].toLong() xor 0x778960e98c7829b5L).toInt().toByte()
                        // The character code is previous plus ((encoded + shift) truncated to a
                        // byte, XORed with mask), then narrowed to a Char.
                        state.current = (state.previous.code + ((encoded + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val encoded = (shortTable!![state.offset--].toLong() xor 0x778960e98c7829b5L).toInt().toShort()
                        state.current = (state.previous.code + ((encoded + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    position = state.count + 1
                }
            }
            out[0] = builder.toString()
        }

        // Builds a member name from the decode table.
        private fun decodeName(count: Int, start: Short, initial: Byte): String {
            val table = decodeTable
            // The output holds count * 3 + 1 bytes.
            val last = count * 3
            var pos = start + 4
            var value = initial + 111
            val result = ByteArray(last + 1)
            var index: Int
            // The value is adjusted by -pos only when the table is missing. The table is read only
            // after the first byte has been stored.
            if (table == null) {
                value = -pos + value
                index = 0
            } else {
                index = 0
            }
            while (true) {
                pos++
                result[index] = value.toByte()
                val next = index + 1
                // With count 0, which is what every caller passes, the loop stores one byte,
                // (initial + 111) truncated, and returns before reading the table. For example, an
                // initial of 1 stores 112.
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Each following byte subtracts the next table entry from the running value.
                value = -table!![pos] + value
                index = next
            }
        }
    }
}
