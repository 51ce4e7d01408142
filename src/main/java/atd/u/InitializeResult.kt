/*
 * Answers telephony and device-data queries for an Application, and runs a static environment
 * evaluation on a Context. Every name it uses for a system service, class, method, field or
 * property is built at run time by the companion's decoders. Instance methods get a name from
 * decodeString or decodeWithKey, pass it to the getDeviceData instance or read the
 * TelephonyManager held since construction, and return a boolean. The companion's evaluate runs a
 * chain of reflective checks and returns a four-slot array as soon as one check decides the
 * outcome. All instances share the companion's key tables and four counters, which most of its
 * methods read and rewrite.
 */
package atd.u

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.foundation.text.z_2
import androidx.compose.ui.spatial.a_2

import atd.cipher.ChallengeResultCompleted
import atd.cipher.ChallengeResultKt
import atd.reflect.ReflectionCache

import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.getDeviceData

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Keeps the Application and the getDeviceData source for the queries below. The TelephonyManager
 * is resolved once, in init, so every later query reads the same instance or null.
 */
public abstract class InitializeResult(
    private val application: Application,
    private val deviceData: getDeviceData,
) : AuthenticationRequestParameters() {
    /**
     * Null when the decoded service name gives no service or one that is not a TelephonyManager;
     * isCdmaPhone and hasCarrierPrivileges then return false.
     */
    private val telephonyManager: TelephonyManager?

    init {
        // The start position of the service name is computed at run time rather than written as a
        // constant; decodeString receives it as the offset added to each input byte before the
        // table lookup.
        val position = TextUtils.indexOf("", "", 0, 0) + 127
        val serviceName = arrayOfNulls<Any>(1)
        decodeString(null, position, null, "", serviceName)
        val systemService = application.getSystemService((serviceName[0] as String).intern())
        // The safe cast lets construction succeed when getSystemService returns null or another
        // service type; both cases leave the field null.
        telephonyManager = systemService as? TelephonyManager
    }

    /**
     * Builds the getDeviceData argument by calling getSDKAppID on the same Application, so callers
     * need to supply only the Application.
     */
    public constructor(application: Application) : this(
        application,
        com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID(application),
    )

    /**
     * True only when a TelephonyManager exists and its phoneType is 2, the value TelephonyManager
     * defines as PHONE_TYPE_CDMA; a missing manager gives false without querying the device.
     */
    public fun isCdmaPhone(): Boolean {
        val telephonyManager = this.telephonyManager
        if (telephonyManager != null) {
            secondaryCounter = (primaryCounter + 59) % 128
            if (telephonyManager.phoneType == 2) {
                val step = primaryCounter + 101
                secondaryCounter = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return true
            }
        }
        return false
    }

    /**
     * Passes a name decoded from a position derived from 127 to getSDKTransactionID on the
     * getDeviceData instance and returns that boolean unchanged.
     */
    public fun hasPrimaryGrant(): Boolean {
        primaryCounter = (secondaryCounter + 103) % 128
        val deviceData = this.deviceData
        val position = 127 - TextUtils.indexOf("", "")
        val name = arrayOfNulls<Any>(1)
        decodeString(null, position, null, "", name)
        val granted = deviceData.getSDKTransactionID((name[0] as String).intern())
        secondaryCounter = (primaryCounter + 107) % 128
        return granted
    }

    /**
     * Both parity branches decode a name from a position derived from AudioTrack.getMaxVolume,
     * then make the same getSDKTransactionID call; only the position formula differs.
     */
    public fun hasSecondaryGrant(): Boolean {
        val step = primaryCounter + 103
        secondaryCounter = step % 128
        val deviceData: getDeviceData
        val decoded: Any?
        if (step % 2 == 0) {
            deviceData = this.deviceData
            val maxVolume = AudioTrack.getMaxVolume()
            // The sign of maxVolume against 1.0f picks the shift: with getMaxVolume at 1.0f the
            // shift is 0, giving 126 shl 0 = 126.
            val position = 126 shl (if (maxVolume > 1.0f) 1 else if (maxVolume == 1.0f) 0 else -1)
            val name = arrayOfNulls<Any>(1)
            decodeString(null, position, null, "", name)
            decoded = name[0]
        } else {
            deviceData = this.deviceData
            val maxVolume = AudioTrack.getMaxVolume()
            // Here the sign of maxVolume against 0.0f is added instead: with getMaxVolume at 1.0f
            // this gives 1 + 126 = 127, so the two branches decode from different positions for
            // the same volume.
            val position = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 126
            val name = arrayOfNulls<Any>(1)
            decodeString(null, position, null, "", name)
            decoded = name[0]
        }
        val granted = deviceData.getSDKTransactionID((decoded as String).intern())
        secondaryCounter = (primaryCounter + 45) % 128
        return granted
    }

    /**
     * Follows the hasPrimaryGrant pattern, with the decode position taken from a CdmaCellLocation
     * conversion.
     */
    public fun hasTertiaryGrant(): Boolean {
        primaryCounter = (secondaryCounter + 29) % 128
        val deviceData = this.deviceData
        // Converting 0 quarter-seconds gives 0.0 degrees, so the sign term is 0 and the position
        // is 127 - 0 = 127.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val position = 127 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val name = arrayOfNulls<Any>(1)
        decodeString(null, position, null, "", name)
        val granted = deviceData.getSDKTransactionID((name[0] as String).intern())
        val step = primaryCounter + 57
        secondaryCounter = step % 128
        if (step % 2 == 0) {
            val unreachable = 32 / 0
        }
        return granted
    }

    /**
     * When the SDK test passes, returns a value derived from the counters without any device-data
     * call. Otherwise decodes a name with decodeWithKey and returns the getSDKTransactionID
     * answer.
     */
    public fun hasGrantSinceOreo(): Boolean {
        val step = primaryCounter + 101
        secondaryCounter = step % 128
        // The bound depends on counter parity: 26 on the odd path, 106 on the even path. An SDK
        // level below the chosen bound takes the early return.
        if (if (step % 2 == 0) Build.VERSION.SDK_INT < 106 else Build.VERSION.SDK_INT < 26) {
            val next = primaryCounter + 103
            secondaryCounter = next % 128
            // The early result is the parity of the next counter value, so it does not depend on
            // the device.
            return next % 2 == 0
        }
        val deviceData = this.deviceData
        // Shifting the fade duration right by 16 leaves 0 for any duration below 65536, so the
        // seed passed to decodeWithKey is then 0.
        val seed = ViewConfiguration.getScrollBarFadeDuration() shr 16
        val name = arrayOfNulls<Any>(1)
        decodeWithKey("", seed, name)
        val granted = deviceData.getSDKTransactionID((name[0] as String).intern())
        primaryCounter = (secondaryCounter + 109) % 128
        return granted
    }

    /**
     * Exposes the TelephonyManager resolved in init, or null if none was found, and rewrites both
     * counters on the way.
     */
    public fun telephonyManager(): TelephonyManager? {
        val step = secondaryCounter + 103
        var next = step % 128
        primaryCounter = next
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val telephonyManager = this.telephonyManager
        next += 107
        secondaryCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return telephonyManager
    }

    /**
     * False when there is no TelephonyManager or when TelephonyManager.hasCarrierPrivileges
     * reports none; only a privileged manager reaches the counter-dependent return.
     */
    public fun hasCarrierPrivileges(): Boolean {
        val telephonyManager = this.telephonyManager
        if (telephonyManager != null) {
            val step = primaryCounter + 107
            secondaryCounter = step % 128
            val parity = step % 2
            var granted = true
            val hasCarrierPrivileges = telephonyManager.hasCarrierPrivileges()
            // Both arms of the parity choice read the same value, so counter parity has no effect
            // on this test.
            if (if (parity == 0) hasCarrierPrivileges else hasCarrierPrivileges) {
                var counter = primaryCounter
                val next = counter + 19
                secondaryCounter = next % 128
                if (next % 2 == 0) {
                    granted = false
                }
                counter += 43
                secondaryCounter = counter % 128
                if (counter % 2 == 0) {
                    val unreachable = 49 / 0
                }
                return granted
            }
        }
        return false
    }

    /**
     * Process-wide state shared by every instance: key tables for the string decoders, the
     * counters, and constants read by decodeString and decodeWithKey. The init block sets all of
     * them once, before any instance method or evaluate can run.
     */
    public companion object {
        /**
         * Key bytes read by decodeKeyBytes from index 75 minus its offset argument upward;
         * evaluate also reads single entries to build the arguments it passes there.
         */
        private var keyBytesA: ByteArray? = null
        private var valueSizeA: Int = 0
        /**
         * Key bytes read by decodeKeyString, starting at index 4 minus twice its second argument;
         * decodeWithKey also uses the table size to derive arguments.
         */
        private var keyBytesB: ByteArray? = null
        private var valueSizeB: Int = 0

        // Counters that only steer the parity checks spread through the code.
        private var cipherPrimaryCounter: Int = 0
        private var cipherSecondaryCounter: Int = 0
        /**
         * Used by the instance methods and evaluate, separate from the two cipher counters, which
         * only decodeString and decodeWithKey update.
         */
        private var primaryCounter: Int = 0
        private var secondaryCounter: Int = 0

        /**
         * Character table for decodeString; each entry is remapped through a reflected method
         * before use, and every output char is a table entry minus the shift.
         */
        private var keyA: CharArray? = null
        /**
         * Passed to a reflected method whose Int result becomes the shift subtracted from every
         * character decodeString produces.
         */
        private var charOffsetKey: Int = 0
        /**
         * Together with useByteInput, picks the decodeString path: bytes are tried first, then
         * chars, then indices. Because init sets both flags true, the byte path runs whenever it
         * is reached.
         */
        private var useCharInput: Boolean = false
        private var useByteInput: Boolean = false
        /**
         * decodeWithKey passes secondKey xor a constant to prepareBuffer, and the raw value to its
         * per-character reflected call.
         */
        private var secondKey: Long = 0L

        init {
            // The key tables are filled before the counters and other constants, initKeyBytesB
            // first.
            initKeyBytesB()
            cipherPrimaryCounter = 0
            cipherSecondaryCounter = 1
            initKeyBytesA()
            primaryCounter = 0
            secondaryCounter = 1
            keyA = charArrayOf()
            charOffsetKey = 21383365
            useCharInput = true
            useByteInput = true
            secondKey = -6023357669133797951L
        }

        /**
         * Builds a string from one of three inputs by reading it back to front, looking each code
         * up in the remapped table and subtracting a shift. The result goes to out[0], so callers
         * pass a one-slot array. offset is added to byte codes but subtracted from char and index
         * codes.
         */
        private fun decodeString(
            indices: IntArray?,
            offset: Int,
            chars: String?,
            bytes: String?,
            out: Array<Any?>,
        ) {
            cipherSecondaryCounter = (cipherPrimaryCounter + 89) % 128
            val byteInput = bytes?.toByteArray(charset(""))
            val charInput = chars?.toCharArray()
            // state carries the current index and length; the reflected step method receives it
            // twice and is what moves the byte and char loops forward.
            val state = ChallengeResultKt()
            var table = keyA
            val intType = Int::class.javaPrimitiveType
            // When a table is present, a copy is built with each character mapped through a
            // reflected static method that takes the character code; the local table then points
            // at the copy and keyA itself is left unchanged.
            if (table != null) {
                val step = cipherPrimaryCounter + 27
                cipherSecondaryCounter = step % 128
                val length: Int
                val converted: CharArray
                if (step % 2 == 0) {
                    length = table.size
                    converted = CharArray(length)
                } else {
                    length = table.size
                    converted = CharArray(length)
                }
                var i = 0
                while (i < length) {
                    val round = cipherPrimaryCounter + 97
                    cipherSecondaryCounter = round % 128
                    if (round % 2 == 0) {
                        val ch = table[i]
                        val mapped = try {
                            val args = arrayOf<Any?>(ch.code)
                            // The method is first fetched by id; only when that returns null is it
                            // loaded with the numbers computed below, which come from platform
                            // calls on constant arguments.
                            var method = ReflectionCache.lookup(998033387)
                            if (method == null) {
                                val start = 80 - AndroidCharacter.getMirror('0').code
                                val key = (39617 - Color.red(0)).toChar()
                                val size = 1720 - TextUtils.getOffsetBefore("", 0)
                                val zero: Byte = 0
                                method = ReflectionCache.load(start, key, size, 880537548, false,
                                    decodeKeyString(zero.toShort(), zero.toShort(), zero), arrayOf(intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps a callee's failure in InvocationTargetException;
                            // rethrowing its cause lets the callee's own exception propagate, and
                            // a throwable without a cause is rethrown as is.
                            throw e.cause ?: e
                        }
                        converted[i] = mapped
                        i %= 0
                    } else {
                        val ch = table[i]
                        val mapped = try {
                            val args = arrayOf<Any?>(ch.code)
                            var method = ReflectionCache.lookup(998033387)
                            if (method == null) {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val start = 32 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                                val key = (TextUtils.getCapsMode("", 0, 0) + 39617).toChar()
                                val size = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1720
                                val zero: Byte = 0
                                method = ReflectionCache.load(start, key, size, 880537548, false,
                                    decodeKeyString(zero.toShort(), zero.toShort(), zero), arrayOf(intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        converted[i] = mapped
                        i++
                    }
                }
                table = converted
            }
            // The shift is computed once per call, before any input is decoded, so every character
            // in the output is lowered by the same amount.
            val base = charOffsetKey
            val shift = try {
                val args = arrayOf<Any?>(base)
                val method = ReflectionCache.lookup(33944208)
                ((method ?: ReflectionCache.load((android.os.Process.myPid() shr 22) + 23,
                    (25856 - TextUtils.indexOf("", '0')).toChar(), TextUtils.getOffsetAfter("", 0) + 218,
                    218290871, false, "", arrayOf(intType))) as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Byte path, which reverses the input while decoding: for a 3-byte input, index 0
            // reads byte 2, index 1 reads byte 1 and index 2 reads byte 0, each plus offset as the
            // table index.
            if (useByteInput) {
                state.length = byteInput!!.size
                val result = CharArray(state.length)
                state.index = 0
                // Nothing in this loop sets state.index directly; the loop ends only when the
                // reflected call has moved it to state.length, and the finished string is then
                // stored and the method returns.
                while (true) {
                    val index = state.index
                    var length = state.length
                    if (index >= length) {
                        val text = String(result)
                        cipherPrimaryCounter = (cipherSecondaryCounter + 31) % 128
                        out[0] = text
                        return
                    }
                    length--
                    result[index] = (table!![byteInput[length - index] + offset].code - shift).toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = ReflectionCache.lookup(2042883922)
                        if (method == null) {
                            method = ReflectionCache.load(23 - View.resolveSize(0, 0),
                                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 25857).toChar(),
                                218 - TextUtils.indexOf("", ""), 1992607605, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Char path, reached only when the byte path is switched off. On the even parity
            // branch decoding starts at index 1, so result[0] stays the zero character.
            if (useCharInput) {
                val step = cipherPrimaryCounter + 29
                cipherSecondaryCounter = step % 128
                val result: CharArray
                if (step % 2 == 0) {
                    state.length = charInput!!.size
                    result = CharArray(state.length)
                    state.index = 1
                } else {
                    state.length = charInput!!.size
                    result = CharArray(state.length)
                    state.index = 0
                }
                while (true) {
                    val index = state.index
                    var length = state.length
                    if (index >= length) {
                        out[0] = String(result)
                        return
                    }
                    // Reads chars back to front as the byte path does, but subtracts offset from
                    // each char code before the table lookup.
                    length--
                    result[index] = (table!![charInput!![length - index].code - offset].code - shift).toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = ReflectionCache.lookup(2042883922)
                        if (method == null) {
                            val start = (ViewConfiguration.getScrollBarSize() shr 8) + 23
                            val key = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 25857).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = ReflectionCache.load(start, key,
                                219 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                1992607605, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Index path, reached only when both flags are off; it advances with i++ rather than
            // through a reflected call, and indices must be non-null here.
            var i = 0
            state.length = indices!!.size
            val result = CharArray(state.length)
            while (true) {
                state.index = i
                i = state.index
                var length = state.length
                if (i >= length) {
                    break
                }
                cipherPrimaryCounter = (cipherSecondaryCounter + 61) % 128
                // The same reversal with offset subtracted: for two indices, result[0] uses
                // indices[1] and result[1] uses indices[0].
                length--
                result[i] = (table!![indices[length - i] - offset].code - shift).toChar()
                i++
            }
            out[0] = String(result)
        }

        /**
         * Decodes text, or a buffer built from seed alone when text is null, into out[0].
         * prepareBuffer gives a char buffer whose first four slots act as a repeating key; each
         * later slot is xored with key slot index % 4, then passed through a reflected method
         * together with its position and secondKey.
         */
        private fun decodeWithKey(text: String?, seed: Int, out: Array<Any?>) {
            val step = cipherSecondaryCounter + 99
            var next = step % 128
            cipherPrimaryCounter = next
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            val chars: CharArray?
            if (text != null) {
                next += 59
                cipherSecondaryCounter = next % 128
                if (next % 2 == 0) {
                    chars = text.toCharArray()
                    val unreachable = 33 / 0
                } else {
                    chars = text.toCharArray()
                }
            } else {
                chars = null
            }
            // completed holds the loop index and the current data position; the reflected step
            // call receives it twice and has to advance the index, or the loop would not end.
            val completed = ChallengeResultCompleted()
            val buffer = ChallengeResultCompleted.prepareBuffer(secondKey xor 0x63cf462226a8c421L, chars, seed)
            // Decoding starts after the four key slots.
            completed.index = 4
            while (true) {
                val index = completed.index
                if (index >= buffer.size) {
                    break
                }
                // position counts from 0 at the first data slot, so buffer index 4 is position 0
                // and index 9 is position 5.
                val position = index - 4
                completed.offset = position
                // Example: at index 6 the key slot is 6 % 4 = 2, so buffer[6] is xored with
                // buffer[2] before the reflected call.
                val mixed = (buffer[index].code xor buffer[index % 4].code).toLong()
                val positionValue = position.toLong()
                val key = secondKey
                val decoded = try {
                    val args = arrayOf<Any?>(mixed, positionValue, key)
                    var method = ReflectionCache.lookup(516199464)
                    if (method == null) {
                        val start = 20 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val marker = (MotionEvent.axisFromString("") + 26834).toChar()
                        val size = 2244 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        val zero: Byte = 0
                        val name = decodeKeyString(7, zero.toShort(), zero)
                        val longType = Long::class.javaPrimitiveType
                        method = ReflectionCache.load(start, marker, size, 298040335, false, name,
                            arrayOf(longType, longType, longType))
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each decoded char overwrites its own slot, so later xors still see the untouched
                // key slots.
                buffer[index] = decoded
                try {
                    val args = arrayOf<Any?>(completed, completed)
                    var method = ReflectionCache.lookup(1955050239)
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val start = 21 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                        val marker = (View.MeasureSpec.makeMeasureSpec(0, 0) + 26833).toChar()
                        val size = 2244 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val first = keyBytesB!!.size.toByte()
                        val second = (first - 4).toByte()
                        method = ReflectionCache.load(start, marker, size, 2072025816, false,
                            decodeKeyString(first.toShort(), second.toShort(), second),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the data slots form the result: a buffer of length 10 yields a 6-character
            // string taken from index 4.
            out[0] = String(buffer, 4, buffer.size - 4)
        }

        /**
         * Runs the environment checks for [value] and returns four slots: the resulting value,
         * the original value, a derived check code and null.
         */
        @JvmStatic
        public fun evaluate(context: Context?, value: Int, options: Int, seed: Int): Array<Any?> {
            var step = (secondaryCounter + 33) % 128
            primaryCounter = step
            // A null Context skips every platform query. The value is returned unchanged in slots
            // 0 and 1, and slot 2 gets a code built from value and seed through z_2.a and then
            // scrambled.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                val current = IntArray(1)
                result[0] = current
                val original = IntArray(1)
                result[1] = original
                val code = IntArray(1)
                result[2] = code
                original[0] = value
                current[0] = value
                result[3] = null
                val inverted = value.inv()
                val mixed = z_2.a((inverted or 0x271cb780).inv() or 0x3c1bdf2f, 217,
                    ((value or 0xc3e420d0.toInt()).inv() or 0x1803482f) * 217 +
                        (((0xc3e420d0.toInt() or inverted).inv() or (0x271cb780 or value).inv()) * 217 + 1427527257),
                    seed)
                // The three shift-xor steps, 13 left, 17 unsigned right and 5 left, form the
                // xorshift32 scramble applied to every code in evaluate. Example: mixed 1 gives
                // 8193, then 8193 again, then 8193 xor 262176 = 270369.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                code[0] = folded xor (folded shl 5)
                return result
            }
            // With a Context present the checks use reflection: a class and a no-argument method,
            // both named by decodeWithKey with seeds from platform calls, are invoked on the
            // context to get an info object; failures propagate after unwrapping.
            step += 69
            secondaryCounter = step % 128
            val contextInfo = try {
                val green = Color.green(0)
                val typeName = arrayOfNulls<Any>(1)
                decodeWithKey("", green, typeName)
                val type = Class.forName((typeName[0] as String).intern())
                val deadChar = KeyEvent.getDeadChar(0, 0)
                val methodName = arrayOfNulls<Any>(1)
                decodeWithKey("", deadChar, methodName)
                type.getMethod((methodName[0] as String).intern()).invoke(context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // complexToFloat(0) is 0.0f, so the sign is 0 and the info class name is decoded with
            // seed 0.
            val complexToFloat = TypedValue.complexToFloat(0)
            val sign = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
            val infoTypeName = arrayOfNulls<Any>(1)
            decodeWithKey("", sign, infoTypeName)
            val infoType = Class.forName((infoTypeName[0] as String).intern())
            val bits = -1 - ImageFormat.getBitsPerPixel(0)
            val fieldName = arrayOfNulls<Any>(1)
            decodeWithKey("", bits, fieldName)
            val result: Array<Any?>
            // Tests the bit with value 2 in an int field read from the info object. When it is
            // set, slot 0 becomes value xor 1, which always differs from value, so the check after
            // this block returns the array at once; example: value 6 gives 7.
            if ((infoType.getField((fieldName[0] as String).intern()).getInt(contextInfo) and 2) != 0) {
                primaryCounter = (secondaryCounter + 61) % 128
                result = arrayOfNulls(4)
                val current = IntArray(1)
                result[0] = current
                val original = IntArray(1)
                result[1] = original
                val code = IntArray(1)
                result[2] = code
                original[0] = value
                current[0] = value xor 1
                result[3] = null
                val inverted = value.inv()
                val mixed = a_2.z((inverted or 0x17eea2b).inv() or 0x12801580 or (0xff813dd7.toInt() or value).inv(), 140,
                    (0x7ec228 or (inverted or 0x13803d83).inv()) * -280 + ((value or 0x13803d83) * 140 - 1843138582),
                    16, seed)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                code[0] = folded xor (folded shl 5)
            } else {
                result = arrayOfNulls(4)
                val current = IntArray(1)
                result[0] = current
                val original = IntArray(1)
                result[1] = original
                result[2] = IntArray(1)
                original[0] = value
                current[0] = value
                result[3] = null
                // When the bit is clear, slot 0 keeps value and the code is mixed from
                // Thread.activeCount instead of value, so it can change between calls with the
                // same inputs.
                val activeCount = Thread.activeCount()
                val inverted = activeCount.inv()
                val masked = (activeCount or 0x11d44177).inv()
                val mixed = z_2.a(masked or ((inverted or 0xee2bbe88.toInt()).inv() or 0x22aa600), 520,
                    ((0xfcd519c8.toInt() or inverted).inv() or masked) * -1040 +
                        (((0xfeffbfc8.toInt() or inverted).inv() or (0x32ae637 or activeCount).inv()) * 520 + 1291701678),
                    seed)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (result[2] as IntArray)[0] = folded xor (folded shl 5)
            }
            // Only the flag branch alters slot 0, so this return fires exactly when that bit was
            // set; otherwise evaluation continues.
            if ((result[0] as IntArray)[0] != value) {
                return result
            }
            // A static no-argument method, found by id or loaded under a name built by
            // decodeKeyBytes, supplies a Set; its failure propagates to the caller.
            val set = try {
                var method = ReflectionCache.lookup(544536140)
                if (method == null) {
                    val start = MotionEvent.axisFromString("") + 27
                    val key = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
                    val size = 2044 - TextUtils.lastIndexOf("", '0')
                    val bytes = keyBytesA!!
                    val first = (-bytes[28]).toByte()
                    val second = bytes[44]
                    val name = arrayOfNulls<Any>(1)
                    decodeKeyBytes(71, first.toInt(), second, name)
                    method = ReflectionCache.load(start, key, size, 796122731, false, name[0] as String,
                        arrayOf<Class<*>>())
                }
                (method as Method).invoke(null) as Set<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Two static fields are read and each value is checked for membership in that Set; the
            // second field is read only when the first value is absent.
            var field = ReflectionCache.lookup(1812157996)
            if (field == null) {
                val start = 26 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                val key = TextUtils.getOffsetBefore("", 0).toChar()
                val size = TextUtils.indexOf("", "") + 2045
                val bytes = keyBytesA!!
                val first = (bytes[75] + 1).toByte()
                val second = (-bytes[28]).toByte()
                val third = (bytes[17] - 1).toByte()
                val name = arrayOfNulls<Any>(1)
                decodeKeyBytes(first, second.toInt(), third, name)
                field = ReflectionCache.load(start, key, size, 1661238795, false, name[0] as String, null)
            }
            var listed = set.contains((field as Field).get(null))
            if (!listed) {
                var otherField = ReflectionCache.lookup(-1108085571)
                if (otherField == null) {
                    val start = 26 - KeyEvent.getDeadChar(0, 0)
                    val key = Color.alpha(0).toChar()
                    val size = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 2045
                    val bytes = keyBytesA!!
                    val first = bytes[6]
                    val second = (bytes[19] - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeKeyBytes(first, second.toInt(), second, name)
                    otherField = ReflectionCache.load(start, key, size, -1292575590, false, name[0] as String, null)
                }
                listed = set.contains((otherField as Field).get(null))
            }
            // Membership decides the result only on SDK_INT 30; on other levels a listed value
            // falls through to the property check. Slot 0 still equals value here, and slot 2 is
            // mixed from Runtime.totalMemory truncated to Int.
            if (listed && Build.VERSION.SDK_INT == 30) {
                val listedResult = arrayOfNulls<Any>(4)
                val current = IntArray(1)
                listedResult[0] = current
                val original = IntArray(1)
                listedResult[1] = original
                listedResult[2] = IntArray(1)
                original[0] = value
                current[0] = value
                listedResult[3] = null
                val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                val inverted = totalMemory.inv()
                val mixed = z_2.a((totalMemory or 0xc02dc3b5.toInt()).inv() or (0xd52ceb64.toInt() or inverted).inv(), 406,
                    (0x3fd33cdb or inverted).inv() * -406 +
                        (((0x2ad3149b or totalMemory).inv() or (0xfffeff6e.toInt() or inverted).inv()) * -406 - 221193494),
                    seed)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (listedResult[2] as IntArray)[0] = folded xor (folded shl 5)
                return listedResult
            }
            // The property check runs only when the 0x20 bit of options is clear: options 0x1F
            // runs it, while 0x20 or 0x3F goes straight to the final result.
            if ((options and 0x20) == 0) {
                // Any failure while reading the property counts as no match.
                val matched = try {
                    // On SDK 33 and below, a value is fetched by name through a reflected static
                    // method and compared with a second decoded string; above 33 a Long is fetched
                    // by name and tested arithmetically.
                    if (Build.VERSION.SDK_INT <= 33) {
                        val position = TextUtils.getOffsetBefore("", 0) + 127
                        val propertyName = arrayOfNulls<Any>(1)
                        decodeString(null, position, null, "", propertyName)
                        val name = (propertyName[0] as String).intern()
                        val property = try {
                            val args = arrayOf<Any?>(name)
                            var method = ReflectionCache.lookup(-55135647)
                            if (method == null) {
                                val start = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 28
                                val key = (2469 - (android.os.Process.myTid() shr 22)).toChar()
                                val size = ExpandableListView.getPackedPositionGroup(0L) + 917
                                val bytes = keyBytesA!!
                                val first = (bytes[19] - 1).toByte()
                                val second = bytes[14]
                                val third = (bytes[55] + 1).toByte()
                                val methodName = arrayOfNulls<Any>(1)
                                decodeKeyBytes(first, second.toInt(), third, methodName)
                                method = ReflectionCache.load(start, key, size, -206464442, false,
                                    methodName[0] as String, arrayOf<Class<*>>(String::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val expectedPosition = 127 - KeyEvent.normalizeMetaState(0)
                        val expected = arrayOfNulls<Any>(1)
                        decodeString(null, expectedPosition, null, "", expected)
                        // Kotlin == on Any? calls equals, so a null property gives false rather
                        // than an exception.
                        property == (expected[0] as String).intern()
                    } else {
                        primaryCounter = (secondaryCounter + 101) % 128
                        val position = Gravity.getAbsoluteGravity(0, 0) + 127
                        val propertyName = arrayOfNulls<Any>(1)
                        decodeString(null, position, null, "", propertyName)
                        val name = (propertyName[0] as String).intern()
                        val numeric = try {
                            val args = arrayOf<Any?>(name)
                            var method = ReflectionCache.lookup(-1731862450)
                            if (method == null) {
                                val complexValue = TypedValue.complexToFloat(0)
                                val start = (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1) + 23
                                val key = (ExpandableListView.getPackedPositionType(0L) + 11841).toChar()
                                val size = (ViewConfiguration.getFadingEdgeLength() shr 16) + 2221
                                val first = keyBytesA!![45]
                                val second: Byte = 25
                                val methodName = arrayOfNulls<Any>(1)
                                decodeKeyBytes(first, second.toInt(), (second + 2).toByte(), methodName)
                                method = ReflectionCache.load(start, key, size, -1748842391, false,
                                    methodName[0] as String, arrayOf<Class<*>>(String::class.java))
                            }
                            (method as Method).invoke(null, *args) as Long
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Xor with -1 is bitwise not, so these lines combine numeric and value
                        // through and, or and not in weighted sums; apart from numeric, the only
                        // device input below is the thread id.
                        val l = 306972580L
                        val l1 = -1L
                        val l2 = numeric xor l1
                        val l3 = ((value.toLong() xor l1) or numeric) xor l1
                        val l4 = l xor l1
                        val l5 = 970 * (((l4 or l2) xor l1) or l3) + (1940 * ((l4 or numeric) xor l1) +
                            (-970 * (((l2 or l) xor l1) or l3) + (971 * numeric + -1939 * l))) + 338225194
                        val inverted = value.inv()
                        val mask = (0xd2242757.toInt() or inverted).inv() or 0x81180a8 or (0x27ce7d02 or inverted).inv()
                        val myTid = android.os.Process.myTid()
                        val invertedTid = myTid.inv()
                        val high = ((inverted or 0x2ddbd8a8).inv() or (0xd83182fd.toInt() or inverted).inv()) * 590 +
                            (mask * -1180 + (((0xfdfbdafd.toInt() or value).inv() or mask) * 590 + 1215532606))
                        // low depends on the current thread id and high on value; the test masks
                        // the upper and lower halves of l5 with them and matches only when the
                        // combined int is exactly 1.
                        val low = ((myTid or 0x68f25bc).inv() or (invertedTid or 0xb0e4d012.toInt()).inv()) * 959 +
                            (((0x68f25bc or invertedTid).inv() or (0xb0e4d012.toInt() or myTid).inv()) * 959 - 440696699)
                        (((l5 shr 32).toInt() and high) or (l5.toInt() and low)) == 1
                    }
                } catch (e: Exception) {
                    false
                }
                // A match sets slot 0 to value xor 0xa, so value 3 gives 9, and the code is mixed
                // from the current thread priority.
                if (matched) {
                    primaryCounter = (secondaryCounter + 49) % 128
                    val matchedResult = arrayOfNulls<Any>(4)
                    val current = IntArray(1)
                    matchedResult[0] = current
                    val original = IntArray(1)
                    matchedResult[1] = original
                    matchedResult[2] = IntArray(1)
                    original[0] = value
                    current[0] = value xor 0xa
                    matchedResult[3] = null
                    val priority = Thread.currentThread().priority
                    val inverted = priority.inv()
                    val mixed = a_2.z(priority or 0xc4fe864c.toInt(), 397,
                        ((inverted or 0xe8c0d2b9.toInt()).inv() or ((0xd3c1ab0a.toInt() or inverted).inv() or 0x43e0444)) *
                            -397 + 712343878,
                        16, seed)
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (matchedResult[2] as IntArray)[0] = folded xor (folded shl 5)
                    return matchedResult
                }
            }
            // Reached when no earlier check returned: slot 0 equals value and the code is mixed
            // from the process uid.
            val finalResult = arrayOfNulls<Any>(4)
            val current = IntArray(1)
            finalResult[0] = current
            val original = IntArray(1)
            finalResult[1] = original
            finalResult[2] = IntArray(1)
            original[0] = value
            current[0] = value
            finalResult[3] = null
            val invertedUid = android.os.Process.myUid().inv()
            val mixed = a_2.z((0xf36665c8.toInt() or invertedUid).inv() or 0x8018837 or (0xf79a7288.toInt() or invertedUid).inv(), 184,
                ((invertedUid or 0xff9bfabf.toInt()).inv() or (0xfb67edff.toInt() or invertedUid).inv()) * -184 - 40197474,
                1447730568, seed)
            val shifted = mixed xor (mixed shl 13)
            val folded = shifted xor (shifted ushr 17)
            (finalResult[2] as IntArray)[0] = folded xor (folded shl 5)
            return finalResult
        }

        /**
         * Builds a short string from keyBytesB. The first byte is 104 minus offsetA, and each
         * later byte adds the next key entry, starting at index 4 minus twice offsetB. The length
         * is 1 - 4 * offsetC, so offsetC 0 gives a single byte and returns before the key is read,
         * and offsetC -2 gives 9 bytes.
         */
        private fun decodeKeyString(
            offsetA: Short,
            offsetB: Short,
            offsetC: Byte,
        ): String {
            var a = 3 - offsetB * 2
            var b = 104 - offsetA
            val key = keyBytesB
            val size = 1 - offsetC * 4
            val result = ByteArray(size)
            var i: Int
            if (key == null) {
                b += a
                i = 0
            } else {
                i = 0
            }
            while (true) {
                result[i] = b.toByte()
                if (++i == size) {
                    // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte
                    // into the char with the same low eight bits, so no charset is involved.
                    return java.lang.String(result, 0).toString()
                }
                a++
                b += key!![a]
            }
        }

        /**
         * Builds a string of 31 - end bytes from keyBytesA. The first byte is start * 2 + 65 and
         * each later byte subtracts the next key byte, reading from index 75 - offset upward.
         * Example: end 27 gives 4 bytes and reads key indices 75 - offset through 77 - offset.
         */
        private fun decodeKeyBytes(offset: Byte, start: Int, end: Byte, out: Array<Any?>) {
            val buffer = keyBytesA
            var pos = 74 - offset
            var value = start * 2 + 65
            val result = ByteArray(31 - end)
            val finalIndex = 30 - end
            var index = -1
            if (buffer == null) {
                value = -pos + finalIndex
                index = -1
            }
            while (true) {
                index++
                pos++
                result[index] = value.toByte()
                if (index == finalIndex) {
                    // As in decodeKeyString, hibyte 0 maps each byte to one char.
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                value = -buffer!![pos] + value
            }
        }

        /**
         * Sets the table read by decodeKeyBytes and by the argument lookups in evaluate; the
         * companion init calls it after initKeyBytesB.
         */
        @JvmStatic
        public fun initKeyBytesA() {
            keyBytesA = byteArrayOf()
            valueSizeA = 81
        }

        /**
         * Sets the table read by decodeKeyString; the companion init calls it before any other
         * setup.
         */
        @JvmStatic
        public fun initKeyBytesB() {
            keyBytesB = byteArrayOf()
            valueSizeB = 235
        }
    }
}
