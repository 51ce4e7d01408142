/*
 * Provides a device parameter whose getter always returns a RESTRICTED failure, and nests
 * Verifier, a reflective check on a Context that returns a four-slot result. getSDKReferenceNumber
 * goes through restrictedFailure and moves the tick and tock counters held in the companion
 * object. Loading that companion also constructs a Verifier, which runs Verifier's own
 * initialization of its table and keys. Verifier.verify looks up the classes, methods and field it
 * calls reflectively by names built at run time with decodeChars and decodeBlocks. Those decoders
 * reach their per-char helpers through MethodCache. Each verify path ends by folding a seed
 * through shift-xor steps into the result's third slot.
 */
package core.params

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.foundation.text.z_2
import androidx.compose.ui.spatial.a_2

import core.cipher.BlockCursor
import core.cipher.CharCursor
import core.loader.MethodCache

import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

/**
 * Device parameter that always reports [DeviceParameterResult.Failure.Reason.RESTRICTED].
 */
class RestrictedParameter : AuthenticationRequestParameters() {

    /**
     * Returns the failure built by restrictedFailure; the tick writes around that call only move
     * the counters. With tock at its start value 0, tick becomes 99, restrictedFailure sets tock
     * to (99 + 29) % 128 = 0, and tick ends at 41, so every call repeats the same numbers.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        tick = (tock + 99) % 128
        val failure = restrictedFailure()
        tick = (tock + 41) % 128
        return failure
    }

    /**
     * Counters shared by every instance; the init block runs once, when the class is first loaded,
     * before any getter can run.
     */
    companion object {
        // Control-flow counters.
        private var tick: Int = 1
        /**
         * Read only by the init block below; with its start value 1 the step there is 1 + 25 = 26.
         */
        private var initTick: Int = 1
        private var salt: Long = 0L
        /**
         * Written by restrictedFailure and read at the start of each getter call; it starts at 0.
         */
        private var tock: Int = 0
        private var initTock: Int = 0

        /**
         * Sets the salt, then constructs a Verifier. The parity step works out to 26, so initTock
         * becomes 26 and the init finishes normally.
         */
        init {
            resetSalt()
            ViewConfiguration.getTouchSlop()
            // The tag is ignored. The call matters only because creating an instance runs
            // Verifier's static initializer, and that fills table, charKey and blockKey before any
            // decoding.
            Verifier(0.toByte())
            val step = initTick + 25
            initTock = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Builds a new Failure with reason RESTRICTED on each call and updates tock from tick; the
         * returned value does not depend on either counter.
         */
        private fun restrictedFailure(): DeviceParameterResult.Failure {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.RESTRICTED)
            val step = tick + 29
            tock = step % 128
            if (step % 2 != 0) {
                val trap = 6 / 0
            }
            return failure
        }

        @JvmStatic
        fun resetSalt() {
            salt = 6264648761980100875L
        }
    }

    /**
     * Holds the two string decoders, the short-name builder and verify. All of them are companion
     * members that share its keys and counters, so an instance carries no state of its own.
     */
    class Verifier private constructor() {

        /**
         * Public way to create an instance; tag is not stored anywhere.
         */
        constructor(tag: Byte) : this()

