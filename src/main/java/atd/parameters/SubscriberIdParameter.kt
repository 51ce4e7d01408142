/*
 * Reports the phone's subscriber id as a device parameter: getParameterResult asks the inherited
 * getTelephonyManager for a manager, reads subscriberId through readSubscriberId and wraps the
 * outcome in a DeviceParameterResult. The nested StringDecoder keeps its tables and counters in
 * static companion fields, and its buildDeviceArgs resolves class, method and field names at run
 * time with its two decoders and calls them by reflection. buildDeviceArgs reads two values from a
 * Context, walks the entries they lead to and compares a value derived from each entry with two
 * expected objects, then returns a four-slot array. Both companions update small modular counters
 * on every call, and the parity of those counters decides whether a few guarded branches throw.
 */
package atd.parameters

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.foundation.text.z_2
import androidx.compose.ui.spatial.a_2

import atd.decoding.PairState
import atd.decoding.RotationState
import atd.reflection.MethodCache

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method

import kotlin.math.sign

/**
 * Provider whose only public result is the subscriber id; the Application is handed unchanged to
 * DeviceParameterProvider, which supplies getTelephonyManager.
 */
public class SubscriberIdParameter(application: Application) : DeviceParameterProvider(application) {

    /**
     * Has no instance state of its own; everything it uses lives in its companion, so creating an
     * instance matters only because it forces the class and its companion to be initialized.
     */
    class StringDecoder private constructor() {

        /**
         * The marker byte is ignored; this constructor only delegates to the private one.
         */
        constructor(marker: Byte) : this()

