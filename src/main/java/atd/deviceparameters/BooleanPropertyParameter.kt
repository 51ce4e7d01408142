/*
 * Supplies a device parameter by reading one property from a PropertySource, with the property key
 * built at run time by decodeString instead of held as a literal. getSDKReferenceNumber computes
 * five integers and has decodeString write the key into a one-slot array. It then looks the key up
 * and turns a missing property, or a null from the follow-up conversion, into a NULL_OR_BLANK
 * failure. decodeString reads the companion's static tables, which the init block fills through
 * init0 and then initKeys, and it resolves helper methods by numeric id through MethodCache and
 * reflection. The stateA and stateB counters step modulo 128 during decoding, and their parity
 * picks the branch in each decoding loop.
 */
package atd.deviceparameters

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.spatial.a_2
import atd.decoding.DecodeState
import atd.properties.ApplicationPropertySource
import atd.properties.PropertySource
import atd.reflection.MethodCache
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

class BooleanPropertyParameter private constructor(
    application: Application,
    private val propertySource: PropertySource) :
    com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {

    /**
     * The public constructor wraps the application in an ApplicationPropertySource, so callers
     * outside the class cannot supply their own PropertySource.
     */
    constructor(application: Application) :
            this(application, ApplicationPropertySource(application))

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        // lookupState counters only feed each other modulo 128, so each stays within 0..127.
        lookupStateNext = (lookupState + 107) % 128
        val source: PropertySource = this.propertySource
        // TextUtils.lastIndexOf returns -1 when the character is absent, which is always the case
        // for an empty string, so key is -100.
        val key = TextUtils.lastIndexOf("", '0') - 99
        // Any fading edge length below 65536 shifts right by 16 to 0, leaving start at
        // -1631663336.
        val start = -1631663336 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        // combineMeasuredStates(0, 0) and Color.red(0) both give 0, so shift and mask leave each
        // decoded character as the previous character plus the table value.
        val shift = View.combineMeasuredStates(0, 0).toShort()
        val mask = Color.red(0).toByte()
        // Thread ids below 4194304 shift to 0 here, so seed is normally the constant itself.
        val seed = -1990345055 - (android.os.Process.myTid() shr 22)
        // decodeString has no return value and hands its string back through slot 0 of this array.
        val decoded = arrayOfNulls<Any>(1)
        decodeString(key, start, shift, mask, seed, decoded)
        // The decoded key is interned before the lookup, and a null property ends the call with
        // NULL_OR_BLANK.
        val obj = source.getProperty((decoded[0] as String).intern())
            ?: return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        lookupState = (lookupStateNext + 97) % 128
        // The property value goes through a second conversion, and a null from it gives the same
        // failure reason as a missing property.
        val flag = com.adyen.threeds2.internal.deviceinfo.parameter.getSDKReferenceNumber.getSDKReferenceNumber(obj)
            ?: return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)

        return a_2.g(flag)
    }

    companion object {
        /**
         * After toInt().toByte() or toInt().toShort(), only the low 8 or 16 bits of this mask
         * affect a table entry or an offset.
         */
        private const val KEY_MASK = 0x778960e98c7829b5L

        /**
         * decodeText reads this array for every output byte after the first, and its size feeds
         * the third MethodCache.load call.
         */
        private var keyPadding: ByteArray? = null
        private var keyOffset: Int = 0
        /**
         * Passed unchanged to the first reflected helper and, after the KEY_MASK xor, added to
         * every length and character value read from the tables.
         */
        private var valueOffset: Int = 0
        private var baseSeed: Int = 0
        private var encodedShorts: ShortArray? = null
        private var encodedBytes: ByteArray? = null
        /**
         * After the KEY_MASK xor, added to start to find where the string's data begins in the
         * tables.
         */
        private var indexOffset: Int = 0
        /**
         * Stepped during decoding, and the parity of each step decides which branch a loop
         * iteration takes.
         */
        private var stateA: Int = 0
        private var stateB: Int = 0
        private var initState: Int = 0
        private var initStateNext: Int = 0
        private var lookupState: Int = 0
        private var lookupStateNext: Int = 0

        /**
         * init0 must run before initKeys and before any decodeString call, because decodeText
         * dereferences keyPadding with !!.
         */
        init {
            init0()
            stateA = 0
            stateB = 1
            initState = 0
            initStateNext = 1
            lookupState = 0
            lookupStateNext = 1
            initKeys()
            Drawable.resolveOpacity(0, 0)
            Color.alpha(0)
            ImageFormat.getBitsPerPixel(0)
            TextUtils.getCapsMode("", 0, 0)
            ViewConfiguration.getMaximumFlingVelocity()
            UptimeSampler(0)
            initStateNext = (initState + 59) % 128
        }

        @JvmStatic
        fun init0() {
            keyPadding = byteArrayOf()
            keyOffset = 219
        }

        @JvmStatic
        fun initKeys() {
            indexOffset = -315024035
            valueOffset = -1938282026
            baseSeed = -86349707
            encodedBytes = byteArrayOf()
        }

        // Decodes an obfuscated string and stores it in objectRef[0].
        private fun decodeString(
            key: Int,
            start: Int,
            shift: Short,
            mask: Byte,
            seed: Int,
            objectRef: Array<Any?>
        ) {
            // index, current, previous and counter live here so the reflected append helper and
            // the loops below work on one shared cursor.
            val state = DecodeState()
            val stringBuilder = StringBuilder()
            val offset = valueOffset
            val intType = Int::class.java
            // The reflected helper maps (key, valueOffset) to the string length, and -1 means the
            // length must be read from the tables.
            var lookup: Int = try {
                val args = arrayOf<Any?>(key, offset)
                // Id -978326600 is reused on the later length lookup, so both sites resolve the
                // same Method.
                var method = MethodCache.cached(-978326600)
                if (method == null) {
                    // MeasureSpec.getMode(0) is 0, giving 30. The second site gets the same 30
                    // because MotionEvent.axisFromString("") returns -1.
                    val nameLength = 30 - View.MeasureSpec.getMode(0)
                    val nameChar = (38566 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                    val nameOffset = (KeyEvent.getMaxKeyCode() shr 16) + 1473
                    val first: Byte = -1
                    val second = (first + 1).toByte()
                    method = MethodCache.load(
                        nameLength, nameChar, nameOffset, -894909537, false,
                        decodeText(first, second, second.toShort()),
                        arrayOf<Class<*>>(intType, intType)
                    )
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the helper in
                // InvocationTargetException, so the cause is rethrown to surface the helper's own
                // exception.
                throw e.cause ?: e
            }
            val fallback: Int
            if (lookup == -1) {
                fallback = 1
            } else {
                stateA = (stateB + 19) % 128
                fallback = 0
            }
            // Only the -1 case reads the length from the tables, and fallback then shifts the
            // start index by one.
            if (fallback != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val length = bytes.size
                    val decodedBytes = ByteArray(length)
                    stateA = (stateB + 13) % 128
                    var index = 0
                    // stateA is fixed at (stateB + 13) % 128 before the loop and not changed
                    // inside it. step therefore has the parity of stateB on every pass: with
                    // stateB 1, stateA is 14, step is 139 and the odd branch runs.
                    while (index < length) {
                        val step = stateA + 125
                        stateB = step % 128
                        if (step % 2 == 0) {
                            val value = bytes[index]
                            val decodedValue = try {
                                val args = arrayOf<Any?>(value.toInt())
                                var method = MethodCache.cached(-1532899889)
                                if (method == null) {
                                    // Gravity.getAbsoluteGravity(0, 0) is 0 and a positive uptime
                                    // has signum 1, so this site passes 24 and 2462, the same
                                    // values the second site computes.
                                    val nameLength = 24 - Gravity.getAbsoluteGravity(0, 0)
                                    val nameChar = (View.MeasureSpec.makeMeasureSpec(0, 0) + 61840).toChar()
                                    val nameOffset = java.lang.Long.signum(SystemClock.uptimeMillis()) + 2461
                                    val first: Byte = -1
                                    val second = (-first).toByte()
                                    method = MethodCache.load(
                                        nameLength, nameChar, nameOffset, -1415125528, false,
                                        decodeText(first, second, (second - 1).toByte().toShort()),
                                        arrayOf<Class<*>>(intType)
                                    )
                                }
                                (method as Method).invoke(null, *args) as Byte
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decodedBytes[index] = decodedValue
                            continue
                        }
                        val value = bytes[index]
                        val decodedValue = try {
                            val args = arrayOf<Any?>(value.toInt())
                            var method = MethodCache.cached(-1532899889)
                            if (method == null) {
                                val nameLength = 24 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                                val nameChar = ((ViewConfiguration.getTapTimeout() shr 16) + 61840).toChar()
                                val nameOffset = View.resolveSizeAndState(0, 0, 0) + 2462
                                val first: Byte = -1
                                val second = (-first).toByte()
                                method = MethodCache.load(
                                    nameLength, nameChar, nameOffset, -1415125528, false,
                                    decodeText(first, second, (second - 1).toByte().toShort()),
                                    arrayOf<Class<*>>(intType)
                                )
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decodedBytes[index] = decodedValue
                        index++
                    }
                    // Only the null-ness of this transformed copy is checked next, and the length
                    // is read from encodedBytes itself.
                    bytes = decodedBytes
                }
                if (bytes != null) {
                    val source = encodedBytes
                    val sourceOffset = indexOffset
                    // The same helper maps (start, indexOffset) to the table position that holds
                    // the length.
                    val position = try {
                        val args = arrayOf<Any?>(start, sourceOffset)
                        var method = MethodCache.cached(-978326600)
                        if (method == null) {
                            val nameLength = 29 - MotionEvent.axisFromString("")
                            val nameChar = (java.lang.Long.signum(SystemClock.uptimeMillis()) + 38566).toChar()
                            val nameOffset = 1473 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            method = MethodCache.load(
                                nameLength, nameChar, nameOffset, -894909537, false,
                                decodeText(first, second, second.toShort()),
                                arrayOf<Class<*>>(intType, intType)
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // toByte() keeps the low 8 bits, so the table byte xor the low byte of
                    // KEY_MASK is added to the masked valueOffset and truncated again to a signed
                    // byte.
                    lookup = ((source!![position].toLong() xor KEY_MASK).toInt().toByte() +
                            (valueOffset.toLong() xor KEY_MASK).toInt()).toByte().toInt()
                } else {
                    // With no byte table, the length comes from the short table at start plus the
                    // masked indexOffset.
                    lookup = ((encodedShorts!![start + (indexOffset.toLong() xor KEY_MASK).toInt()].toLong() xor KEY_MASK)
                        .toInt().toShort() + (valueOffset.toLong() xor KEY_MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips all decoding, and slot 0 then receives an empty
            // string.
            if (lookup > 0) {
                stateA = (stateB + 63) % 128
                // The cursor starts at the last character's slot, and each loop pass reads
                // state.index-- so characters come out moving backward through the table.
                state.index = start + lookup - 2 + (indexOffset.toLong() xor KEY_MASK).toInt() + fallback
                val seedValue = baseSeed
                // The reflected helper writes the first character into state.current using seed
                // and baseSeed, then returns the builder it was given.
                val appended = try {
                    val args = arrayOf<Any?>(state, seed, seedValue, stringBuilder)
                    var method = MethodCache.cached(1421326159)
                    if (method == null) {
                        // A double-tap timeout below 65536 shifts to 0 and lastIndexOf gives -1,
                        // so this load passes 44, 31792 and, for a positive elapsed time, 640.
                        val nameLength = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 44
                        val nameChar = (31791 - TextUtils.lastIndexOf("", '0')).toChar()
                        val nameOffset = 641 - java.lang.Long.signum(SystemClock.elapsedRealtime())
                        val paddingLength = keyPadding!!.size.toByte()
                        method = MethodCache.load(
                            nameLength, nameChar, nameOffset, 1538301800, false,
                            decodeText(-1, paddingLength, (paddingLength - 4).toByte().toShort()),
                            arrayOf<Class<*>>(Any::class.java, intType, intType, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                state.previous = state.current
                // The xored copy is kept only to test for null, because the loop xors encodedBytes
                // entries directly.
                var decodedBytes = encodedBytes
                if (decodedBytes != null) {
                    val length = decodedBytes.size
                    val plain = ByteArray(length)
                    for (index in 0 until length) {
                        plain[index] = (decodedBytes[index].toLong() xor KEY_MASK).toInt().toByte()
                    }
                    decodedBytes = plain
                }
                var position: Int
                val useBytes: Int
                if (decodedBytes != null) {
                    // position starts at 1 because the first character is already appended. For a
                    // length of 3, the loop runs at counters 1 and 2 and yields 3 characters.
                    position = 1
                    useBytes = 1
                } else {
                    stateB = (stateA + 1) % 128
                    position = 1
                    useBytes = 0
                }
                while (true) {
                    state.counter = position
                    if (state.counter >= lookup) {
                        break
                    }
                    // stateA is set to (stateB + 63) % 128 before the loop and not changed in it,
                    // so step takes the parity of that earlier stateB on every pass.
                    val step = stateA + 17
                    stateB = step % 128
                    if (step % 2 == 0) {
                        // Always throws ArithmeticException.
                        val trap = 53 / 0
                        if (useBytes == 0) {
                            val shortValue = (encodedShorts!![state.index--].toLong() xor KEY_MASK).toInt().toShort()
                            state.current = (state.previous.code +
                                    ((shortValue + shift).toShort().toInt() xor mask.toInt())).toChar()
                        } else {
                            val byteValue = (encodedBytes!![state.index--].toLong() xor KEY_MASK).toInt().toByte()
                            state.current = (state.previous.code +
                                    ((byteValue + shift).toByte().toInt() xor mask.toInt())).toChar()
                        }
                    } else if (useBytes == 0) {
                        // With shift and mask 0, a previous character of 65 and a table value of 2
                        // after the xor produce character 67.
                        val shortValue = (encodedShorts!![state.index--].toLong() xor KEY_MASK).toInt().toShort()
                        state.current = (state.previous.code +
                                ((shortValue + shift).toShort().toInt() xor mask.toInt())).toChar()
                    } else {
                        val byteValue = (encodedBytes!![state.index--].toLong() xor KEY_MASK).toInt().toByte()
                        state.current = (state.previous.code +
                                ((byteValue + shift).toByte().toInt() xor mask.toInt())).toChar()
                    }
                    stringBuilder.append(state.current)
                    state.previous = state.current
                    // Advancing from state.counter keeps the loop in step with state.counter,
                    // which the break test at the top of the loop reads.
                    position = state.counter + 1
                }
            }
            objectRef[0] = stringBuilder.toString()
        }

        /**
         * Builds an ISO-8859-1 string of age * 3 + 1 bytes. Every caller that passes age 0 gets
         * one byte, valueFinal + 0x6F, and returns before keyPadding is indexed.
         */
        private fun decodeText(value: Byte, valueFinal: Byte, age: Short): String {
            val bArr = keyPadding
            val size = age * 3 + 1
            var value = value + 4
            var valueFinal = valueFinal + 0x6F
            val bArrkeyPadding = ByteArray(size)
            var i = 0
            // A null padding array makes the first byte value + size in place of valueFinal +
            // 0x6F.
            if (bArr == null) {
                valueFinal = value + size
            }
            while (true) {
                bArrkeyPadding[i] = valueFinal.toByte()
                if (++i == size) {
                    return String(bArrkeyPadding, Charsets.ISO_8859_1)
                }
                value++
                valueFinal += bArr!![value]
            }
        }
    }

    /**
     * Instances carry no state, and all behavior is in the static calls counter and the cached
     * uptime.
     */
    class UptimeSampler private constructor() {

        constructor(tag: Byte) : this()

        companion object {
            @JvmField
            var lastUptime: Int = 0

            @JvmField
            var calls: Int = 0

            // Refreshes the cached uptime once every 6488077 calls.
            @JvmStatic
            fun sample(): Int {
                // The first call has count 0 and remainder 0, so it always reads the clock.
                // Because uptimeMillis is cut to Int, the cached value turns negative once uptime
                // exceeds Int.MAX_VALUE milliseconds.
                val count = calls
                val remainder = count % 6488077
                calls = count + 1
                if (remainder != 0) {
                    return lastUptime
                }
                lastUptime = SystemClock.uptimeMillis().toInt()
                return lastUptime
            }
        }
    }
}
