/*
 * Supplies one authentication-request device parameter. getSDKReferenceNumber decodes a lookup key
 * with the companion's decryptString, reads that key from the StringSource, and wraps the text as
 * a success value or a NULL_OR_BLANK failure. The companion's static state is set in its init
 * block before any call. That state is four key chars, a byte table and counters kept modulo 128,
 * and decryptString reads it every round while fetching helper methods through MethodCache. The
 * nested ClassVerifier keeps its own byte tables and a long key, set up the same way, and uses
 * decoded names for reflective lookups.
 */
package atd.parameter

import android.app.Application
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.spatial.a_2
import atd.cipher.BlockCursor
import atd.cipher.KeyedCursor
import atd.config.ConfigHolder
import atd.runtime.MethodCache
import atd.source.ApplicationStringSource
import atd.source.StringSource
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * Only the private constructor stores the source; the application argument is not kept as a
 * property.
 */
class StringSourceParameter private constructor(
    application: Application,
    private val parameters: StringSource
) : AuthenticationRequestParameters() {

    /**
     * Public entry point: it always wraps the same Application in an ApplicationStringSource, so
     * callers cannot supply another StringSource.
     */
    constructor(application: Application) : this(application, ApplicationStringSource(application))

    /**
     * A non-null read becomes Success.StringValue and null becomes Failure with NULL_OR_BLANK. No
     * blank check is made on the text itself, so whitespace returned by the source still counts as
     * a success.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        // cycleC becomes (cycleD + 71) mod 128. With cycleD at its initial 1, step is 72, cycleC
        // becomes 72, and the even step picks the else branch.
        val step = cycleD + 71
        cycleC = step % 128

        val key = arrayOfNulls<Any>(1)
        val value: String?
        if (step % 2 != 0) {
            // The branches differ only in the length passed. View.combineMeasuredStates(0, 0)
            // yields 0, so the length is 88 shl 0 = 88 here and 27 − 0 = 27 below.
            decryptString("", 88 shl View.combineMeasuredStates(0, 0), key)
            // key is a one-slot out array: decryptString writes its result into key[0], which is
            // cast and interned before the read.
            value = this.parameters.read((key[0] as String).intern())
        } else {
            decryptString("", 27 - View.combineMeasuredStates(0, 0), key)
            value = this.parameters.read((key[0] as String).intern())
        }
        if (value != null) {
            val result: DeviceParameterResult = DeviceParameterResult.Success.StringValue(value)
            // cycleD is advanced to (cycleC + 11) mod 128 only on the success path; the failure
            // return leaves it unchanged.
            val next = cycleC + 11
            cycleD = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Static state shared by every instance. Nothing here is synchronized, and each decryptString
     * call rewrites rotatingIndexA and rotatingIndexB.
     */
    companion object {
        /**
         * The four key chars are read in every round of decryptString; initKeyChars assigns them
         * from the init block.
         */
        private var keyCharB: Char = '\u0000'
        private var keyCharC: Char = '\u0000'
        private var keyCharD: Char = '\u0000'
        private var keyCharE: Char = '\u0000'
        /**
         * Byte table walked by decryptKeyedStringA from index i * 4 + 4 onward.
         */
        private var stringKeyBytes: ByteArray? = null
        private var stringKeyOffset: Int = 0
        /**
         * Each update takes the value % 128, keeping these counters in 0..127. rotatingIndexA and
         * rotatingIndexB are only rewritten from each other, and the parity of cycleC picks the
         * decode length in getSDKReferenceNumber.
         */
        private var rotatingIndexA: Int = 0
        private var rotatingIndexB: Int = 0
        private var cycleA: Int = 0
        private var cycleB: Int = 0
        private var cycleC: Int = 0
        private var cycleD: Int = 0

        // Static initializer to initialize keys and offsets
        init {
            // Order matters: the table and the key chars must be set before any decode runs.
            // Constructing ClassVerifier below also forces its companion init to run.
            initStringKey()
            rotatingIndexA = 0
            rotatingIndexB = 1
            cycleA = 0
            cycleB = 1
            cycleC = 0
            cycleD = 1
            initKeyChars()
            ViewConfiguration.getScrollDefaultDelay()
            ClassVerifier(0.toByte())
            // cycleA is 0 here, so step is 55 and cycleB becomes 55. The odd step skips the throw.
            val step = cycleA + 55
            cycleB = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Decodes an obfuscated string two chars at a time, each block in 16 rounds.
        private fun decryptString(s: String?, length: Int, os: Array<Any?>) {
            var chars: CharArray? = null
            if (s != null) {
                chars = s.toCharArray()
                rotatingIndexA = (rotatingIndexB + 107) % 128
            }
            val input = chars!!
            // Only the reflective call at the end of each block moves the cursor's position, so
            // the loop ends only if that method advances it.
            val cursor = BlockCursor()
            val out = CharArray(input.size)
            cursor.position = 0
            val pair = CharArray(2)

            while (cursor.position < input.size) {
                val position = cursor.position
                rotatingIndexA = (rotatingIndexB + 75) % 128
                pair[0] = input[position]
                pair[1] = input[position + 1]
                rotatingIndexB = (rotatingIndexA + 105) % 128

                // sum restarts at 58224 for every pair. After 16 rounds it has dropped by 16 ×
                // 40503 = 648048 to −589824, with no Int overflow.
                var sum = 58224

                repeat(16) {
                    rotatingIndexA = (rotatingIndexB + 79) % 128
                    val intType = Int::class.java

                    val right = pair[1]
                    val left = pair[0]
                    // The keyCharC term keeps only its low 16 bits: toInt takes the low 32 bits of
                    // the xored Long and toChar the low 16.
                    val mixed = (left.code + sum) xor
                            ((left.code shl 4) + (keyCharC.code.toLong() xor 0x4e755591b4a52acaL).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    val decoded = try {
                        // If MethodCache.find yields null for the id, the method comes from
                        // MethodCache.resolve. That call takes numbers built from Android
                        // framework calls and a name from decryptKeyedStringA. Both halves of a
                        // round use the same id.
                        var method = MethodCache.find(-889072261)
                        if (method == null) {
                            val packed = ExpandableListView.getPackedPositionForGroup(0)
                            method = MethodCache.resolve(
                                18 - (ViewConfiguration.getTapTimeout() shr 16),
                                (if (packed < 0L) -1 else if (packed == 0L) 0 else 1).toChar(),
                                2071 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                -1006174884, false, decryptKeyedStringA(0, 0, 0),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, right.code, mixed, shifted, keyCharB.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps whatever the target throws in
                        // InvocationTargetException. Rethrowing the cause surfaces the original
                        // exception, and the wrapper itself is thrown when there is no cause.
                        throw e.cause ?: e
                    }
                    // pair[1] must be written before the second half, because mixed2 and shifted2
                    // are built from this new value.
                    pair[1] = decoded

                    val left2 = pair[0]
                    val mixed2 = (decoded.code + sum) xor
                            ((decoded.code shl 4) + (keyCharE.code.toLong() xor 0x4e755591b4a52acaL).toInt().toChar().code)
                    val shifted2 = decoded.code ushr 5
                    pair[0] = try {
                        var method = MethodCache.find(-889072261)
                        if (method == null) {
                            method = MethodCache.resolve(
                                18 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 2071,
                                -1006174884, false, decryptKeyedStringA(0, 0, 0),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, left2.code, mixed2, shifted2, keyCharD.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // sum changes only after both halves, so the two halves of a round see the
                    // same sum.
                    sum -= 40503
                }
                val index = cursor.position
                // No call inside the rounds receives the cursor. The position read here is
                // therefore the one the pair came from.
                out[index] = pair[0]
                out[index + 1] = pair[1]

                // Advances the cursor to the next block.
                try {
                    var method = MethodCache.find(-1846873014)
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        method = MethodCache.resolve(
                            30 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                            (29843 - View.resolveSize(0, 0)).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 2533,
                            -1628578707, false, decryptKeyedStringA(0, 1, 0),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // A length larger than out.size makes the String constructor throw an
            // IndexOutOfBoundsException.
            os[0] = String(out, 0, length)
        }

        /**
         * Must run before decryptString, which reads keyCharB through keyCharE in every round.
         */
        fun initKeyChars() {
            keyCharE = '\ud91d'
            keyCharD = '\ubdd3'
            keyCharC = '\u4eab'
            keyCharB = '\u975d'
        }

        /**
         * Builds count * 4 + 1 bytes. The first is s * 3 + 65, and each later byte adds the next
         * table byte to the running value, truncated to a byte. Every call here passes count 0, so
         * one byte is stored and returned before the table is read.
         */
        private fun decryptKeyedStringA(i: Int, s: Short, count: Int): String {
            val bytes = stringKeyBytes
            val last = count * 4
            var value = s * 3 + 65
            var offset = i * 4 + 4
            val str = ByteArray(last + 1)
            var index = 0
            // With a null table, the first byte is raised by the starting offset i * 4 + 4, and
            // reading starts one position later.
            if (bytes == null) {
                val previous = offset
                offset++
                value += previous
            }
            while (true) {
                str[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    // Each byte becomes the char with the same low 8 bits.
                    return String(str, Charsets.ISO_8859_1)
                }
                // Reached only while index < last, so a table shorter than offset + last throws
                // ArrayIndexOutOfBoundsException.
                val b = bytes!![offset]
                offset++
                value += b
                index = next
            }
        }

        /**
         * Called first in the companion init, before anything reads stringKeyBytes.
         */
        fun initStringKey() {
            stringKeyBytes = "".toByteArray()
            stringKeyOffset = 179
        }
    }

    /**
     * The constructor does no work itself; constructing an instance from the outer init is what
     * runs the companion init below.
     */
    class ClassVerifier private constructor() {

        constructor(b: Byte) : this()

        companion object {
            // stringKeyBytesB feeds decryptKeyedStringC and stringKeyBytesC feeds
            // decryptKeyedStringB. verifyClass also reads byte 48 of stringKeyBytesB and the low
            // bit of stringKeyIndexB.
            private var stringKeyBytesB: ByteArray? = null
            private var stringKeyIndexB: Int = 0
            private var stringKeyBytesC: ByteArray? = null
            private var stringKeyOffsetC: Int = 0
            private var rotatingIndexC: Int = 0
            private var rotatingIndexD: Int = 0
            private var initIndex: Int = 0
            private var counter: Int = 0
            // Xored with a fixed constant to form the per-char mask in decryptLongString.
            private var keyLong: Long = 0

            // Static initializer to initialize keys and offsets
            init {
                // stringKeyIndexB starts at 0 and becomes 199 in initStringKeyB, so its low bit is
                // 1 once this block finishes.
                stringKeyIndexB = 0
                stringKeyBytesC = null
                initStringKeyC()

                rotatingIndexC = 0
                rotatingIndexD = 1

                initStringKeyB()

                initIndex = 0
                counter = 1

                keyLong = -2384400606932082399L
            }

            // Makes two passes. The first turns each char into a Long through a reflective call
            // given the char code and the cursor, then xors it with the mask. The second narrows
            // each Long to a Char. The output length equals the input length, and a null s fails
            // at chars!!.
            private fun decryptLongString(s: String?, key: Int, os: Array<Any?>) {
                var chars: CharArray? = null
                if (s != null) {
                    val step = rotatingIndexC + 123
                    rotatingIndexD = step % 128
                    if (step % 2 == 0) {
                        chars = s.toCharArray()
                        87 / 0
                    } else {
                        chars = s.toCharArray()
                    }
                }
                val input = chars!!
                val cursor = KeyedCursor()
                // The key reaches the per-char call only through the cursor, which is passed as
                // both object arguments.
                cursor.key = key
                val length = input.size
                val decoded = LongArray(length)
                cursor.position = 0

                // The reflective advance call is the only thing moving position in either loop.
                // Resetting it to 0 between the loops restarts the second pass at the first char.
                while (cursor.position < input.size) {
                    val position = cursor.position
                    rotatingIndexD = (rotatingIndexC + 5) % 128
                    val c = input[position]
                    val value = try {
                        var method = MethodCache.find(-1752921175)
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = MethodCache.resolve(
                                View.resolveSizeAndState(0, 0, 0) + 26,
                                (48902 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                                (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 2389,
                                -1736203378, false, decryptKeyedStringB(0, 0, 0),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, c.code, cursor, cursor) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The mask is the same for every char; only the low 16 bits of the result
                    // survive the later conversion to Char.
                    decoded[position] = value xor (keyLong xor 0xdb81d76512260578uL.toLong())

                    // Advances the cursor to the next char.
                    try {
                        var method = MethodCache.find(-1809509814)
                        if (method == null) {
                            method = MethodCache.resolve(
                                TextUtils.indexOf("", "", 0, 0) + 25,
                                (44630 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                1831 - TextUtils.getCapsMode("", 0, 0),
                                -1692255635, false, decryptKeyedStringB(0, 1, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }

                val charArray = CharArray(length)
                cursor.position = 0
                while (cursor.position < input.size) {
                    val position = cursor.position
                    // toInt keeps the low 32 bits and toChar the low 16, so higher bits of the
                    // xored Long are dropped.
                    charArray[position] = decoded[position].toInt().toChar()
                    try {
                        var method = MethodCache.find(-1809509814)
                        if (method == null) {
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            method = MethodCache.resolve(
                                25 - TextUtils.getTrimmedLength(""),
                                ((ViewConfiguration.getScrollBarSize() shr 8) + 44630).toChar(),
                                1832 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                                -1692255635, false, decryptKeyedStringB(0, 1, 0),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                os[0] = String(charArray)
            }

            // Resolves a class, a static method and a field by decoded names and checks them reflectively.
            private fun verifyClass() {
                // initIndex becomes (counter + 103) mod 128. With counter at its initial 1 this is
                // 104, an even step, so the else branch runs.
                val step = counter + 103
                initIndex = step % 128
                if (step % 2 != 0) {
                    val mask = (stringKeyIndexB and 1).toByte()
                    val marker = stringKeyBytesB!![48]
                    val os = arrayOfNulls<Any>(1)
                    decryptKeyedStringC(mask.toShort(), (-mask).toByte(), marker.toInt(), os)
                    Class.forName(os[0] as String).getField("AuthenticationRequestParameters").get(null)
                    85 / 0
                } else {
                    val mask = (stringKeyIndexB and 1).toByte()
                    val marker = stringKeyBytesB!![48]
                    val os = arrayOfNulls<Any>(1)
                    decryptKeyedStringC(mask.toShort(), (-mask).toByte(), marker.toInt(), os)
                    a_2.v(os[0] as String, "AuthenticationRequestParameters", null)
                }

                val data = try {
                    val flags = stringKeyIndexB
                    val mask = (flags and 1).toByte()
                    val bytes = stringKeyBytesB
                    val marker = bytes!![48]
                    val os = arrayOfNulls<Any>(1)
                    decryptKeyedStringC(mask.toShort(), (-mask).toByte(), marker.toInt(), os)
                    val type = Class.forName(os[0] as String)
                    val marker2 = bytes[48]
                    val os1 = arrayOfNulls<Any>(1)
                    // The second name uses byte 48 as s, ORs it with 0x1a for the offset base, and
                    // takes the low bit of the index as i. With that bit at 1, the name has 28 − 9
                    // = 19 bytes.
                    decryptKeyedStringC(marker2.toShort(), (marker2.toInt() or 0x1a).toByte(), flags and 1, os1)
                    val method = type.getMethod(os1[0] as String)
                    // invoke(null) requires the resolved method to be static; otherwise it throws
                    // NullPointerException.
                    method.isAccessible = true
                    method.invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val value = ConfigHolder::class.java.getField("").get(null)
                try {
                    val friction = ViewConfiguration.getScrollFriction()
                    val os1 = arrayOfNulls<Any>(1)
                    decryptLongString(
                        "",
                        47042 - (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1),
                        os1
                    )
                    val name = (os1[0] as String).intern()
                    // Looked up on the Set interface with one Any parameter, so data must be a Set
                    // at run time or invoke throws IllegalArgumentException.
                    val method = Set::class.java.getMethod(name, Any::class.java)
                    method.isAccessible = true
                    method.invoke(data, value) as Boolean
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val next = counter + 21
                // initIndex is recomputed from counter, not from its previous value.
                initIndex = next % 128
                if (next % 2 != 0) {
                    1 / 0
                }
            }

            // Produces 1 − s * 3 bytes. The first depends only on b, and each later byte subtracts
            // the next table byte, starting at index i * 3 + 4. Every call here passes s = 0, so
            // one byte is stored and the table is never read.
            private fun decryptKeyedStringB(i: Int, b: Byte, s: Short): String {
                var value = 116 - b * 2
                val bytes = stringKeyBytesC
                var offset = i * 3 + 4
                val scaled = s * 3
                val str = ByteArray(1 - scaled)
                val last = 0 - scaled
                // With a null table, the first byte becomes last − offset instead, ignoring b.
                if (bytes == null) {
                    var next = offset
                    next++
                    value = -offset + last
                    offset = next
                }
                var index = 0
                while (true) {
                    str[index] = value.toByte()
                    if (index == last) {
                        return String(str, Charsets.ISO_8859_1)
                    }
                    index++
                    val b1 = bytes!![offset]
                    offset++
                    value = -b1 + value
                }
            }

            // Writes 28 − i * 9 bytes into os[0]. Each later byte subtracts the next table byte
            // plus 5. offset starts at b + 4 and is incremented before each read, so the first
            // table byte used is at b + 5. An i above 3 gives a negative array size, and with i =
            // 1 there are 19 bytes.
            private fun decryptKeyedStringC(s: Short, b: Byte, i: Int, os: Array<Any?>) {
                val bytes = stringKeyBytesB
                var value = 103 - s * 6
                var offset = b + 4
                val scaled = i * 9
                val str = ByteArray(28 - scaled)
                val last = 27 - scaled
                if (bytes == null) {
                    // A null table lowers only the first byte, by offset + 5.
                    value = value + -offset - 5
                }
                var index = 0
                while (true) {
                    str[index] = value.toByte()
                    offset++
                    if (index == last) {
                        os[0] = String(str, Charsets.ISO_8859_1)
                        return
                    }
                    index++
                    value = value + -bytes!![offset] - 5
                }
            }

            // Must run before verifyClass, which reads index 48 of this table and the low bit of
            // stringKeyIndexB.
            fun initStringKeyB() {
                stringKeyBytesB = "".toByteArray()
                stringKeyIndexB = 199
            }

            fun initStringKeyC() {
                // Sets the table that decryptKeyedStringB walks from index i * 3 + 4.
                stringKeyBytesC = "".toByteArray()
                stringKeyOffsetC = 186
            }
        }
    }
}
