/*
 * Reports one device parameter as a DeviceParameterResult. getSDKReferenceNumber deciphers a key
 * name, asks the injected data source for the raw string under that key, parses it as a boolean
 * and returns it wrapped by a_2.g; if the raw value or the parse result is missing, it returns a
 * NULL_OR_BLANK failure. The companion object holds state shared by all instances: cipher keys, a
 * byte table and counters, which its init block sets before any decode can run. decode runs a
 * 16-round cipher over character pairs, and its round helpers are Methods found by id, with names
 * built by buildName.
 */
package atd.q

import android.app.Application
import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.spatial.a_2
import atd.b.getSDKEphemeralPublicKey
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * The primary constructor is private, so instances come only from the secondary constructor, which
 * builds the data source from the Application; the application parameter itself is not kept.
 */
class BuildConfig private constructor(
    application: Application,
    private val dataSource: atd.s.AuthenticationRequestParameters
) : com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {
    /**
     * Everything here is shared by every instance, and decode needs the keys and the byte table in
     * place; the init block sets both before anything else can call in.
     */
    companion object {
        /**
         * buildName reads this table only after writing its first byte, so an empty table is
         * enough whenever a one-byte name is requested.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed: Int = 0
        private var secondKeyA: Char = '\u0000'
        private var firstKeyA: Char = '\u0000'
        private var secondKeyB: Char = '\u0000'
        private var firstKeyB: Char = '\u0000'
        /**
         * These counters move modulo 128. decode updates decodeCounterA and decodeCounterB, and
         * getSDKReferenceNumber updates callCounter and callCounterNext.
         */
        private var decodeCounterA: Int = 0
        private var decodeCounterB: Int = 0
        private var initCounter: Int = 0
        private var initCounterNext: Int = 0
        private var callCounter: Int = 0
        private var callCounterNext: Int = 0

        /**
         * Runs once when the class loads, so initNameTable and initKeys have already run before
         * any instance can reach decode.
         */
        init {
            nameSeed = 0
            initNameTable()
            decodeCounterA = 0
            decodeCounterB = 1
            initCounter = 0
            initCounterNext = 1
            callCounter = 0
            callCounterNext = 1
            initKeys()
            TextUtils.getOffsetAfter("", 0)
            // The constructor body is empty; creating the object only makes sure ElapsedClock and
            // its companion are loaded.
            ElapsedClock(0.toByte())
            initCounterNext = (initCounter + 87) % 128
        }

        @JvmStatic
        fun initKeys() {
            // firstKeyA and firstKeyB feed the step that rewrites the right half of each pair, and
            // secondKeyA and secondKeyB feed the step that rewrites the left half.
            secondKeyA = '\u46c2'
            secondKeyB = '\u106b'
            firstKeyA = '\uc389'
            firstKeyB = '\uc646'
        }

        @JvmStatic
        fun initNameTable() {
            nameBytes = byteArrayOf()
            // With nameSeed 35, nameSeed and 5 gives 1, which decode passes as the seed for its
            // two round-helper lookups.
            nameSeed = 35
        }

        // Deciphers the encoded string two characters at a time in 16 rounds; the round
        // helpers are looked up by id and resolved reflectively when not yet cached.
        private fun decode(
            encoded: String,
            length: Int,
            out: Array<Any?>
        ) {
            // Each call moves decodeCounterA to decodeCounterB plus 109 and then moves
            // decodeCounterB 73 further, both modulo 128; starting from B = 1, A becomes 110 and B
            // becomes 55.
            val counter = (decodeCounterB + 109) % 128
            decodeCounterA = counter
            decodeCounterB = (counter + 73) % 128
            val chars = encoded.toCharArray()
            // The receiver's getDeviceData field is the read position. After the reset, only the
            // reflective helper called at the end of each pair can change it, so the loop advances
            // and ends only through that call.
            val receiver = atd.bc.ChallengeStatusReceiver()
            val decoded = CharArray(chars.size)
            receiver.getDeviceData = 0
            val pair = CharArray(2)
            while (receiver.getDeviceData < chars.size) {
                var index = receiver.getDeviceData
                pair[0] = chars[index]
                // Reading index + 1 needs the encoded text to have an even length; an odd trailing
                // character throws ArrayIndexOutOfBoundsException.
                index++
                pair[1] = chars[index]
                // The round constant starts at 58224 and drops by 40503 each round, so round two
                // uses 17721 and round three uses -22782; this is plain Int arithmetic and may go
                // negative.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = pair[1]
                    val left = pair[0]
                    // The left half is combined with the round constant, and with itself shifted
                    // left by 4 plus a value derived from firstKeyA. The helper gets this, the
                    // right half, the left half shifted right by 5, and firstKeyB, and returns the
                    // new right half.
                    val mixed = (left.code + sum) xor
                            ((left.code shl 4) + (firstKeyA.code.toLong() xor 0x4e755591b4a52acaL).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    val key = firstKeyB
                    val intType: Class<*> = Int::class.java
                    val newRight = try {
                        val args = arrayOf<Any?>(right.code, mixed, shifted, key.code)
                        var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-889072261)
                        if (method == null) {
                            val lookupLength = 66 - AndroidCharacter.getMirror('0').code
                            val lookupChar = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
                            val lookupOffset = 2072 - ViewConfiguration.getZoomControlsTimeout().sign
                            // nameSeed and 5 is 1, so buildName gets 1, -1 and 0 and returns a
                            // one-byte name of value 65 without reading the table.
                            val seed = (nameSeed and 5).toByte()
                            val negated = (-seed).toByte()
                            method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                lookupLength,
                                lookupChar,
                                lookupOffset,
                                -1006174884,
                                false,
                                buildName(seed.toShort(), negated.toShort(), (negated + 1).toByte()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps an exception thrown by the helper in
                        // InvocationTargetException. Rethrowing the cause gives callers the
                        // helper's own exception, and any other failure passes through as it is.
                        throw e.cause ?: e
                    }
                    // The new right half is stored before the left half is recomputed, so the
                    // second step uses this round's right value and not the old one.
                    pair[1] = newRight
                    val oldLeft = pair[0]
                    val mixedRight = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (secondKeyA.code.toLong() xor 0x4e755591b4a52acaL).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val secondKey = secondKeyB
                    val newLeft = try {
                        val args = arrayOf<Any?>(oldLeft.code, mixedRight, shiftedRight, secondKey.code)
                        var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-889072261)
                        if (method == null) {
                            val lookupLength = 18 - Color.green(0)
                            val lookupChar = (1 - android.os.Process.getElapsedCpuTime().sign).toChar()
                            val lookupOffset = TextUtils.getTrimmedLength("") + 2071
                            val seed = (nameSeed and 5).toByte()
                            val negated = (-seed).toByte()
                            method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                lookupLength,
                                lookupChar,
                                lookupOffset,
                                -1006174884,
                                false,
                                buildName(seed.toShort(), negated.toShort(), (negated + 1).toByte()),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Storing the new left half finishes the round, and the next round starts from
                    // both updated halves.
                    pair[0] = newLeft
                    sum -= 40503
                }
                // Both halves go back to the pair's own position, so the output keeps the input
                // order.
                val position = receiver.getDeviceData
                decoded[position] = pair[0]
                decoded[position + 1] = pair[1]
                try {
                    // This call gets the receiver as both arguments and is the only step in the
                    // loop that can change getDeviceData, so the loop's exit test depends on it.
                    val args = arrayOf<Any?>(receiver, receiver)
                    var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-1846873014)
                    if (method == null) {
                        val lookupLength = TextUtils.getCapsMode("", 0, 0) + 30
                        val lookupChar = (29842 - TextUtils.lastIndexOf("", '0', 0)).toChar()
                        val lookupOffset = 2533 - View.resolveSize(0, 0)
                        // Seed 0 gives buildName 0, -1 and 0, so the name is a single byte of
                        // value 68.
                        val seed = 0.toByte()
                        val negated = (seed - 1).toByte()
                        method = getSDKEphemeralPublicKey.getSDKTransactionID(
                            lookupLength,
                            lookupChar,
                            lookupOffset,
                            -1628578707,
                            false,
                            buildName(seed.toShort(), negated.toShort(), (negated + 1).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length characters are kept, and length must not exceed the decoded
            // size or the String constructor throws StringIndexOutOfBoundsException.
            out[0] = String(decoded, 0, length)
        }

        // Rebuilds a short name from the byte table, one byte per step.
        private fun buildName(
            first: Short,
            second: Short,
            third: Byte
        ): String {
            // buildName writes 1 - 4*third bytes. With third 0 that is one byte of value 68 -
            // 3*first, and it returns before the table is read; with third -1 it writes five
            // bytes, adding table entries from index second + 5 onward.
            var index = second + 4
            val scaled = third * 4
            var value = 68 - first * 3
            val table = nameBytes
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            // With a null table the first byte is shifted by last, and the table is read only if
            // more than one byte is requested.
            if (table == null) {
                value = last + value
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // The hibyte String constructor with hibyte 0 maps each byte to the character
                    // with that unsigned code, 0 to 255.
                    return java.lang.String(bytes, 0).toString()
                }
                position++
                index++
                value += table!![index]
            }
        }
    }

    // Caches the elapsed realtime and refreshes it once every 7719105 calls.
    class ElapsedClock private constructor() {
        /**
         * The marker byte is ignored, and both constructors have empty bodies.
         */
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var value: Int = 0

            @JvmField
            var count: Int = 0

            // Reads the clock when count is a multiple of 7719105, starting with the first call
            // (count 0). Calls 2 through 7719105 return the cached value, and call 7719106 reads
            // the clock again.
            @JvmStatic
            fun next(): Int {
                val current = count
                val remainder = current % 7719105
                count = current + 1
                if (remainder != 0) return value
                // elapsedRealtime returns a Long in milliseconds; toInt keeps the low 32 bits, so
                // the cached value wraps after about 24.8 days.
                value = SystemClock.elapsedRealtime().toInt()
                return value
            }
        }
    }

    // constructor delegating to primary
    constructor(application: Application) : this(
        application,
        atd.s.getDeviceData(application)
    )

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val source = dataSource
        // TextUtils.indexOf of an empty string inside an empty string is 0, so length is 12.
        val length = 12 - TextUtils.indexOf("", "")
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        // The deciphered key is interned before the data source looks it up.
        val raw: String? = source.AuthenticationRequestParameters((out[0] as String).intern())
        if (raw != null) {
            val parsed: Boolean? =
                com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(raw)
            // A null parse result falls through to the same NULL_OR_BLANK failure as a missing raw
            // value.
            if (parsed != null) {
                val check = callCounter + 117
                callCounterNext = check % 128
                if (check % 2 == 0) {
                    val result = a_2.g(parsed)
                    val trap = 34 / 0
                    return result
                }
                return a_2.g(parsed)
            }
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        val failureCheck = callCounterNext + 15
        callCounter = failureCheck % 128
        if (failureCheck % 2 != 0) {
            throw NullPointerException()
        }
        return failure
    }
}