        companion object {
            // Assigned 74 by initTables when the companion is initialized.
            private var decodeKey: Int = 0
            // Holds the bytes that buildLookupName adds up as running deltas, and decodeStringB
            // negates its element at index 1 when it builds a lookup name; initTables assigns it.
            private var decodeTable: ByteArray? = null
            // Passed through the single-int method cached under -1841418173, and the char that
            // comes back gives keyCode, the number of columns in decodeStringB's grid.
            private var charKey: Char = '\u5239'
            // Grid of chars read by decodeStringB at row * keyCode + column after each char is
            // mapped; with the empty initial value the mapping loop runs zero times.
            private var charTable: CharArray? = charArrayOf()
            // Parity counter paired with cycleB. Every assignment to cycleA is cycleB plus an odd
            // number mod 128 and every assignment to cycleB is cycleA plus an odd number mod 128,
            // so starting from 0 and 1 cycleA stays even and cycleB stays odd.
            private var cycleA: Int = 0
            // Because cycleB stays odd, cycleB + 63 in decodeStringA and cycleB + 9 in
            // decodeStringB are always even, and neither NullPointerException branch runs; for
            // example 1 + 63 = 64 and 1 + 9 = 10.
            private var cycleB: Int = 1
            // Sent as the second argument of the per-character transform in decodeStringA on every
            // character.
            private var seedE: Int = 1035605716

            // This block comes after the property initializers, so the values that initTables
            // assigns are not overwritten by those defaults.
            init {
                initTables()
            }

            // Compares values obtained reflectively from the context with two expected ones.
            // Returns four slots: two IntArrays with the passed value (the first one flipped on a match),
            // an IntArray with a mixed value and a null.
            @JvmStatic
            fun buildDeviceArgs(context: Context?, rounds: Int, initialState: Int): Array<Any?> {
                // Every exit returns four slots: slot 0 and slot 1 hold rounds, with slot 0
                // flipped only when an entry matches, slot 2 holds a mixed int and slot 3 is null.
                // A null context skips all reflection, so slots 0 and 1 are equal and slot 2 is
                // mixed from rounds and initialState.
                if (context == null) {
                    val result = arrayOfNulls<Any>(4)
                    val first = IntArray(1)
                    result[0] = first
                    val second = IntArray(1)
                    result[1] = second
                    val mixed = IntArray(1)
                    result[2] = mixed
                    second[0] = rounds
                    first[0] = rounds
                    result[3] = null
                    // The value from z_2.a goes through three shift-xor steps (left 13, unsigned
                    // right 17, left 5), the same steps used at the other two exits; for example 1
                    // becomes 8193, stays 8193 because 8193 >>> 17 is 0, then becomes 270369.
                    val mixValue = z_2.a((rounds.inv() or 0xc3cb84c).inv() or 0x8002840, 420,
                        (rounds or 0xc3cb84c).inv() * 420 + 140213506, initialState)
                    val mixTemp = mixValue xor (mixValue shl 13)
                    val mixShift = mixTemp xor (mixTemp ushr 17)
                    mixed[0] = mixShift xor (mixShift shl 5)
                    return result
                }
                // The two nested try blocks catch any Throwable from decoding, class loading,
                // reflection or casts; the result is discarded and control falls through to the
                // default result built at the end.
                try {
                    // Each decoder argument here and below is a literal adjusted by a platform
                    // call on fixed input, or by the sign of a clock reading, so the arguments do
                    // not depend on the caller's values.
                    val expectedNameSeed = 151 - AndroidCharacter.getMirror('0').code
                    val expectedNameLength = -16777178 - Color.rgb(0, 0, 0)
                    val lastIndexOf = TextUtils.lastIndexOf("", '0', 0)
                    try {
                        val classNameOut = arrayOfNulls<Any>(1)
                        // decodeStringA writes its result into classNameOut[0], which is cast to
                        // String and used as a class name for the array below.
                        decodeStringA(expectedNameSeed, "", expectedNameLength, 16 - lastIndexOf, false, classNameOut)
                        @Suppress("UNCHECKED_CAST")
                        val expected = java.lang.reflect.Array.newInstance(
                            Class.forName((classNameOut[0] as String).intern()), 2) as Array<Any?>
                        // Built from one decoded string value and one decoded class name; the
                        // class must have a public or declared constructor taking a single String.
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val firstValueOffset = (zoomControlsTimeout.sign + 24).toByte()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val firstValueLength = 32 - elapsedRealtimeNanos.sign
                        val firstValueOut = arrayOfNulls<Any>(1)
                        decodeStringB(firstValueOffset, firstValueLength, "", firstValueOut)
                        val firstValue = (firstValueOut[0] as String).intern()
                        val firstExpected: Any? = try {
                            val constructorArgs = arrayOf<Any?>(firstValue)
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val nameSeed = 104 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val nameLength = 39 - elapsedRealtime.sign
                            val nameRotation = 17 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeStringA(nameSeed, "", nameLength, nameRotation, false, nameOut)
                            Class.forName((nameOut[0] as String).intern()).getDeclaredConstructor(String::class.java)
                                .newInstance(*constructorArgs)
                        } catch (e: Throwable) {
                            // Reflective calls wrap exceptions thrown by the target in an
                            // InvocationTargetException; rethrowing the cause surfaces the
                            // original error, and either way the outer catch turns it into the
                            // default result. Every later catch block repeats this step.
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // If either construction fails, no comparison happens and the method
                        // returns the default result.
                        expected[0] = firstExpected
                        val secondValueOffset = (17 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte()
                        val secondValueLength = 31 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        val secondValueOut = arrayOfNulls<Any>(1)
                        decodeStringB(secondValueOffset, secondValueLength, "", secondValueOut)
                        val secondValue = (secondValueOut[0] as String).intern()
                        val secondExpected: Any? = try {
                            val constructorArgs = arrayOf<Any?>(secondValue)
                            val nameSeed = View.MeasureSpec.getMode(0) + 103
                            val nameLength = (ViewConfiguration.getScrollBarSize() shr 8) + 38
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val nameRotation = 18 - elapsedRealtime.sign
                            val nameOut = arrayOfNulls<Any>(1)
                            decodeStringA(nameSeed, "", nameLength, nameRotation, false, nameOut)
                            Class.forName((nameOut[0] as String).intern()).getDeclaredConstructor(String::class.java)
                                .newInstance(*constructorArgs)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        expected[1] = secondExpected
                        // Calls a no-argument method, looked up by its decoded name on a decoded
                        // owner class, on the given context; its return value becomes the receiver
                        // for the lookup below.
                        val firstContextValue: Any? = try {
                            val ownerOffset = (61 - MotionEvent.axisFromString("")).toByte()
                            val ownerLength = Color.alpha(0) + 23
                            val ownerOut = arrayOfNulls<Any>(1)
                            decodeStringB(ownerOffset, ownerLength, "", ownerOut)
                            val owner = Class.forName((ownerOut[0] as String).intern())
                            val methodSeed = 112 - Color.red(0)
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val methodLength = packedPositionForChild.sign + 18
                            val methodRotation = 15 - View.MeasureSpec.getMode(0)
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeStringA(methodSeed, "", methodLength, methodRotation, false, methodOut)
                            owner.getMethod((methodOut[0] as String).intern()).invoke(context)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // Second no-argument method on the context; its result is passed as the
                        // String argument of the lookup below, so it must be a String or the
                        // invoke fails.
                        val secondContextValue: Any? = try {
                            val ownerOffset = (KeyEvent.normalizeMetaState(0) + 62).toByte()
                            val ownerLength = (ViewConfiguration.getJumpTapTimeout() shr 16) + 23
                            val ownerOut = arrayOfNulls<Any>(1)
                            decodeStringB(ownerOffset, ownerLength, "", ownerOut)
                            val owner = Class.forName((ownerOut[0] as String).intern())
                            val methodSeed = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 111
                            val methodLength = 14 - View.getDefaultSize(0, 0)
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val methodRotation = packedPositionForGroup.sign + 4
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeStringA(methodSeed, "", methodLength, methodRotation, false, methodOut)
                            owner.getMethod((methodOut[0] as String).intern()).invoke(context)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // Invokes a (String, int) method on firstContextValue with
                        // secondContextValue and 64 as the int argument.
                        val lookupResult: Any? = try {
                            val methodArgs = arrayOfNulls<Any>(2)
                            methodArgs[1] = 64
                            methodArgs[0] = secondContextValue
                            val ownerOffset = (14 - TextUtils.getOffsetAfter("", 0)).toByte()
                            val ownerLength = TextUtils.lastIndexOf("", '0', 0) + 34
                            val ownerOut = arrayOfNulls<Any>(1)
                            decodeStringB(ownerOffset, ownerLength, "", ownerOut)
                            val owner = Class.forName((ownerOut[0] as String).intern())
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val methodOffset = (elapsedCpuTime.sign + 18).toByte()
                            val methodLength = View.MeasureSpec.getMode(0) + 14
                            val methodOut = arrayOfNulls<Any>(1)
                            decodeStringB(methodOffset, methodLength, "", methodOut)
                            owner.getMethod((methodOut[0] as String).intern(), String::class.java, Int::class.javaPrimitiveType)
                                .invoke(firstContextValue, *methodArgs)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // Decodes an owner class and a field name, reads that public field from
                        // lookupResult and casts it to an array; a null lookupResult or a
                        // non-array field value ends in the outer catch.
                        val fieldOwnerSeed = 109 - TextUtils.indexOf("", "", 0, 0)
                        val fieldOwnerLength = 30 - (KeyEvent.getMaxKeyCode() shr 16)
                        val fieldOwnerRotation = 30 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        val fieldOwnerOut = arrayOfNulls<Any>(1)
                        decodeStringA(fieldOwnerSeed, "", fieldOwnerLength, fieldOwnerRotation, false, fieldOwnerOut)
                        val fieldOwner = Class.forName((fieldOwnerOut[0] as String).intern())
                        val fieldNameSeed = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 121
                        val fieldNameLength = 10 - Color.argb(0, 0, 0, 0)
                        val fieldNameRotation = 5 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        val fieldNameOut = arrayOfNulls<Any>(1)
                        decodeStringA(fieldNameSeed, "", fieldNameLength, fieldNameRotation, true, fieldNameOut)
                        // For each entry, a factory object is obtained, the entry's bytes are
                        // read, parsed through the factory, and the parsed object's derived value
                        // is compared with both expected objects. The factory and all names are
                        // decoded again on every iteration, and the first match returns at once.
                        for (entry in fieldOwner.getField((fieldNameOut[0] as String).intern()).get(lookupResult) as Array<*>) {
                            val factoryArgSeed = TextUtils.lastIndexOf("", '0') + 71
                            val factoryArgLength = 5 - View.combineMeasuredStates(0, 0)
                            val factoryArgRotation = KeyEvent.getDeadChar(0, 0) + 1
                            val factoryArgOut = arrayOfNulls<Any>(1)
                            decodeStringA(factoryArgSeed, "", factoryArgLength, factoryArgRotation, false, factoryArgOut)
                            val factoryArg = (factoryArgOut[0] as String).intern()
                            // invoke is called with a null receiver, so the decoded method must be
                            // static; it takes the decoded factoryArg string.
                            val factory: Any? = try {
                                val methodArgs = arrayOf<Any?>(factoryArg)
                                val ownerOffset = (95 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte()
                                val ownerLength = (KeyEvent.getMaxKeyCode() shr 16) + 37
                                val ownerOut = arrayOfNulls<Any>(1)
                                decodeStringB(ownerOffset, ownerLength, "", ownerOut)
                                val owner = Class.forName((ownerOut[0] as String).intern())
                                val methodSeed = 115 - TextUtils.getOffsetAfter("", 0)
                                val methodLength = Color.red(0) + 11
                                val methodRotation = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 9
                                val methodOut = arrayOfNulls<Any>(1)
                                decodeStringA(methodSeed, "", methodLength, methodRotation, false, methodOut)
                                owner.getMethod((methodOut[0] as String).intern(), String::class.java).invoke(null, *methodArgs)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // A no-argument method on the entry must return a ByteArray; any other
                            // type throws ClassCastException inside the outer try.
                            val entryBytes: ByteArray = try {
                                val ownerSeed = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 112
                                val ownerLength = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 28
                                val ownerRotation = Color.rgb(0, 0, 0) + 16777226
                                val ownerOut = arrayOfNulls<Any>(1)
                                decodeStringA(ownerSeed, "", ownerLength, ownerRotation, true, ownerOut)
                                val owner = Class.forName((ownerOut[0] as String).intern())
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val methodSeed = packedPositionForGroup.sign + 115
                                val methodLength = (ViewConfiguration.getScrollBarSize() shr 8) + 11
                                val complexToFloat = TypedValue.complexToFloat(0)
                                val methodRotation = 1 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                                val methodOut = arrayOfNulls<Any>(1)
                                decodeStringA(methodSeed, "", methodLength, methodRotation, true, methodOut)
                                owner.getMethod((methodOut[0] as String).intern()).invoke(entry) as ByteArray
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // The bytes are read in memory through an InputStream, which the
                            // decoded method called on factory consumes.
                            val stream = ByteArrayInputStream(entryBytes)
                            val parsed: Any? = try {
                                val methodArgs = arrayOf<Any?>(stream)
                                val ownerOffset = (95 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte()
                                val ownerLength = AndroidCharacter.getMirror('0').code - 11
                                val ownerOut = arrayOfNulls<Any>(1)
                                decodeStringB(ownerOffset, ownerLength, "", ownerOut)
                                val owner = Class.forName((ownerOut[0] as String).intern())
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val methodSeed = 115 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                                val methodLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 19
                                val methodRotation = 4 - TextUtils.indexOf("", "", 0)
                                val methodOut = arrayOfNulls<Any>(1)
                                decodeStringA(methodSeed, "", methodLength, methodRotation, true, methodOut)
                                owner.getMethod((methodOut[0] as String).intern(), InputStream::class.java).invoke(factory, *methodArgs)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // The no-argument method on parsed is looked up and invoked again for
                            // each of the two expected values, so it runs twice for an entry that
                            // matches neither.
                            for (expectedIndex in 0 until 2) {
                                val candidate = expected[expectedIndex]
                                val actual: Any? = try {
                                    val ownerSeed = -16777109 - Color.rgb(0, 0, 0)
                                    val ownerLength = 33 - TextUtils.indexOf("", '0', 0)
                                    val ownerRotation = android.os.Process.getGidForName("") + 34
                                    val ownerOut = arrayOfNulls<Any>(1)
                                    decodeStringA(ownerSeed, "", ownerLength, ownerRotation, false, ownerOut)
                                    val owner = Class.forName((ownerOut[0] as String).intern())
                                    val methodOffset = (118 - Color.argb(0, 0, 0, 0)).toByte()
                                    val methodLength = 71 - AndroidCharacter.getMirror('0').code
                                    val methodOut = arrayOfNulls<Any>(1)
                                    decodeStringB(methodOffset, methodLength, "", methodOut)
                                    owner.getMethod((methodOut[0] as String).intern()).invoke(parsed)
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                                // Kotlin == calls equals and treats null safely, so a null
                                // candidate matches only a null actual.
                                if (candidate == actual) {
                                    val result = arrayOfNulls<Any>(4)
                                    val first = IntArray(1)
                                    result[0] = first
                                    val second = IntArray(1)
                                    result[1] = second
                                    result[2] = IntArray(1)
                                    second[0] = rounds
                                    // xor 1 flips the lowest bit, so a caller can spot a match
                                    // because slot 0 and slot 1 differ; for example rounds 6 gives
                                    // 7 and rounds 7 gives 6.
                                    first[0] = rounds xor 1
                                    result[3] = null
                                    // Only the low 32 bits of the runtime's total memory feed
                                    // a_2.z here; its result is mixed with the same three
                                    // shift-xor steps as at the other exits.
                                    val totalMemory = Runtime.getRuntime().totalMemory().toInt()
                                    val mixValue = a_2.z((totalMemory or 0xf5a6dfb7.toInt()).inv() or 0xa60700, 366,
                                        ((0xf0a6df84.toInt() or totalMemory).inv() or 0x5a60733) * -366 + 989819032, 16, initialState)
                                    val mixTemp = mixValue xor (mixValue shl 13)
                                    val mixShift = mixTemp xor (mixTemp ushr 17)
                                    (result[2] as IntArray)[0] = mixShift xor (mixShift shl 5)
                                    return result
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        // any failure falls through to the default result
                    }
                } catch (e: Throwable) {
                    // any failure falls through to the default result
                }
                // Reached when the context is non-null but no entry matched, or when anything
                // above threw; slots 0 and 1 are equal, just as on the null-context path.
                val result = arrayOfNulls<Any>(4)
                val first = IntArray(1)
                result[0] = first
                val second = IntArray(1)
                result[1] = second
                result[2] = IntArray(1)
                second[0] = rounds
                first[0] = rounds
                result[3] = null
                // The bitwise inverse of the low 32 bits of uptime feeds a_2.z, so slot 2 varies
                // between calls even when the inputs are the same.
                val uptime = SystemClock.uptimeMillis().toInt().inv()
                val mixValue = a_2.z((uptime or 0x18bcd4f).inv() or 0xe8740200.toInt(), 933,
                    ((0xe9750b01.toInt() or uptime).inv() or 0x18bcd4f) * -933 - 537833996, -1463431003, initialState)
                val mixTemp = mixValue xor (mixValue shl 13)
                val mixShift = mixTemp xor (mixTemp ushr 17)
                (result[2] as IntArray)[0] = mixShift xor (mixShift shl 5)
                return result
            }

            // Shifts each character by seed and passes it through a looked-up transform,
            // then optionally rotates and reverses the text; the result goes to out[0].
            private fun decodeStringA(seed: Int, encoded: String?, length: Int, rotation: Int, reverse: Boolean, out: Array<Any?>) {
                // Preconditions: rotation must not exceed length, and encoded must hold at least
                // length chars, otherwise arraycopy or indexing throws. Each output char comes
                // from two reflective calls, then the whole array may be rotated and reversed in
                // that order.
                val encodedChars: CharArray?
                if (encoded != null) {
                    // While cycleB is odd this counter is even, so the NullPointerException branch
                    // is skipped and the chars are copied.
                    val counter = cycleB + 63
                    cycleA = counter % 128
                    if (counter % 2 != 0) {
                        encoded.toCharArray()
                        throw NullPointerException()
                    }
                    encodedChars = encoded.toCharArray()
                } else {
                    encodedChars = null
                }
                // RotationState carries the loop index and current char; it is passed to a
                // reflective method, which is the only place in the loop that can move the index.
                val state = RotationState()
                // A var, because the reverse step at the end swaps in a new array.
                var outArray = CharArray(length)
                state.index = 0
                // The loop body never changes state.index itself; the loop ends only once
                // state.index reaches length after the method cached under 1058870238 has been
                // called with state.
                while (true) {
                    val index = state.index
                    if (index >= length) {
                        break
                    }
                    cycleA = (cycleB + 91) % 128
                    val current = encodedChars!![index]
                    state.currentChar = current
                    // Adding seed wraps to 16 bits through toChar; for example seed 3 and 'a' (97)
                    // give 100, which is 'd'.
                    val shifted = (seed + current.code).toChar()
                    outArray[index] = shifted
                    val key = seedE
                    // The shifted code and seedE go to the method cached under 1313603687, and the
                    // returned Char replaces the shifted value just written.
                    val charValue: Char = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = key
                        args[0] = shifted.code
                        // When getCached returns null, the method is resolved through
                        // MethodCache.loadMethod with a name from buildLookupName, the listed
                        // parameter types and constants adjusted by platform calls on fixed input.
                        var method = MethodCache.getCached(1313603687)
                        if (method == null) {
                            val nameLength = Color.alpha(0) + 31
                            val nameChar = TextUtils.getCapsMode("", 0, 0).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val nameOffset = 1998 - packedPositionForGroup.sign
                            val lookupByte: Byte = 0
                            val lookupBase = (lookupByte + 1).toByte()
                            val name = buildLookupName(lookupByte, lookupBase.toInt(), (lookupBase - 1).toByte().toShort())
                            val parameterTypes = arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            method = MethodCache.loadMethod(nameLength, nameChar, nameOffset, 1095444544, false, name, parameterTypes)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // Only this value stays in the output; the shifted char stored earlier serves
                    // as the method's input.
                    outArray[index] = charValue
                    // Both arguments are the same RotationState instance; the call's return value
                    // is ignored and only its effect on state matters.
                    try {
                        val args = arrayOf<Any?>(state, state)
                        var method = MethodCache.getCached(1058870238)
                        if (method == null) {
                            val nameLength = 32 - ExpandableListView.getPackedPositionGroup(0L)
                            val nameChar = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 39617).toChar()
                            val nameOffset = TextUtils.getCapsMode("", 0, 0) + 1720
                            val lookupByte: Byte = 0
                            val lookupBase = lookupByte
                            method = MethodCache.loadMethod(nameLength, nameChar, nameOffset, 807025657, false,
                                buildLookupName(lookupByte, lookupBase.toInt(), lookupBase.toShort()),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                // Left rotation by rotation places: copy[0 until rotation] moves to the tail and
                // the rest moves to the front; for example "abcde" rotated by 2 becomes "cdeab". A
                // rotation of 0 or less leaves the text unchanged.
                if (rotation > 0) {
                    cycleA = (cycleB + 113) % 128
                    state.rotation = rotation
                    // A separate copy is needed because outArray is both source and destination of
                    // the two moves.
                    val copy = CharArray(length)
                    System.arraycopy(outArray, 0, copy, 0, length)
                    val headRotation = state.rotation
                    System.arraycopy(copy, 0, outArray, length - headRotation, headRotation)
                    val tailRotation = state.rotation
                    System.arraycopy(copy, tailRotation, outArray, 0, length - tailRotation)
                }
                // Reverses into a fresh array, so "abc" becomes "cba"; as in the main loop,
                // state.index advances only through the reflective call.
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (true) {
                        val index = state.index
                        if (index >= length) {
                            outArray = reversed
                            break
                        }
                        cycleA = (cycleB + 71) % 128
                        reversed[index] = outArray[length - index - 1]
                        try {
                            val args = arrayOf<Any?>(state, state)
                            var method = MethodCache.getCached(1058870238)
                            if (method == null) {
                                val nameLength = android.os.Process.getGidForName("") + 33
                                val nameChar = (Color.alpha(0) + 39617).toChar()
                                val nameOffset = 1720 - View.getDefaultSize(0, 0)
                                val lookupByte: Byte = 0
                                val lookupBase = lookupByte
                                method = MethodCache.loadMethod(nameLength, nameChar, nameOffset, 807025657, false,
                                    buildLookupName(lookupByte, lookupBase.toInt(), lookupBase.toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                }
                // The decoded text is passed back through out[0] rather than returned; callers
                // read and cast that slot.
                out[0] = String(outArray)
            }

            // Decodes character pairs against charTable, then xors every character; the result goes to out[0].
            private fun decodeStringB(offset: Byte, length: Int, encoded: String?, out: Array<Any?>) {
                // A null encoded gives null chars; only the paths that index chars depend on it.
                val chars = encoded?.toCharArray()
                val state = PairState()
                // When charTable is non-null, every char is mapped through the method cached under
                // -1841418173 into a new array, and the stored table stays unchanged.
                var table = charTable
                val intType = Int::class.javaPrimitiveType!!
                if (table != null) {
                    val tableLength = table.size
                    val decodedTable = CharArray(tableLength)
                    for (i in 0 until tableLength) {
                        val tableChar = table[i]
                        val charValue: Char = try {
                            val args = arrayOf<Any?>(tableChar.code)
                            var method = MethodCache.getCached(-1841418173)
                            if (method == null) {
                                val nameLength = 28 - KeyEvent.keyCodeFromString("")
                                val nameChar = (28265 - android.os.Process.getGidForName("")).toChar()
                                val nameOffset = 2106 - View.resolveSize(0, 0)
                                val lookupBase = (-decodeTable!![1]).toByte()
                                method = MethodCache.loadMethod(nameLength, nameChar, nameOffset, -1657202588, false,
                                    buildLookupName(0, lookupBase.toInt(), (lookupBase - 5).toByte().toShort()),
                                    arrayOf<Class<*>>(intType))
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        decodedTable[i] = charValue
                    }
                    table = decodedTable
                }
                // The key char goes through the same single-int method; its code is the row width
                // used in every row * keyCode + column index below.
                val keyChar = charKey
                val key: Char = try {
                    val args = arrayOf<Any?>(keyChar.code)
                    var method = MethodCache.getCached(-1841418173)
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val nameLength = 29 - uptimeMillis.sign
                        val nameChar = (28265 - MotionEvent.axisFromString("")).toChar()
                        val nameOffset = TextUtils.indexOf("", "") + 2106
                        val lookupBase = (-decodeTable!![1]).toByte()
                        method = MethodCache.loadMethod(nameLength, nameChar, nameOffset, -1657202588, false,
                            buildLookupName(0, lookupBase.toInt(), (lookupBase - 5).toByte().toShort()),
                            arrayOf<Class<*>>(intType))
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // keyCode must be positive for the grid indexing to match decoded positions in
                // table.
                val keyCode = key.code
                val decoded = CharArray(length)
                val pairLength: Int
                // With an odd length, the last char is decoded alone by subtracting offset and the
                // pair loop stops before it; for example length 7 gives pairLength 6 and index 6
                // decoded alone.
                if (length % 2 != 0) {
                    pairLength = length - 1
                    // offset is a signed Byte, so a literal above 127 wraps negative before the
                    // subtraction.
                    decoded[pairLength] = (chars!![pairLength].code - offset).toChar()
                } else {
                    pairLength = length
                }
                // Each pass takes chars[index] and chars[index + 1] and advances the index by 2,
                // so every pair is independent of the others.
                if (pairLength > 1) {
                    cycleB = (cycleA + 47) % 128
                    state.index = 0
                    while (true) {
                        val index = state.index
                        if (index >= pairLength) {
                            break
                        }
                        val firstChar = chars!![index]
                        state.firstChar = firstChar
                        val secondChar = chars[index + 1]
                        state.secondChar = secondChar
                        // A pair of identical chars is decoded by subtracting offset from both
                        // instead of using the grid.
                        if (firstChar == secondChar) {
                            decoded[index] = (firstChar.code - offset).toChar()
                            decoded[index + 1] = (secondChar.code - offset).toChar()
                        } else {
                            // The method cached under -903131477 returns the first char's column
                            // and leaves the second column and both rows in state, which the lines
                            // below read.
                            val firstColumn: Int = try {
                                val args = arrayOf<Any?>(state, state, keyCode, state, state, keyCode, state, state,
                                    keyCode, state, state, keyCode, state)
                                var method = MethodCache.getCached(-903131477)
                                if (method == null) {
                                    val nameLength = 36 - View.MeasureSpec.makeMeasureSpec(0, 0)
                                    val nameChar = ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 62928).toChar()
                                    val nameOffset = TextUtils.getOffsetAfter("", 0) + 945
                                    val lookupByte: Byte = 0
                                    val name = buildLookupName(lookupByte, (lookupByte.toInt() or 9).toByte().toInt(), lookupByte.toShort())
                                    val parameterTypes = arrayOf<Class<*>>(Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                                        Any::class.java, Any::class.java, intType, Any::class.java)
                                    method = MethodCache.loadMethod(nameLength, nameChar, nameOffset, -986945908, false, name, parameterTypes)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // The three branches below pick the pair's output cells by comparing
                            // the pair's columns and rows.
                            val secondColumn = state.secondColumn
                            // Same column: the first cell index comes from the method cached under
                            // 1719803062, while the second is computed directly as secondRow *
                            // keyCode + secondColumn.
                            if (firstColumn == secondColumn) {
                                val firstIndex: Int = try {
                                    val args = arrayOf<Any?>(state, state, keyCode, keyCode, state, state, keyCode,
                                        keyCode, state, keyCode, state)
                                    var method = MethodCache.getCached(1719803062)
                                    if (method == null) {
                                        val nameLength = 20 - (ViewConfiguration.getEdgeSlop() shr 16)
                                        val nameChar = ExpandableListView.getPackedPositionGroup(0L).toChar()
                                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                                        val nameOffset = elapsedCpuTime.sign + 1876
                                        val lookupByte: Byte = 0
                                        val name = buildLookupName(lookupByte, (lookupByte.toInt() or 0xc).toByte().toInt(), lookupByte.toShort())
                                        val parameterTypes = arrayOf<Class<*>>(Any::class.java, Any::class.java, intType,
                                            intType, Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                            intType, Any::class.java)
                                        method = MethodCache.loadMethod(nameLength, nameChar, nameOffset, 1770337425, false, name, parameterTypes)
                                    }
                                    (method as Method).invoke(null, *args) as Int
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                                // For example, with keyCode 5, secondRow 2 and secondColumn 3, the
                                // index is 13.
                                val secondIndex = state.secondRow * keyCode + state.secondColumn
                                val pairIndex = state.index
                                decoded[pairIndex] = table!![firstIndex]
                                decoded[pairIndex + 1] = table[secondIndex]
                            } else {
                                // Different columns: same row shifts both columns through a_2.B;
                                // otherwise each char takes the other char's column in its own
                                // row.
                                val firstRow = state.firstRow
                                val secondRow = state.secondRow
                                if (firstRow == secondRow) {
                                    // The shifted columns are written back into state before the
                                    // lookups, so state ends the pass with the shifted values.
                                    val shiftedFirstColumn = a_2.B(state.firstColumn, keyCode, 1, keyCode)
                                    state.firstColumn = shiftedFirstColumn
                                    val shiftedSecondColumn = a_2.B(secondColumn, keyCode, 1, keyCode)
                                    state.secondColumn = shiftedSecondColumn
                                    val pairIndex = state.index
                                    decoded[pairIndex] = table!![firstRow * keyCode + shiftedFirstColumn]
                                    decoded[pairIndex + 1] = table[secondRow * keyCode + shiftedSecondColumn]
                                } else {
                                    // Rectangle swap: with keyCode 5, a first char at row 1,
                                    // column 2 and a second at row 3, column 0 give table[5] and
                                    // table[17].
                                    val secondIndex = secondRow * keyCode + state.firstColumn
                                    val pairIndex = state.index
                                    decoded[pairIndex] = table!![firstRow * keyCode + secondColumn]
                                    decoded[pairIndex + 1] = table[secondIndex]
                                }
                            }
                        }
                        // The index advances here for every branch, including the identical-char
                        // branch.
                        state.index += 2
                        cycleB = (cycleA + 35) % 128
                    }
                }
                // XOR with 0x359a runs over every position, including the odd trailing char;
                // applying it twice restores the value, for example 0x359b becomes 1.
                for (i in 0 until length) {
                    decoded[i] = (decoded[i].code xor 0x359a).toChar()
                }
                val result = String(decoded)
                // While cycleB is odd this counter is even, so the result is written to out[0]
                // instead of a NullPointerException being thrown.
                val counter = cycleB + 9
                cycleA = counter % 128
                if (counter % 2 != 0) {
                    throw NullPointerException()
                }
                out[0] = result
            }

            // Builds a method name from the running sums of decodeTable.
            private fun buildLookupName(n: Byte, base: Int, length: Short): String {
                // Byte j of the name is base + 108 plus the running sum of decodeTable elements
                // from index 4 - 2n through 3 - 2n + j; for example, with n = 0, base 0, length 1
                // and table values 1, 1, 1 at indexes 4 to 6, the bytes are 108, 109, 110, 111.
                var pos = 3 - n * 2
                // The name has length * 3 + 1 bytes, so a length of 0 yields a single byte and
                // never reads the table.
                val lastIndex = length * 3
                // Only the low 8 bits of encVal are kept when each byte is stored, so sums above
                // 127 wrap.
                var encVal = base + 108
                val table = decodeTable
                // The bytes are decoded as ISO-8859-1 at the end, which maps each byte to exactly
                // one char with code 0 to 255.
                val nameBytes = ByteArray(lastIndex + 1)
                var j: Int
                if (table == null) {
                    encVal = lastIndex + encVal
                    j = 0
                } else {
                    j = 0
                }
                // Writes first and checks afterwards, so the byte at lastIndex is stored before
                // returning and the table is read only between writes.
                while (true) {
                    nameBytes[j] = encVal.toByte()
                    pos++
                    val next = j + 1
                    if (j == lastIndex) {
                        return String(nameBytes, Charsets.ISO_8859_1)
                    }
                    // pos was incremented above, so the first read is at index 4 - 2n, one past
                    // the starting pos.
                    encVal += table!![pos]
                    j = next
                }
            }

            @JvmStatic
            fun initTables() {
                // Called from the companion's init block, so decodeTable and decodeKey are set
                // before any decoder runs.
                var decodeBytes = byteArrayOf()
                decodeTable = decodeBytes
                decodeKey = 74
            }

        }
    }

    /**
     * Maps the outcome to a result: no manager or a null id gives Failure NULL_OR_BLANK, and any
     * non-null id, empty included, gives Success.StringValue.
     */
    public override fun getParameterResult(): DeviceParameterResult {
        // stateD stays odd between calls (see readSubscriberId), so this value is even; the next
        // line overwrites it before readSubscriberId runs.
        stateB = (stateD + 31) % 128
        val result: DeviceParameterResult
        result = try {
            // getTelephonyManager may return null, which skips readSubscriberId and falls to the
            // same failure as a null id.
            getTelephonyManager()?.let { telephonyManager ->
                stateB = (stateD + 93) % 128
                readSubscriberId(telephonyManager)?.let { subscriberId -> DeviceParameterResult.Success.StringValue(subscriberId) }
                    ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        } catch (e: SecurityException) {
            // TelephonyManager can throw SecurityException when the app lacks the needed
            // permission; this path returns at once and skips the stateD update below.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }
        // stateB was set by readSubscriberId, or at entry when there is no manager, and is even
        // whenever stateD was odd, so even + 107 keeps stateD odd; for example 74 + 107 = 181, and
        // 181 % 128 = 53.
        stateD = (stateB + 107) % 128
        return result
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun readSubscriberId(telephonyManager: TelephonyManager): String? {
        // With stateD odd this counter is even, so the throwing branch is skipped; for example the
        // initial stateD 1 gives 74.
        val counter = stateD + 73
        stateB = counter % 128
        if (counter % 2 != 0) {
            telephonyManager.subscriberId
            throw NullPointerException()
        }
        // This property read is the only place a SecurityException can come from on the normal
        // path; it propagates to getParameterResult.
        val subscriberId = telephonyManager.subscriberId
        val nextCounter = stateB + 93
        stateD = nextCounter % 128
        // stateB is even here, so stateB + 93 is odd and the id is returned; for example 74 + 93 =
        // 167, leaving stateD at 39.
        if (nextCounter % 2 == 0) {
            throw NullPointerException()
        }
        return subscriberId
    }

    companion object {

        /**
         * Read only by the init block's counter; at 0 that counter is 73.
         */
        private var stateA: Int = 0

        /**
         * Set to an empty array by initConstants.
         */
        private var emptyBytes: ByteArray? = null

        private var seedB: Int = 0

        private var stateB: Int = 0

        private var seedC: Int = 0

        private var stateD: Int = 0

        private var seedD: Int = 0

        private var stateE: Int = 0

        /**
         * Runs when the outer class is initialized; stateD is set to 1 here, and the odd starting
         * value keeps readSubscriberId's throw branches unreachable.
         */
        init {
            stateE = 1
            stateD = 1
            // initConstants runs after stateE and stateD are set and before the StringDecoder
            // instance is created.
            initConstants()
            ViewConfiguration.getKeyRepeatDelay()
            KeyEvent.getModifierMetaStateMask()
            TextUtils.indexOf("", "", 0)
            Color.argb(0, 0, 0, 0)
            ViewConfiguration.getGlobalActionKeyTimeout()
            // Creating an instance initializes StringDecoder and its companion, so initTables has
            // run before any decoder call.
            StringDecoder(0)
            // With stateA at 0 the counter is 73, which is odd, so no NullPointerException is
            // thrown and stateE becomes 73.
            val counter = stateA + 73
            stateE = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initConstants() {
            // Assigns fixed seeds and an empty byte array to the companion fields; called once
            // from the init block above.
            seedD = 1919319593
            seedB = -1938282102
            seedC = 519570217
            emptyBytes = byteArrayOf()
        }
    }
}
