/*
 * Supplies one device parameter for authentication requests by looking up a value in a settings
 * source under a key string that is built at runtime, then converting and wrapping it. The public
 * constructor obtains that settings source from atd.s.getSDKAppID, and getSDKReferenceNumber
 * chains the lookup, a conversion helper and a_2.g, falling back to a NULL_OR_BLANK failure when
 * any step yields null. The companion object holds shared mutable state (key constants, a byte
 * table and counters kept in 0..127 by modulo 128), set once in its initializer before any decode
 * runs. decrypt reads that state and fetches its per-character steps as reflective Methods through
 * atd.b.getSDKEphemeralPublicKey.getSDKTransactionID, and buildLookupString supplies some of their
 * lookup arguments.
 */
package atd.x

import android.app.Application
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.spatial.a_2
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

class getMessageVersion private constructor(
    application: Application,
    private val settingsSource: atd.s.AuthenticationRequestParameters,
) : com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {

    /**
     * Callers pass only the Application; the settings source is derived from it here and kept for
     * every later lookup.
     */
    constructor(application: Application) : this(
        application,
        atd.s.getSDKAppID(application)
    )

    // Reads the stored value under the decoded key and reports it as a boolean parameter.
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        flowStateB = (flowStateA + 27) % 128
        // The key is decoded again on each call, and intern() hands back the pooled instance of
        // that string; a null lookup result skips both let blocks and lands on the Failure
        // fallback.
        return settingsSource.AuthenticationRequestParameters(
            decrypt(
                seed = "",
                input = "",
                seedMask = (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                keyOffset = 594648771 - (android.os.Process.myPid() shr 22),
                key = "\u0000\u0000\u0000\u0000"
            ).intern()
        )?.let {
            // A null from this conversion also falls through to the NULL_OR_BLANK failure rather
            // than producing a result.
            com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(it)
        }?.let {
            val next = flowStateB + 11
            flowStateA = next % 128
            if (next % 2 != 0) {
                DeviceParameterResult.Success.BooleanValue(it)
                throw NullPointerException()
            }
            // The converted value passed through a_2.g is the method's result; apply only advances
            // the shared flow counter and leaves the value unchanged.
            a_2.g(it).apply {
                flowStateA = (flowStateB + 67) % 128
            }
        } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Its state lives in JvmField statics on the companion, so every caller shares one call count
     * and one cached value.
     */
    class RuntimeCounter {

        companion object {
            @JvmField
            var counterA: Int = 0

            @JvmField
            var counterB: Int = 0

            // Refreshes the cached max memory only once every 6030854 calls.
            @JvmStatic
            fun cachedMaxMemory(): Int {
                var i3 = counterB
                // Worked example: the first call sees counterB 0 and refreshes; the next 6030853
                // calls return the cached counterA; the call that sees 6030854 refreshes again.
                // toInt keeps only the low 32 bits of the Long from maxMemory.
                val i2 = i3 % 6030854
                counterB = i3 + 1
                if (i2 == 0) {
                    val runtime = Runtime.getRuntime()
                    val maxMemory = runtime.maxMemory()
                    i3 = maxMemory.toInt()
                    counterA = i3
                }
                return counterA
            }
        }
    }

    companion object {
        /**
         * Byte steps that buildLookupString adds one by one when it builds a string longer than
         * one byte.
         */
        private var decodeTable: ByteArray? = null
        private var charRange: Int = 0
        private var keyInt: Int = 0
        private var keyChar: Char = '\u0000'
        private var keyLong: Long = 0L
        /**
         * These counter pairs are stepped with modulo 128 throughout the companion, so each stays
         * within 0..127.
         */
        private var cursorA: Int = 0
        private var cursorB: Int = 0
        private var slotA: Int = 0
        private var slotB: Int = 0
        private var flowStateA: Int = 0
        private var flowStateB: Int = 0

        /**
         * Order matters: the table and key constants must be set before anything calls decrypt or
         * buildLookupString, since both read them.
         */
        init {
            initDecodeTable()
            cursorA = 0
            cursorB = 1
            slotA = 0
            slotB = 1
            flowStateA = 0
            flowStateB = 1
            initKeys()
            View.resolveSizeAndState(0, 0, 0)
            KeyEvent.getModifierMetaStateMask()
            RuntimeCounter()
            val i = slotA + 99
            slotB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            // These constants only act through decrypt's output step, where each is xored with the
            // same fixed 64-bit mask before use.
            keyLong = 1639195743809173847L
            keyInt = 454293847
            keyChar = '\u19ca'
        }

        @JvmStatic
        fun initDecodeTable() {
            // The table is non-null, so buildLookupString skips the extra length it adds to its
            // first byte when the table is null.
            decodeTable = byteArrayOf()
            charRange = 128
        }

        // Decodes an obfuscated string; the index mixing steps are looked up and invoked reflectively.
        private fun decrypt(seed: String, input: String, seedMask: Char, keyOffset: Int, key: String): String {
            // The working copies of the key and the seed are changed in place as decoding runs, so
            // each output character depends on the ones before it.
            val array: CharArray = key.toCharArray()
            cursorB = (cursorA + 43) % 128
            val array2: CharArray = input.toCharArray()
            cursorB = (cursorA + 67) % 128
            val array3: CharArray = seed.toCharArray()
            val additionalDetails = atd.bc.getAdditionalDetails()
            val array4 = CharArray(array3.size)
            val array5 = CharArray(array.size)
            System.arraycopy(array3, 0, array4, 0, array4.size)
            System.arraycopy(array, 0, array5, 0, array5.size)
            // The seed's first character is xored with seedMask, and the key's third character is
            // shifted by the low 16 bits of keyOffset.
            array4[0] = (array4[0].code xor seedMask.code).toChar()
            array5[2] = (array5[2].code + keyOffset.toChar().code).toChar()
            val output = CharArray(array2.size)
            // The loop index lives on the shared object so the reflective steps, which receive
            // that object, can read and change it; the loop runs once per input character.
            additionalDetails.getSDKAppID = 0
            while (additionalDetails.getSDKAppID < output.size) {
                val keyIndex: Int
                val mixIndex: Int
                try {
                    // Each step Method is first looked up by an int id; only when that returns
                    // null is it built from the longer argument list.
                    var first: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(1399087287)
                    if (first == null) {
                        first = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            View.getDefaultSize(0, 0) + 33,
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 558,
                            1550010512,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    // keyIndex selects the key character used by both mixing steps below.
                    keyIndex = (first as Method).invoke(null, additionalDetails) as Int
                    var second: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-2012229314)
                    if (second == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val length = 36 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                        val fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val mask = (20848 - (if (fraction1 > 0.0f) 1 else if (fraction1 == 0.0f) 0 else -1)).toChar()
                        val offset = 1962 - (ViewConfiguration.getPressedStateDuration() shr 16)
                        val b: Byte = 0
                        val b1 = (b + 1).toByte()
                        second = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            length,
                            mask,
                            offset,
                            -2029455079,
                            false,
                            buildLookupString(b, b1.toInt(), (b1 - 1).toByte()),
                            arrayOf<Class<*>>(Any::class.java)
                        )
                    }
                    mixIndex = (second as Method).invoke(null, additionalDetails) as Int
                } catch (e: Throwable) {
                    // A failure inside invoke arrives wrapped, so its cause is rethrown to surface
                    // the underlying exception.
                    throw e.cause ?: e
                }
                // The seed character is picked cyclically by index modulo 4; for example, index 5
                // reads array4[1].
                val scaled = array4[additionalDetails.getSDKAppID % 4].code * 32718
                val keyChar1 = array5[keyIndex]
                val intType: Class<*> = Int::class.javaPrimitiveType!!
                try {
                    var third: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(795377040)
                    if (third == null) {
                        val length = View.MeasureSpec.getMode(0) + 28
                        val mask = (2469 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                        val offset = TextUtils.lastIndexOf("", '0', 0) + 918
                        val b: Byte = 0
                        val b1: Byte = b
                        third = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            length,
                            mask,
                            offset,
                            544167351,
                            false,
                            buildLookupString(b, b1.toInt(), b1),
                            arrayOf(Any::class.java, intType, intType)
                        )
                    }
                    (third as Method).invoke(null, additionalDetails, scaled, keyChar1.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The second step mixes the seed character at mixIndex with the same key character
                // chosen by keyIndex.
                val scaled1 = array4[mixIndex].code * 32718
                val keyChar2 = array5[keyIndex]
                val mixed: Char
                try {
                    var fourth: Any? = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(1587322507)
                    if (fourth == null) {
                        fourth = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 37,
                            TextUtils.indexOf("", "").toChar(),
                            TextUtils.lastIndexOf("", '0') + 394,
                            1369159340,
                            false,
                            "",
                            arrayOf(intType, intType)
                        )
                    }
                    mixed = (fourth as Method).invoke(null, scaled1, keyChar2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writing the mixed character and the device character back at mixIndex feeds them
                // into the choices made for later characters.
                array5[mixIndex] = mixed
                // This character is read back from the shared object after the reflective steps
                // have run.
                val deviceChar = additionalDetails.getDeviceData
                array4[mixIndex] = deviceChar
                val index = additionalDetails.getSDKAppID
                // The output character is the device character xor the input character xor the
                // three key constants, each unmasked; keyInt's term is narrowed to 32 bits and
                // keyChar's to 16, and the final toChar keeps the low 16 bits.
                output[index] = (deviceChar.code.toLong()
                        xor array2[index].code.toLong()
                        xor (keyLong xor 0x16bf97d81b13f957L)
                        xor (keyInt.toLong() xor 0x16bf97d81b13f957L).toInt().toLong()
                        xor (keyChar.code.toLong() xor 0x16bf97d81b13f957L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                additionalDetails.getSDKAppID = index + 1
            }
            return String(output)
        }

        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        private fun buildLookupString(
            halfLength: Byte,
            offset: Int,
            start: Byte,
        ): String {
            // The string is halfLength*2+1 bytes long; its first byte comes from 103 minus offset,
            // and each later byte adds the table entry at an index that starts at 4 minus twice
            // start. With halfLength 0, as every call site here passes, the loop writes one byte
            // and returns without reading the table.
            var index = 3 - start * 2
            var value = 103 - offset
            val length = halfLength * 2 + 1
            val table = decodeTable
            val bytes = ByteArray(length)
            var pos: Int
            if (table == null) {
                value += length
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                index++
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == length) {
                    // This deprecated constructor puts each byte in the low half of a char with a
                    // zero high byte, which is why the deprecation warning is suppressed above.
                    return java.lang.String(bytes, 0).toString()
                }
                value += table!![index]
                pos = next
            }
        }
    }
}
