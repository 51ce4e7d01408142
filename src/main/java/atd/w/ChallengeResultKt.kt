/*
 * Reads one integer device parameter for a 3DS authentication request by decoding a lookup key,
 * passing it to a source built from the Application, and wrapping the parsed number in a
 * DeviceParameterResult. The companion object holds the key chars and step counters that
 * decodeString needs, and its init block sets them before any method runs. decodeString transforms
 * its input two chars at a time over 16 rounds, and each half-round calls a Method fetched by
 * numeric id with a fallback built from decodeLiteral. ElapsedCpuTime is a separate counter-gated
 * cache of process CPU time.
 */
package atd.w

import android.app.Application
import android.os.Process
import android.text.AndroidCharacter
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * The source is fixed at construction, so every call to getSDKReferenceNumber reads the same
 * object.
 */
class ChallengeResultKt private constructor(
    application: Application,
    private val referenceSource: atd.s.AuthenticationRequestParameters,
) :
    AuthenticationRequestParameters() {

    /**
     * Public entry point: the source comes from atd.s.getSDKTransactionID for the given
     * Application.
     */
    constructor(application: Application) : this(
        application = application,
        referenceSource = atd.s.getSDKTransactionID(application)
    )

    /**
     * Returns Success only when the lookup yields a non-null value and that value converts to a
     * non-null number; every other path returns Failure with NULL_OR_BLANK.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val source = referenceSource
        val length = 17 - KeyEvent.keyCodeFromString("")
        val decoded = arrayOfNulls<Any>(1)
        decodeString("", length, decoded)
        // The decoded key is interned before lookup, so equal keys share one String instance.
        val value = source.AuthenticationRequestParameters((decoded[0] as String).intern())
        if (value != null) {
            val number = com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKTransactionID(value)
            if (number != null) {
                resultStepAlt = (resultStep + 121) % 128
                // The number is narrowed with toInt before wrapping.
                val result = DeviceParameterResult.Success.IntValue(number.toInt())
                resultStepAlt = (resultStep + 1) % 128
                return result
            }
        }
        return DeviceParameterResult.Failure(
            DeviceParameterResult.Failure.Reason.NULL_OR_BLANK
        )
    }

    /** Caches the process CPU time and re-reads it only once every 9723985 calls. */
    class ElapsedCpuTime private constructor() {

        constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this()

        companion object {
            @JvmField
            var counter = 0

            @JvmField
            var cachedValue = 0

            @JvmStatic
            fun nextValue(): Int {
                // The counter is read and incremented before the check, so the call at counter 0
                // refreshes the cache and the next 9723984 calls return it unchanged.
                val current = counter
                val remainder = current % 9723985
                counter = current + 1
                if (remainder != 0) {
                    return cachedValue
                }
                // Process CPU time in milliseconds is truncated to Int before being cached.
                cachedValue = Process.getElapsedCpuTime().toInt()
                return cachedValue
            }
        }
    }

    companion object {
        /**
         * Read only by decodeLiteral; when null it shifts the first byte that decodeLiteral
         * writes.
         */
        private var cipherKey: ByteArray? = null

        private var cipherSeed = 0

        /**
         * charKeyA and charKeyB go in as the fourth argument of the reflective rounds, while
         * charKeyC and charKeyD are mixed into the shifted terms.
         */
        private var charKeyA: Char = Char.MIN_VALUE

        private var charKeyB: Char = Char.MIN_VALUE

        private var charKeyC: Char = Char.MIN_VALUE

        private var charKeyD: Char = Char.MIN_VALUE

        /**
         * Step counters are kept in 0..127 by the modulo; decodeStep's parity decides whether
         * decodeString throws at its end.
         */
        private var decodeStep = 0

        private var decodeStepAlt = 0

        private var initStep = 0

        private var initStepAlt = 0

        private var resultStep = 0

        private var resultStepAlt = 0

        /**
         * initCipher and initKeyChars run here, before any decodeString or decodeLiteral call that
         * reads their fields. With initStepAlt set to 1, step is 78, which is even, so the block
         * does not throw.
         */
        init {
            initCipher()
            decodeStep = 0
            decodeStepAlt = 1
            initStep = 0
            initStepAlt = 1
            resultStep = 0
            resultStepAlt = 1
            initKeyChars()
            ViewConfiguration.getScrollBarSize()
            ElapsedCpuTime(0.toByte())
            val step = initStepAlt + 77
            initStep = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Decodes [source] two chars at a time with a 16-round cipher whose steps are
         * looked up reflectively, and stores the first [length] chars in dest[0].
         */
        private fun decodeString(source: String?, length: Int, dest: Array<Any?>) {
            decodeStepAlt = (decodeStep + 1) % 128
            // A null source throws NullPointerException here, and each pair read below needs an
            // even char count.
            val chars = source!!.toCharArray()
            val receiver = atd.bc.ChallengeStatusReceiver()
            val result = CharArray(chars.size)
            receiver.getDeviceData = 0
            val keyArray = CharArray(2)
            decodeStep = (decodeStepAlt + 59) % 128
            // Nothing in the loop body changes receiver.getDeviceData except the reflective call
            // at the end, so the loop ends only if that call moves the index forward.
            while (receiver.getDeviceData < chars.size) {
                val index = receiver.getDeviceData
                keyArray[0] = chars[index]
                keyArray[1] = chars[index + 1]
                decodeStep = (decodeStepAlt + 107) % 128
                // The round key starts at 58224 and drops by 40503 each round: 17721 after round
                // one and -22782 after round two.
                var key = 58224
                var inner = 0
                while (inner < 16) {
                    decodeStep = (decodeStepAlt + 101) % 128
                    val first = keyArray[1]
                    val second = keyArray[0]
                    // The first half-round mixes the current first char, the round key and a
                    // 16-bit value derived from charKeyD.
                    val second4 = (second.code + key) xor
                        ((second.code shl 4) + (charKeyD.code.toLong() xor 0x4e755591b4a52acaL).toInt().toChar().code)
                    val second3 = second.code ushr 5
                    val extraKey = charKeyB
                    val intType: Class<*> = Int::class.java
                    val cipher = try {
                        val args = arrayOf<Any?>(first.code, second4, second3, extraKey.code)
                        // The Method is looked up by id first, and only a null result triggers the
                        // build call with its descriptor arguments.
                        var method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-889072261)
                        if (method == null) {
                            val b = (-1).toByte()
                            val b1 = (b + 1).toByte()
                            method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                                18 - (Process.myPid() shr 22),
                                Gravity.getAbsoluteGravity(0, 0).toChar(),
                                2119 - AndroidCharacter.getMirror('0').code,
                                -1006174884,
                                false,
                                decodeLiteral(b.toInt(), b1.toShort(), b1),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrowing the cause unwraps the exception thrown inside the invoked
                        // method instead of its reflection wrapper.
                        throw e.cause ?: e
                    }
                    // The two halves alternate: this result replaces the second char, and the next
                    // half-round uses it to compute the new first char.
                    keyArray[1] = cipher
                    val second5 = keyArray[0]
                    val second6 = (cipher.code + key) xor
                        ((cipher.code shl 4) + (charKeyC.code.toLong() xor 0x4e755591b4a52acaL).toInt().toChar().code)
                    val second7 = cipher.code ushr 5
                    val lastKey = charKeyA
                    val keyMethod = try {
                        val args = arrayOf<Any?>(second5.code, second6, second7, lastKey.code)
                        var method2 = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-889072261)
                        if (method2 == null) {
                            val b = (-1).toByte()
                            val b1 = (b + 1).toByte()
                            method2 = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                                18 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                2071 - KeyEvent.keyCodeFromString(""),
                                -1006174884,
                                false,
                                decodeLiteral(b.toInt(), b1.toShort(), b1),
                                arrayOf<Class<*>>(intType, intType, intType, intType)
                            )
                        }
                        (method2 as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    keyArray[0] = keyMethod
                    key -= 40503
                    ++inner
                    decodeStep = (decodeStepAlt + 93) % 128
                }
                // After 16 rounds, the transformed pair is written back at the same index it was
                // read from.
                val position = receiver.getDeviceData
                result[position] = keyArray[0]
                result[position + 1] = keyArray[1]
                try {
                    val args = arrayOf<Any?>(receiver, receiver)
                    // The same id-then-build lookup applies here, with the receiver passed as both
                    // arguments.
                    var method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(-1846873014)
                    if (method == null) {
                        val b = (-1).toByte()
                        val b1 = (-b).toByte()
                        method = atd.b.getSDKEphemeralPublicKey.getSDKTransactionID(
                            30 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            (View.resolveSize(0, 0) + 29843).toChar(),
                            2533 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            -1628578707,
                            false,
                            decodeLiteral(b.toInt(), b1.toShort(), (b1 - 1).toByte()),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, and length must not exceed the decoded char
            // count or the String constructor throws.
            val decoded = String(result, 0, length)
            val step = decodeStep + 117
            decodeStepAlt = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            dest[0] = decoded
        }

        @JvmStatic
        fun initKeyChars() {
            charKeyC = '\ud6df'
            charKeyA = '\u49ea'
            charKeyD = '\u06f8'
            charKeyB = '\ua379'
        }

        /**
         * Builds a byte string of size 1 - keyMod * 4, starting from baseValue * 3 + 65 and adding
         * cipherKey entries from prefixLength + 5 onward. At every call in decodeString keyMod is
         * 0, so size is 1 and the loop returns after one byte without indexing keys.
         */
        private fun decodeLiteral(prefixLength: Int, baseValue: Short, keyMod: Byte): String {
            var result = baseValue * 3 + 65
            val keys = cipherKey
            val size = 1 - keyMod * 4
            var idx = prefixLength + 4
            val buffer = ByteArray(size)
            if (keys == null) {
                result += size
            }
            var pos = 0
            while (true) {
                idx++
                val next = pos + 1
                buffer[pos] = result.toByte()
                if (next == size) {
                    // ISO_8859_1 maps each byte to exactly one char.
                    return String(buffer, Charsets.ISO_8859_1)
                }
                // If cipherKey is null and size exceeds 1, this throws NullPointerException.
                result += keys!![idx]
                pos = next
            }
        }

        @JvmStatic
        fun initCipher() {
            // decodeLiteral reads this array only when size exceeds 1, so the empty array is never
            // indexed at the shown calls.
            cipherKey = byteArrayOf()
            cipherSeed = 207
        }
    }
}
