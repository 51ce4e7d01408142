/*
 * Supplies one device parameter for authentication requests: completed reads a setting through an
 * atd.s helper built from the Application, turns it into a number and reports it as a
 * DeviceParameterResult. The lookup key and the names used for reflection are rebuilt at run time
 * by the companions' decoders, which resolve java.lang.reflect.Method objects through
 * getSDKEphemeralPublicKey and invoke them with shared cursor objects. The outer companion decodes
 * from a character table with optional masking, rotation, reversal and shifting. The nested
 * AuthenticationRequestParameters companion decodes keyed strings and drives a reflective call
 * chain in getDeviceData. Both companions keep tables, seeds and counters in static state that
 * their init blocks must set before any decoder runs.
 */
package atd.w

import android.app.Application
import android.graphics.Color
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.spatial.a_2
import atd.b.getSDKEphemeralPublicKey
import atd.bc.ChallengeResultError
import atd.bc.ChallengeResultTimeout
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * Keeps only the atd.s settings helper in getSDKAppID; the Application given to the private
 * constructor is not stored as a property.
 */
public class completed private constructor(
    application: Application,
    private val getSDKAppID: atd.s.AuthenticationRequestParameters,
) : com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {

    /**
     * Builds the settings helper from the application with atd.s.getSDKTransactionID, so callers
     * need only pass an Application.
     */
    public constructor(application: Application) : this(
        application,
        atd.s.getSDKTransactionID(application)
    )

    /**
     * Works in three steps: decode the lookup key, ask the settings helper for its value, then
     * convert that value to a number. A null at either of the last two steps falls through to the
     * NULL_OR_BLANK failure.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val settings = getSDKAppID
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decode(params, false, "", out)
        // The decoded key is interned before use, so equal keys share one String instance.
        val value = settings.AuthenticationRequestParameters((out[0] as String).intern())
        if (value != null) {
            // These writes to the companion counters are bookkeeping only; the returned result
            // never reads them.
            Companion.AuthenticationRequestParameters = (ChallengeResultCancelled + 23) % 128
            // A null from this conversion is handled the same way as a null value and reaches the
            // failure below.
            val number = com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKTransactionID(value)
            if (number != null) {
                Companion.AuthenticationRequestParameters = (ChallengeResultCancelled + 37) % 128
                // The Success carries number.toInt(), so the parameter is always reported as an
                // Int.
                return DeviceParameterResult.Success.IntValue(number.toInt())
            }
        }
        // Reached when either the lookup or the conversion yields null.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Holds no instance state. Creating an instance initializes the class, which runs the
     * companion init below.
     */
    public class AuthenticationRequestParameters private constructor() {

        /**
         * The flag is ignored; this overload only delegates to the private constructor.
         */
        public constructor(flag: Byte) : this()

        companion object {
            // Byte source read by decodeName. The low three bits of nameSeed pick the index that
            // getDeviceData passes to decodeName.
            private var nameBytes: ByteArray? = null
            private var nameSeed = 0
            // Byte source read by buildMethodName when it names reflective helpers.
            private var methodNameBytes: ByteArray? = null
            private var methodNameSeed = 0
            // Rolling values kept modulo 128. counterB stays 1 after init because nothing in this
            // companion reassigns it.
            private var counterA = 0
            private var counterB = 0
            // getDeviceData stays 0 after init, so the getDeviceData() method sets
            // getSDKReferenceNumber to 39 and then to 111.
            private var getDeviceData = 0
            private var getSDKReferenceNumber = 0
            // Combined with a fixed constant in decodeKeyed to form the XOR mask. It is assigned
            // only in init.
            private var AuthenticationRequestParameters = 0L

            // Order matters. The byte tables and seeds must be in place before any decoder runs,
            // and initNames overwrites the nameSeed of 0 written first with 201.
            init {
                nameSeed = 0
                methodNameBytes = null
                initMethodNames()
                counterA = 0
                counterB = 1
                initNames()
                getDeviceData = 0
                getSDKReferenceNumber = 1
                AuthenticationRequestParameters = -7754137577589987870L
            }

            // Decodes the characters of text with the given key through reflectively looked-up helpers.
            private fun decodeKeyed(text: String?, key: Int, out: Array<Any?>) {
                // counterB is always 1 here, so step is 20 and counterA becomes 20. Because 20 is
                // even, the NullPointerException branch is not taken.
                val step = counterB + 19
                counterA = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                // A null text leaves chars null, and the chars!! below then throws
                // NullPointerException.
                val chars = text?.toCharArray()
                // state carries the key and the loop position between helpers. The position lives
                // in state.getSDKAppID, and inside the loops only the helper invoked with (state,
                // state) can change it, so each loop relies on that call to advance.
                val state = ChallengeResultError()
                state.AuthenticationRequestParameters = key
                val length = chars!!.size
                val values = LongArray(length)
                state.getSDKAppID = 0
                counterA = (counterB + 73) % 128
                // First pass: each character code goes with state to one helper, and its Long
                // result is masked into values. The second pass then turns values into characters.
                while (true) {
                    val position = state.getSDKAppID
                    if (position >= chars.size) {
                        // The second pass restarts at position 0, reusing the same cursor in
                        // state.
                        val result = CharArray(length)
                        state.getSDKAppID = 0
                        while (true) {
                            val resultPosition = state.getSDKAppID
                            if (resultPosition >= chars.size) {
                                out[0] = String(result)
                                return
                            }
                            // Only the low 16 bits of each Long survive toInt().toChar(). For
                            // example, 0x10041 gives the char 0x0041.
                            result[resultPosition] = values[resultPosition].toInt().toChar()
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = state
                                args[0] = state
                                // Asks for the advancing helper by id first, and uses the longer
                                // lookup only when that returns null.
                                var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-1809509814)
                                if (method == null) {
                                    // For a pid below 4194304 the shift gives 0, so lookupLength
                                    // is 25. Color.green(0) is 0, so the key is 44630 and the
                                    // offset is 1831.
                                    val lookupLength = 25 - (android.os.Process.myPid() shr 22)
                                    val lookupKey = (Color.green(0) + 44630).toChar()
                                    val lookupOffset = Color.green(0) + 1831
                                    val zero = 0.toByte()
                                    method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                        lookupLength, lookupKey, lookupOffset,
                                        -1692255635, false, buildMethodName(zero.toShort(), zero, zero + 1),
                                        arrayOf<Class<*>>(Any::class.java, Any::class.java)
                                    )
                                }
                                (method as Method).invoke(null, *args)
                            } catch (throwable: Throwable) {
                                // Rethrows the cause so callers see the helper's own exception
                                // rather than the reflection wrapper InvocationTargetException.
                                throw throwable.cause ?: throwable
                            }
                            counterA = (counterB + 105) % 128
                        }
                    }
                    counterA = (counterB + 101) % 128
                    val c = chars[position]
                    val value = try {
                        val args = arrayOfNulls<Any>(3)
                        args[2] = state
                        args[1] = state
                        args[0] = c.code
                        // This helper takes the character code and state twice, and returns the
                        // Long that is masked below.
                        var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-1752921175)
                        if (method == null) {
                            val lookupLength = KeyEvent.getDeadChar(0, 0) + 26
                            val lookupKey = (TextUtils.getCapsMode("", 0, 0) + 48902).toChar()
                            val lookupOffset = 2390 - Color.alpha(0)
                            val zero = 0.toByte()
                            method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                lookupLength, lookupKey, lookupOffset,
                                -1736203378, false, buildMethodName(zero.toShort(), zero, zero.toInt()),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                    // Both XOR operands are fixed after init, so every character is masked with
                    // the same Long.
                    values[position] = value xor (AuthenticationRequestParameters xor 0xdb81d76512260578uL.toLong())
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        // This call is the only step in the first loop that can move
                        // state.getSDKAppID, so the loop ends only through it.
                        var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-1809509814)
                        if (method == null) {
                            val lookupLength = Color.blue(0) + 25
                            // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and
                            // lookupKey equals the key used for this helper in the second pass.
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val lookupKey = ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 44630).toChar()
                            val lookupOffset = TextUtils.getOffsetAfter("", 0) + 1831
                            val zero = 0.toByte()
                            method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                lookupLength, lookupKey, lookupOffset,
                                -1692255635, false, buildMethodName(zero.toShort(), zero, zero + 1),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                }
            }

            // Runs a reflective chain. It decodes a tag and passes it to a_2.v, then decodes a
            // class name and a no-argument method name and invokes that method to get target.
            // Finally it calls a one-argument Set method on target with a field value from
            // atd.ap.BuildConfig.
            @JvmStatic
            fun getDeviceData(firstValue: Long, secondValue: Long) {
                getSDKReferenceNumber = (getDeviceData + 39) % 128
                val seed = nameSeed
                // nameSeed is 201 after init, and 201 and 7 is 1, so index 1 is used for both the
                // tag and the class name. decodeName then builds 9*1 + 19 = 28 bytes.
                val tagIndex = (seed and 7).toByte()
                val tagOut = arrayOfNulls<Any>(1)
                decodeName(tagIndex.toInt(), tagIndex.toShort(), tagIndex, tagOut)
                a_2.v(tagOut[0] as String, "AuthenticationRequestParameters", null)
                getSDKReferenceNumber = (getDeviceData + 111) % 128
                val classIndex = (seed and 7).toByte()
                val target = try {
                    val classOut = arrayOfNulls<Any>(1)
                    decodeName(classIndex.toInt(), classIndex.toShort(), classIndex, classOut)
                    val type = Class.forName(classOut[0] as String)
                    // The method-name index is read from nameBytes itself, so nameBytes must hold
                    // at least 49 entries.
                    val methodIndex = nameBytes!![48]
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeName(methodIndex.toInt(), methodIndex.toShort(), methodIndex, methodOut)
                    val method = type.getMethod(methodOut[0] as String)
                    // getMethod is given no parameter types, so the method must be public with no
                    // parameters. invoke(null) treats it as static, and its return value becomes
                    // target.
                    method.isAccessible = true
                    method.invoke(null)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                val configValue = atd.ap.BuildConfig::class.java.getField("").get(null)
                try {
                    val args = arrayOf<Any?>(configValue)
                    // getScrollBarSize() shr 8 is 0 for sizes below 256, which gives key 58979.
                    val key = (ViewConfiguration.getScrollBarSize() shr 8) + 58979
                    val nameOut = arrayOfNulls<Any>(1)
                    decodeKeyed("", key, nameOut)
                    val name = (nameOut[0] as String).intern()
                    val parameterTypes = arrayOf<Class<*>>(Any::class.java)
                    // The name is resolved on the Set interface with one Any parameter. target
                    // must implement Set, or invoke throws IllegalArgumentException.
                    val method = Set::class.java.getMethod(name, *parameterTypes)
                    method.isAccessible = true
                    method.invoke(target, *args) as Boolean?
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }

            // Builds 1 - 4*length bytes. The first byte is 116 - 2*seed, less 3 - 3*start when
            // methodNameBytes is null. Each later byte is lowered by the next methodNameBytes
            // entry, starting at index 4 - 3*start. Every call here passes length 0 and start 0,
            // so the result is one ISO-8859-1 character and the table is not read.
            private fun buildMethodName(length: Short, start: Byte, seed: Int): String {
                var index = 3 - start * 3
                val source = methodNameBytes
                var value = 116 - seed * 2
                val scaled = length * 4
                val bytes = ByteArray(1 - scaled)
                val last = 0 - scaled
                var position: Int
                if (source == null) {
                    value = -index + value
                    position = 0
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    index++
                    val next = position + 1
                    // position is compared before it advances, so bytes[last] is written before
                    // the string is returned. With last 0, that means a single byte.
                    if (position == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    value = -source!![index] + value
                    position = next
                }
            }

            // Produces 9*length + 19 bytes. The first byte is 103 - 6*start, or last + index - 5
            // when nameBytes is null. Each next byte adds nameBytes[index] - 5 to the previous
            // one. For example, start, length and offset of 1 give 28 bytes, read from nameBytes
            // indices 4 upward.
            private fun decodeName(start: Int, length: Short, offset: Byte, out: Array<Any?>) {
                var value = 103 - start * 6
                val source = nameBytes
                val scaled = length * 9
                var index = 30 - offset * 27
                val bytes = ByteArray(scaled + 19)
                val last = scaled + 18
                var position: Int
                if (source == null) {
                    value = last + index - 5
                    position = 0
                } else {
                    position = 0
                }
                while (true) {
                    bytes[position] = value.toByte()
                    index++
                    if (position == last) {
                        // ISO-8859-1 maps each byte to the char with the same unsigned value, so
                        // negative running sums come out as chars 128 to 255.
                        out[0] = String(bytes, Charsets.ISO_8859_1)
                        return
                    }
                    position++
                    value = value + source!![index] - 5
                }
            }

            // Must run before decodeName. It sets the byte table and the seed whose low bits
            // getDeviceData uses.
            @JvmStatic
            fun initNames() {
                nameBytes = byteArrayOf()
                nameSeed = 201
            }

            // Must run before buildMethodName reads methodNameBytes.
            @JvmStatic
            fun initMethodNames() {
                methodNameBytes = byteArrayOf()
                methodNameSeed = 153
            }
        }
    }

    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Character table that decode copies from. When it is non-null, each entry is first passed
         * through a helper into a fresh array, and charTable itself is left as stored.
         */
        private var charTable: CharArray? = null
        /**
         * Rolling values kept modulo 128. The parity of counterA + 119 selects which rotation
         * branch decode takes.
         */
        private var counterA = 0
        private var counterB = 0
        private var ChallengeResult = 0
        private var BuildConfig = 0
        private var AuthenticationRequestParameters = 0
        private var ChallengeResultCancelled = 0

        /**
         * Sets the tables before decode can run, then constructs the nested class so that its
         * companion init runs too.
         */
        init {
            initNames()
            counterA = 0
            counterB = 1
            ChallengeResult = 0
            BuildConfig = 1
            AuthenticationRequestParameters = 0
            ChallengeResultCancelled = 1
            getSDKAppID()
            // Constructing an instance initializes the nested class and so runs its companion
            // init.
            AuthenticationRequestParameters(0.toByte())
            // BuildConfig is 1, so step is 46 and ChallengeResult becomes 46. Because 46 is even,
            // the branch body is skipped.
            val step = BuildConfig + 45
            ChallengeResult = step % 128
            if (step % 2 != 0) {
                val unreachable = 95 / 0
            }
        }

        // Decodes a string from the shared character table using offset, length, shift and rotation from params.
        private fun decode(params: IntArray, reverse: Boolean, mask: String?, out: Array<Any?>) {
            // A null mask skips the masking pass. Otherwise one mask byte is read per output
            // position, so the mask must be at least length bytes long.
            val maskBytes = mask?.toByteArray(Charsets.ISO_8859_1)
            val cursor = ChallengeResultTimeout()
            // params must hold at least four entries, in this order: offset, length, shift and
            // rotation.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = charTable
            val intClass = Int::class.java
            // Table entries are decoded into a fresh array. Only the local table is replaced, so
            // charTable keeps its stored content.
            if (table != null) {
                val tableLength = table.size
                val decodedTable = CharArray(tableLength)
                var i = 0
                while (i < tableLength) {
                    counterB = (counterA + 91) % 128
                    val c = table[i]
                    val decoded = try {
                        val args = arrayOf<Any?>(c.code)
                        var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-979172518)
                        if (method == null) {
                            val lookupLength = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 40
                            val lookupKey = ExpandableListView.getPackedPositionType(0L).toChar()
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val lookupOffset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 1599
                            val zero = 0.toByte()
                            method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                lookupLength, lookupKey, lookupOffset,
                                -895210627, false, buildName(zero.toInt(), zero.toInt(), zero.toShort()),
                                arrayOf<Class<*>>(intClass)
                            )
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                    decodedTable[i] = decoded
                    i++
                    counterB = (counterA + 17) % 128
                }
                table = decodedTable
            }
            var chars = CharArray(length)
            // Copies length chars starting at offset. If offset + length runs past the table, this
            // throws IndexOutOfBoundsException.
            System.arraycopy(table, offset, chars, 0, length)
            if (maskBytes != null) {
                val masked = CharArray(length)
                cursor.getSDKTransactionID = 0
                // previous starts at U+0000 and then holds the last masked char, so each output
                // depends on the one before it.
                var previous = '\u0000'
                while (true) {
                    val position = cursor.getSDKTransactionID
                    if (position >= length) {
                        chars = masked
                        break
                    }
                    var counter = counterB
                    val step = counter + 67
                    counterA = step % 128
                    // Both arms of the inner if test the same thing, so only whether the mask byte
                    // equals 1 decides which helper transforms the char.
                    if (if (step % 2 != 0) maskBytes[position] == 1.toByte() else maskBytes[position] == 1.toByte()) {
                        counter += 107
                        counterA = counter % 128
                        val current = chars[position]
                        masked[position] = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(1775467724)
                            if (method == null) {
                                val lookupLength = 40 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                                val lookupKey = View.MeasureSpec.getSize(0).toChar()
                                val lookupOffset = 1600 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                                val zero = 0.toByte()
                                method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                    lookupLength, lookupKey, lookupOffset,
                                    1725191403, false, buildName(zero.toInt(), zero.toInt(), (zero + 1).toShort()),
                                    arrayOf<Class<*>>(intClass, intClass)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                    } else {
                        val current = chars[position]
                        masked[position] = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(-991190332)
                            if (method == null) {
                                val lookupLength = 26 - (ViewConfiguration.getScrollBarSize() shr 8)
                                val lookupKey = (ViewConfiguration.getLongPressTimeout() shr 16).toChar()
                                val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val lookupOffset = (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 2044
                                val zero = 0.toByte()
                                method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                    lookupLength, lookupKey, lookupOffset,
                                    -873690397, false, buildName(zero.toInt(), zero.toInt(), (zero + 3).toShort()),
                                    arrayOf<Class<*>>(intClass, intClass)
                                )
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (throwable: Throwable) {
                            throw throwable.cause ?: throwable
                        }
                    }
                    // The chain carries the output char forward, not the input char.
                    previous = masked[cursor.getSDKTransactionID]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        // Inside the masking loop, only this call can move
                        // cursor.getSDKTransactionID, so the loop ends only through it.
                        var method: Any? = getSDKEphemeralPublicKey.getSDKTransactionID(1364979164)
                        if (method == null) {
                            method = getSDKEphemeralPublicKey.getSDKTransactionID(
                                (ViewConfiguration.getScrollBarSize() shr 8) + 37,
                                (MotionEvent.axisFromString("") + 1).toChar(),
                                393 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24), 1583138299, false,
                                "", arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                }
            }
            // Rotation applies only to positive values. Which copy runs depends on the parity of
            // counterA + 119.
            if (rotation > 0) {
                val step = counterA + 119
                counterB = step % 128
                if (step % 2 == 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 1, copy, 0, length)
                    System.arraycopy(copy, 1, chars, length ushr rotation, rotation)
                    System.arraycopy(copy, rotation, chars, 1, length shl rotation)
                } else {
                    // Left rotation: the first rotation chars move to the end. For example, abcde
                    // with rotation 2 gives split 3, so ab goes to index 3 and cde to index 0,
                    // yielding cdeab.
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
            }
            // Reversal fills position i from index length - 1 - i. For example, abc becomes cba.
            if (reverse) {
                counterB = (counterA + 67) % 128
                val reversed = CharArray(length)
                cursor.getSDKTransactionID = 0
                while (true) {
                    var position = cursor.getSDKTransactionID
                    if (position >= length) {
                        break
                    }
                    reversed[position] = chars[length - position - 1]
                    position++
                    cursor.getSDKTransactionID = position
                    counterB = (counterA + 17) % 128
                }
                chars = reversed
            }
            // Subtracts params[2] from each char code. For example, a shift of 3 turns d into a.
            if (shift > 0) {
                counterA = (counterB + 17) % 128
                cursor.getSDKTransactionID = 0
                while (true) {
                    var position = cursor.getSDKTransactionID
                    if (position >= length) {
                        break
                    }
                    // Kotlin's Char minus Int returns a Char, wrapping modulo 65536 below zero.
                    chars[position] = chars[position] - params[2]
                    position++
                    cursor.getSDKTransactionID = position
                }
            }
            // The steps run in a fixed order: table decode, copy, mask, rotate, reverse, shift.
            // Reordering them changes the output.
            out[0] = String(chars)
        }

        /**
         * Resets the character table that decode reads. init calls it before decode is used.
         */
        @JvmStatic
        fun getSDKAppID() {
            charTable = charArrayOf()
        }

        /**
         * Builds 2*start + 1 bytes. The first byte is seed + 118, plus last when nameBytes is
         * null. Each later byte adds nameBytes[index], reading from index 4 - 2*offset. With start
         * 0, as in every call here, the result is one character and nameBytes is not read.
         */
        private fun buildName(start: Int, offset: Int, seed: Short): String {
            val last = start * 2
            var value = seed + 118
            var index = 3 - offset * 2
            val source = nameBytes
            val bytes = ByteArray(last + 1)
            var position: Int
            if (source == null) {
                position = 0
                value = last + value
            } else {
                position = 0
            }
            while (true) {
                index++
                bytes[position] = value.toByte()
                // The check comes after the write, so bytes[last] is filled before the string is
                // returned.
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += source!![index]
            }
        }

        /**
         * Must run before buildName. It sets nameBytes and nameSeed.
         */
        @JvmStatic
        fun initNames() {
            nameBytes = byteArrayOf()
            nameSeed = 131
        }
    }
}