        companion object {
            // decodeName reads past the first byte of this array only when it builds names longer
            // than one char; initTable sets it to an empty array.
            private var table: ByteArray? = null
            private var tableShift: Int = 0
            // These counters decide only which branches the decoders take; neither of them feeds a
            // decoded char.
            private var tick: Int = 0
            private var tock: Int = 0
            // charKey masks every reflected char value in decodeChars. blockKey is xored with a
            // fixed constant to seed BlockCursor.expand, and it is also passed unchanged as the
            // third argument of each per-block helper call.
            private var charKey: Long = 0L
            private var blockKey: Long = 0L

            // Runs once, when Verifier is first loaded. Nothing here calls a decoder, so table and
            // both keys are in place before decodeChars or decodeBlocks can read them.
            init {
                initTable()
                tick = 0
                tock = 1
                charKey = -7753225272582040328L
                blockKey = 4206315718904972123L
            }

            // Decodes an obfuscated string char by char through reflected helpers and the char key.
            private fun decodeChars(s: String?, seed: Int, out: Array<Any?>) {
                // A null s leaves chars null, so the !! below throws NullPointerException before
                // any decoding starts.
                val step = tock + 117
                tick = step % 128
                val chars: CharArray?
                if (step % 2 != 0) {
                    val trap = 68 / 0
                    if (s == null) {
                        chars = null
                    } else {
                        chars = s.toCharArray()
                        tick = (tock + 43) % 128
                    }
                } else if (s == null) {
                    chars = null
                } else {
                    chars = s.toCharArray()
                    tick = (tock + 43) % 128
                }
                val cs = chars!!
                // cursor carries seed and the current index to the reflected helpers, and both
                // loops below use cursor.index as their position.
                val cursor = CharCursor()
                cursor.seed = seed
                val length = cs.size
                val values = LongArray(length)
                cursor.index = 0
                tock = (tick + 83) % 128
                // Nothing in this loop body changes cursor.index. The loop depends on the second
                // reflected call in each pass to move it forward.
                while (cursor.index < cs.size) {
                    val index = cursor.index
                    val c = cs[index]
                    val value: Long = try {
                        val args = arrayOf<Any?>(c.code, cursor, cursor)
                        // Fetches the per-char helper by a fixed id. Only when the cache gives
                        // null is it resolved, using a one-char name from decodeName and parameter
                        // types (Int, Any, Any).
                        var method: Any? = MethodCache.cached(-1752921175)
                        if (method == null) {
                            // The three leading resolve arguments combine fixed numbers with
                            // platform values passed through shifts or sign tests.
                            val first = 26 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            val second = (48901 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val third = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 2389
                            val b: Byte = 0
                            val b1: Byte = b
                            method = MethodCache.resolve(
                                first, second, third, -1736203378, false,
                                decodeName(b.toInt(), b1, b1),
                                arrayOf<Class<*>>(Int::class.java, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Reflection wraps a helper's exception in InvocationTargetException.
                        // Rethrowing the cause hands the helper's own exception to the caller, and
                        // an exception with no cause is rethrown as it is.
                        throw e.cause ?: e
                    }
                    // charKey xor the constant is the same 64-bit mask for every char, because
                    // neither operand changes inside the loop. Only the low 16 bits of the stored
                    // value reach the output, because the second loop truncates to Char.
                    values[index] = value xor (charKey xor 0xdb81d76512260578uL.toLong())
                    // Second helper call: it receives the cursor twice and returns nothing that is
                    // used here.
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method: Any? = MethodCache.cached(-1809509814)
                        if (method == null) {
                            val first = 25 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val second = (44630 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar()
                            val third = 1830 - KeyEvent.getModifierMetaStateMask().toByte()
                            val b: Byte = 0
                            val b1 = (b + 2).toByte()
                            method = MethodCache.resolve(
                                first, second, third, -1692255635, false,
                                decodeName(b.toInt(), b1, (b1 - 2).toByte()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Second pass. It converts each stored value at cursor.index, again advanced only
                // by the reflected helper, and stores the finished string in out[0] once the index
                // reaches the input length.
                val decoded = CharArray(length)
                cursor.index = 0
                while (true) {
                    val index = cursor.index
                    if (index >= cs.size) {
                        out[0] = String(decoded)
                        return
                    }
                    tick = (tock + 113) % 128
                    // toInt and then toChar keep only the low 16 bits; for example, the value
                    // 65601 (0x10041) becomes the char with code 65.
                    decoded[index] = values[index].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        // Uses the same id, -1809509814, as the second call in the first loop, so
                        // both passes look up the same cached entry.
                        var method: Any? = MethodCache.cached(-1809509814)
                        if (method == null) {
                            val first = 25 - Color.red(0)
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val second = (44630 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)).toChar()
                            val third = TextUtils.indexOf("", "", 0) + 1831
                            val b: Byte = 0
                            val b1 = (b + 2).toByte()
                            method = MethodCache.resolve(
                                first, second, third, -1692255635, false,
                                decodeName(b.toInt(), b1, (b1 - 2).toByte()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // Decodes an obfuscated string block-wise; the first four chars are a header and are dropped.
            private fun decodeBlocks(s: String?, offset: Int, out: Array<Any?>) {
                val step = tick + 121
                tock = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                // A null s gives a null cs, which is passed to BlockCursor.expand as it is.
                val cs: CharArray? = s?.toCharArray()
                val cursor = BlockCursor()
                // expand builds the working array from the derived key, the chars and offset. Its
                // first four entries serve as a repeating key for the rest, and they are never
                // overwritten, because writes begin at index 4.
                val blocks = BlockCursor.expand(blockKey xor 0x63cf462226a8c421L, cs, offset)
                // Decoding starts after the four-entry header. As in decodeChars, cursor.index
                // moves forward only through the second reflected call.
                cursor.index = 4
                while (true) {
                    val index = cursor.index
                    if (index >= blocks.size) {
                        break
                    }
                    tock = (tick + 1) % 128
                    val position = index - 4
                    cursor.offset = position
                    // Each payload char is xored with header entry index % 4, cycling through the
                    // four entries. For index 6 that is header entry 2, and position 2 is also
                    // passed as the shift argument.
                    val mixed = (blocks[index].code xor blocks[index % 4].code).toLong()
                    val shift = position.toLong()
                    val key = blockKey
                    val charValue: Char = try {
                        // The helper takes mixed, position and blockKey as three Long values and
                        // returns the decoded Char.
                        val args = arrayOf<Any?>(mixed, shift, key)
                        var method: Any? = MethodCache.cached(516199464)
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            val first = 20 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            val second = ((android.os.Process.myTid() shr 22) + 26833).toChar()
                            val third = TextUtils.indexOf("", "") + 2244
                            val b: Byte = 0
                            val name = decodeName(b.toInt(), (b.toInt() or 0x13).toByte(), b)
                            val longType = Long::class.java
                            val types = arrayOf<Class<*>>(longType, longType, longType)
                            method = MethodCache.resolve(first, second, third, 298040335, false, name, types)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Writing in place leaves the header untouched, since only indexes 0 to 3 are
                    // ever read as keys.
                    blocks[index] = charValue
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        // Advance helper for blocks, looked up under its own id with two Any
                        // parameters.
                        var method: Any? = MethodCache.cached(1955050239)
                        if (method == null) {
                            val first = 19 - TextUtils.lastIndexOf("", '0', 0)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val second = (26833 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
                            val third = KeyEvent.getModifierMetaStateMask().toByte() + 2245
                            val b: Byte = 0
                            method = MethodCache.resolve(
                                first, second, third, 2072025816, false,
                                decodeName(b.toInt(), (b.toInt() or 0x10).toByte(), b),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Returns everything after the header. A four-entry array gives an empty string,
                // and fewer than four entries make the String constructor throw.
                out[0] = String(blocks, 4, blocks.size - 4)
            }

            /**
             * Runs a reflective check on [context]. Each result holds three one-slot int arrays and a null slot;
             * the first slot carries [value] (flipped in its lowest bit on a match), the third a value mixed from [seed].
             */
            @JvmStatic
            fun verify(context: Context?, value: Int, seed: Int): Array<Any?> {
                // A null context skips all reflection. Slots 0 and 1 both hold value, and slot 2
                // holds the mixed seed.
                if (context == null) {
                    val result = arrayOfNulls<Any>(4)
                    val first = IntArray(1)
                    result[0] = first
                    val second = IntArray(1)
                    result[1] = second
                    result[2] = IntArray(1)
                    second[0] = value
                    first[0] = value
                    result[3] = null
                    // mask is built from the current thread's priority, so the arguments passed to
                    // z_2.a change with it.
                    val mask = (Thread.currentThread().priority.inv() or 0x43af250).inv()
                    val mixed = z_2.a(mask or 0x3050, 374, (0x43ac200 or mask) * -374 + 1116733134, seed)
                    // Three shift-xor steps (left 13, unsigned right 17, left 5), the 32-bit
                    // xorshift pattern. For example, mixed = 1 gives 8193 after the first step,
                    // still 8193 after the second, and 270369 after the third.
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (result[2] as IntArray)[0] = folded xor (folded shl 5)
                    return result
                }
                // If this call throws, start is null and the whole reflective check is skipped,
                // which leads to the default result.
                val start: Int? = try {
                    TextUtils.indexOf("", "")
                } catch (e: Throwable) {
                    null
                }
                if (start != null) {
                    // Everything up to the matching catch is a single attempt. Any exception,
                    // whether from decoding, a missing class or method, a cast or a reflected
                    // call, is swallowed and leads to the default result.
                    try {
                        val typeName = arrayOfNulls<Any>(1)
                        decodeChars("", start + 35111, typeName)
                        // Creates a two-element array whose element class is named by a decoded
                        // string. Its two entries become the reference values that each parsed
                        // item is compared against below.
                        val expected = java.lang.reflect.Array.newInstance(
                            Class.forName((typeName[0] as String).intern()), 2
                        ) as Array<Any?>
                        val firstSize = View.getDefaultSize(0, 0)
                        val firstText = arrayOfNulls<Any>(1)
                        decodeBlocks("", firstSize, firstText)
                        val firstValue = (firstText[0] as String).intern()
                        // Both reference values are built the same way: a String constructor of a
                        // decoded class, given a block-decoded argument. Only that argument and
                        // the platform term added to 35111 differ between the two.
                        val firstExpected: Any? = try {
                            val args = arrayOf<Any?>(firstValue)
                            val shift = TextUtils.getOffsetAfter("", 0) + 35111
                            val className = arrayOfNulls<Any>(1)
                            decodeChars("", shift, className)
                            Class.forName((className[0] as String).intern()).getDeclaredConstructor(String::class.java)
                                .newInstance(*args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        expected[0] = firstExpected
                        val secondSize = View.getDefaultSize(0, 0)
                        val secondText = arrayOfNulls<Any>(1)
                        decodeBlocks("", secondSize, secondText)
                        val secondValue = (secondText[0] as String).intern()
                        val secondExpected: Any? = try {
                            val args = arrayOf<Any?>(secondValue)
                            val shift = (android.os.Process.myPid() shr 22) + 35111
                            val className = arrayOfNulls<Any>(1)
                            decodeChars("", shift, className)
                            Class.forName((className[0] as String).intern()).getDeclaredConstructor(String::class.java)
                                .newInstance(*args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        expected[1] = secondExpected
                        // provider and identity come from two no-argument methods called on
                        // context, each found by a decoded class name and method name.
                        val provider: Any? = try {
                            val shift = 63727 - (ViewConfiguration.getTapTimeout() shr 16)
                            val className = arrayOfNulls<Any>(1)
                            decodeChars("", shift, className)
                            val type = Class.forName((className[0] as String).intern())
                            val nameShift = AndroidCharacter.getMirror('0').code - 48
                            val methodName = arrayOfNulls<Any>(1)
                            decodeBlocks("", nameShift, methodName)
                            type.getMethod((methodName[0] as String).intern()).invoke(context)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val identity: Any? = try {
                            val length = PointF.length(0.0f, 0.0f)
                            val shift = (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 63727
                            val className = arrayOfNulls<Any>(1)
                            decodeChars("", shift, className)
                            val type = Class.forName((className[0] as String).intern())
                            val nameShift = TextUtils.lastIndexOf("", '0') + 17784
                            val methodName = arrayOfNulls<Any>(1)
                            decodeChars("", nameShift, methodName)
                            type.getMethod((methodName[0] as String).intern()).invoke(context)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val info: Any? = try {
                            // info comes from a method on provider that takes a String and an Int.
                            // identity is passed as the String and 64 as the Int, so the call
                            // fails unless identity is a String.
                            val args = arrayOf<Any?>(identity, 64)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val shift = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 34912
                            val className = arrayOfNulls<Any>(1)
                            decodeChars("", shift, className)
                            val type = Class.forName((className[0] as String).intern())
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val nameShift = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
                            val methodName = arrayOfNulls<Any>(1)
                            decodeBlocks("", nameShift, methodName)
                            type.getMethod((methodName[0] as String).intern(), String::class.java, Int::class.java)
                                .invoke(provider, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val minVolume = AudioTrack.getMinVolume()
                        val holderShift = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                        val holderName = arrayOfNulls<Any>(1)
                        decodeBlocks("", holderShift, holderName)
                        val holderType = Class.forName((holderName[0] as String).intern())
                        val fieldShift = 9629 - (ViewConfiguration.getLongPressTimeout() shr 16)
                        val fieldName = arrayOfNulls<Any>(1)
                        decodeChars("", fieldShift, fieldName)
                        // Reads an array field of info through a decoded holder class. The first
                        // matching entry returns at once; an empty array, or no match at all,
                        // falls through to the default result.
                        for (entry in holderType.getField((fieldName[0] as String).intern()).get(info) as Array<*>) {
                            val kindShift = TextUtils.getCapsMode("", 0, 0) + 49391
                            val kindText = arrayOfNulls<Any>(1)
                            decodeChars("", kindShift, kindText)
                            val kind = (kindText[0] as String).intern()
                            // factory comes from a static method that takes the decoded kind
                            // string, and it is looked up again for every entry.
                            val factory: Any? = try {
                                val args = arrayOf<Any?>(kind)
                                val shift = View.MeasureSpec.makeMeasureSpec(0, 0) + 59273
                                val className = arrayOfNulls<Any>(1)
                                decodeChars("", shift, className)
                                val type = Class.forName((className[0] as String).intern())
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val nameShift = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1
                                val methodName = arrayOfNulls<Any>(1)
                                decodeBlocks("", nameShift, methodName)
                                type.getMethod((methodName[0] as String).intern(), String::class.java).invoke(null, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // encoded is the byte array returned by a no-argument method on the
                            // entry; any other result type fails the cast and ends the attempt.
                            val encoded: ByteArray = try {
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val shift = 8420 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                                val className = arrayOfNulls<Any>(1)
                                decodeChars("", shift, className)
                                val type = Class.forName((className[0] as String).intern())
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val nameShift = 7207 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                                val methodName = arrayOfNulls<Any>(1)
                                decodeChars("", nameShift, methodName)
                                type.getMethod((methodName[0] as String).intern()).invoke(entry) as ByteArray
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val stream = ByteArrayInputStream(encoded)
                            // The entry's bytes are wrapped in a ByteArrayInputStream and passed
                            // to a factory method that takes an InputStream, which gives parsed.
                            val parsed: Any? = try {
                                val args = arrayOf<Any?>(stream)
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val shift = 59274 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                                val className = arrayOfNulls<Any>(1)
                                decodeChars("", shift, className)
                                val type = Class.forName((className[0] as String).intern())
                                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                                val nameShift = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 21978
                                val methodName = arrayOfNulls<Any>(1)
                                decodeChars("", nameShift, methodName)
                                type.getMethod((methodName[0] as String).intern(), InputStream::class.java)
                                    .invoke(factory, *args)
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Compares each of the two reference values with a value read from
                            // parsed by a no-argument method; the comparison uses the candidate's
                            // equals.
                            for (index in 0 until 2) {
                                val candidate = expected[index]
                                val actual: Any? = try {
                                    val shift = android.os.Process.myTid() shr 22
                                    val className = arrayOfNulls<Any>(1)
                                    decodeBlocks("", shift, className)
                                    val type = Class.forName((className[0] as String).intern())
                                    val nameShift = Color.green(0)
                                    val methodName = arrayOfNulls<Any>(1)
                                    decodeBlocks("", nameShift, methodName)
                                    type.getMethod((methodName[0] as String).intern()).invoke(parsed)
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                if (candidate!! == actual) {
                                    // On a match, slot 0 is value with its lowest bit flipped, so
                                    // 6 becomes 7 and 7 becomes 6, while slot 1 keeps value. A
                                    // caller comparing slots 0 and 1 therefore sees a difference
                                    // only on this path.
                                    val matched = arrayOfNulls<Any>(4)
                                    val first = IntArray(1)
                                    matched[0] = first
                                    val second = IntArray(1)
                                    matched[1] = second
                                    val third = IntArray(1)
                                    matched[2] = third
                                    second[0] = value
                                    first[0] = value xor 1
                                    matched[3] = null
                                    // Slot 2 on this path comes from a_2.z, called with arguments
                                    // derived from value, the extra argument 16 and seed, and then
                                    // passed through the same three shift-xor steps as the other
                                    // paths.
                                    val mask = (0xdcfd00e4.toInt() or value).inv() or 0x21002813
                                    val mixed = a_2.z(
                                        0xf1fc2893.toInt() or value, 496,
                                        (mask or (value.inv() or 0xf3feff9b.toInt()).inv()) * -496 + (mask * 992 + 1721910926),
                                        16, seed
                                    )
                                    val shifted = mixed xor (mixed shl 13)
                                    val folded = shifted xor (shifted ushr 17)
                                    third[0] = folded xor (folded shl 5)
                                    return matched
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // Any failure falls through to the default result below.
                    }
                }
                // Default result, reached when start is null, when an exception ends the attempt,
                // or when no entry matches. Slots 0 and 1 both hold value, and slot 3 is null.
                val result = arrayOfNulls<Any>(4)
                val first = IntArray(1)
                result[0] = first
                val second = IntArray(1)
                result[1] = second
                val third = IntArray(1)
                result[2] = third
                second[0] = value
                first[0] = value
                result[3] = null
                // Unlike the null-context path, the arguments given to z_2.a here are derived from
                // value instead of the thread priority.
                val mixed = z_2.a(
                    (value.inv() or 0x17ec345e).inv() or 0xc4f897ac.toInt(), 398,
                    ((0x17ec345e or value).inv() or 0xc4f897ac.toInt()) * 398 + 1793956688, seed
                )
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                third[0] = folded xor (folded shl 5)
                return result
            }

            // Builds a short name from the lookup table, starting from a fixed base value.
            private fun decodeName(start: Int, base: Byte, position: Byte): String {
                // Every caller passes start 0, so size is 1 - 0 * 4 = 1. The loop then stores a
                // single byte, 116 minus base, and returns before it reads table; base 2, for
                // example, gives the byte 114.
                val size = 1 - start * 4
                var index = position * 4 + 4
                val bytes = table
                var current = 116 - base
                val out = ByteArray(size)
                var written: Int
                // A null table moves the start index forward by one and negates current before the
                // first write.
                if (bytes == null) {
                    index++
                    current = -current + size
                    written = 0
                } else {
                    written = 0
                }
                while (true) {
                    val next = written + 1
                    out[written] = current.toByte()
                    if (next == size) {
                        // The String(byte[], hibyte) constructor with hibyte 0 maps each byte b to
                        // the char with code b and 0xFF, so a negative byte becomes a code from
                        // 128 to 255.
                        return java.lang.String(out, 0).toString()
                    }
                    // Reached only when size is above 1. Each further byte is the previous value
                    // minus the next table byte, and with the empty array from initTable, any such
                    // read throws ArrayIndexOutOfBoundsException.
                    val delta = bytes!![index]
                    index++
                    current = -delta + current
                    written = next
                }
            }

            @JvmStatic
            fun initTable() {
                // Called from the companion init before the keys are set. It sets table to an
                // empty array and assigns tableShift.
                table = byteArrayOf()
                tableShift = 115
            }
        }
    }
}
