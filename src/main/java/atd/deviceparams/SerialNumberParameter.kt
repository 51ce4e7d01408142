/*
 * Reports the device serial number from Build.getSerial as a string result, or a Failure. The
 * failure is UNSUPPORTED_OR_DEPRECATED below API 26, and MISSING_PERMISSION on a SecurityException
 * or when the serial equals a reference string built by decodeString. decodeString runs a 16-round
 * Feistel-style loop over pairs of ints. Its round keys come from referenceKeys, each mapped
 * through a method that MethodCache supplies and that is invoked by reflection, and the round
 * function and per-block step are reflective too. The companion's counters, kept in 0..127 by mod
 * 128, are state shared by every method.
 */
package atd.deviceparams

import android.annotation.SuppressLint
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.cipher.FeistelState
import atd.reflect.MethodCache

import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

import java.lang.reflect.Method

import kotlin.math.sign

class SerialNumberParameter : AuthenticationRequestParameters() {
    
    companion object {
        private var encodedBytes: ByteArray? = null
        private var decodeKey = 0
        private var referenceKeys: IntArray? = null
        private var stateA      = 0
        private var stateB      = 1
        private var initIndex   = 0
        private var initResult  = 1
        private var resultIndex = 0
        private var paramIndex  = 1
        
        /**
         * initEncodedBytes and resetReferenceKeys must run before decodeName or decodeString read
         * encodedBytes and referenceKeys, which is why the init block calls them first.
         */
        init {
            initEncodedBytes()

            resetReferenceKeys()
            AudioTrack.getMaxVolume()
            Holder(0.toByte())

            // initIndex is still 0 here, so idx is 13, initResult becomes 13 and the even-only
            // branch is skipped.
            val idx = initIndex + 13
            initResult = idx % 128
            if (idx % 2 == 0) {
                val trap = 73 / 0
            }
        }
        
        @JvmStatic
        fun initEncodedBytes() {
            encodedBytes = ByteArray(0)
            decodeKey = 96
        }
        
        // Decrypts the 16-round Feistel encoded ints into a string of charCount chars, stored in out[0].
        private fun decodeString(ints: IntArray, charCount: Int, out: Array<Any?>) {
            // chArray holds one block as four 16-bit chars, and chArray1 collects the output at
            // two chars per input int, so charCount can be at most ints.size * 2.
            val state = FeistelState()
            val chArray = CharArray(4)
            val chArray1 = CharArray(ints.size * 2)
            
            var keys = referenceKeys
            val intType = Int::class.javaPrimitiveType

            // When referenceKeys is set, each key is replaced by the Int the MethodCache method
            // returns when called statically with that key. Both parity branches size the result
            // alike, and the mapped array becomes keys, whose length fixes how many round keys are
            // copied.
            if (keys != null) {
                val idx = stateA + 5
                stateB = idx % 128
                val size: Int
                val decoded: IntArray
                if (idx % 2 == 0) {
                    size = keys.size
                    decoded = IntArray(size)
                } else {
                    size = keys.size
                    decoded = IntArray(size)
                }
                for (k in 0 until size) {
                    val key = keys[k]
                    val value = try {
                        // A method cached under this id is reused; otherwise MethodCache.resolve
                        // is called with the shown arguments and a single int parameter type.
                        var method: Any? = MethodCache.find(696886366)
                        if (method == null) {
                            method = MethodCache.resolve(
                                (ViewConfiguration.getEdgeSlop() shr 16) + 24,
                                (ExpandableListView.getPackedPositionType(0L) + 45744).toChar(),
                                332 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                                646876281,
                                false,
                                "",
                                arrayOf<Class<*>?>(intType)
                            )
                        }
                        (method as Method).invoke(null, key) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the invoked method, so the cause,
                        // when present, is rethrown in place of the wrapper.
                        throw e.cause ?: e
                    }
                    decoded[k] = value
                }
                stateB = (stateA + 19) % 128
                keys = decoded
            }

            val length = keys!!.size
            val roundKeys = IntArray(length)
            // referenceKeys is mapped a second time into nums, and the first length entries of
            // that result become roundKeys.
            var nums = referenceKeys
            if (nums != null) {
                val idx = stateB + 5
                stateA = idx % 128
                val size: Int
                val decoded: IntArray
                if (idx % 2 != 0) {
                    size = nums.size
                    decoded = IntArray(size)
                } else {
                    size = nums.size
                    decoded = IntArray(size)
                }
                var j = 0
                while (j < size) {
                    val step = stateB + 103
                    stateA = step % 128
                    // Both branches pass nums[j] to the method cached under the same id and differ
                    // in how the fallback resolve arguments are computed.
                    if (step % 2 != 0) {
                        val arg = nums[j]
                        val value = try {
                            var method: Any? = MethodCache.find(696886366)
                            if (method == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val first = uptimeMillis.sign + 23
                                val second = (View.resolveSizeAndState(0, 0, 0) + 45744).toChar()
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                method = MethodCache.resolve(
                                    first,
                                    second,
                                    packedPositionForGroup.sign + 332,
                                    646876281,
                                    false,
                                    "",
                                    arrayOf<Class<*>?>(intType)
                                )
                            }
                            (method as Method).invoke(null, arg) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[j] = value
                        j = j shr 1
                        continue
                    }
                    val arg = nums[j]
                    val value = try {
                        var method: Any? = MethodCache.find(696886366)
                        if (method == null) {
                            val first = 24 - ExpandableListView.getPackedPositionType(0L)
                            val second = (ExpandableListView.getPackedPositionGroup(0L) + 45744).toChar()
                            val uptimeMillis = SystemClock.uptimeMillis()
                            method = MethodCache.resolve(
                                first,
                                second,
                                uptimeMillis.sign + 331,
                                646876281,
                                false,
                                "",
                                arrayOf<Class<*>?>(intType)
                            )
                        }
                        (method as Method).invoke(null, arg) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[j] = value
                    j++
                }
                nums = decoded
            }
            
            // nums and keys are both mapped from the same referenceKeys, so nums holds at least
            // length entries for this copy.
            System.arraycopy(nums, 0, roundKeys, 0, length)

            // state.index is the int offset of the current block. Nothing in this loop assigns it,
            // so it changes only through the reflective call at the end of each block, and the
            // loop stops once it reaches ints.size.
            state.index = 0

            while (true) {
                val g = state.index
                if (g >= ints.size) {
                    break
                }
                // Each block takes two ints, and splitting them into 16-bit chars and rejoining
                // gives left = ints[g] and right = ints[g + 1], so ints needs an even length.
                val first = ints[g]
                chArray[0] = (first shr 16).toChar()
                chArray[1] = first.toChar()
                chArray[2] = (ints[g + 1] shr 16).toChar()
                chArray[3] = ints[g + 1].toChar()
                state.left = (chArray[0].code shl 16) + chArray[1].code
                state.right = (chArray[2].code shl 16) + chArray[3].code
                FeistelState.reverseKeys(roundKeys)
                // Each round XORs left with its round key and passes the mixed value with state to
                // the reflective round method. The halves then shift: the old right becomes left
                // and the method's result becomes right.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = FeistelState.mix(state.left)
                    val value = try {
                        var method: Any? = MethodCache.find(2134950517)
                        if (method == null) {
                            val firstArg = View.getDefaultSize(0, 0) + 35
                            // b1 is -1 + 1 = 0, so decodeName is called with start -1, seed 0 and
                            // count 0 to build the name argument for resolving the round method.
                            val secondArg = ((ViewConfiguration.getFadingEdgeLength() shr 16) + 35812).toChar()
                            val thirdArg = 1234 - Gravity.getAbsoluteGravity(0, 0)
                            val b: Byte = -1
                            val b1 = (b + 1).toByte()
                            method = MethodCache.resolve(
                                firstArg,
                                secondArg,
                                thirdArg,
                                1883761234,
                                false,
                                decodeName(b.toShort(), b1.toShort(), b1.toInt()),
                                arrayOf<Class<*>?>(Any::class.java, intType, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                }
                // After the 16 rounds the last swap is undone, and the halves are XORed with
                // roundKeys[16] and roundKeys[17], so roundKeys needs at least 18 entries.
                val left = state.left
                val right = state.right
                state.left = right
                state.right = left
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                chArray[0] = (newLeft ushr 16).toChar()
                chArray[1] = newLeft.toChar()
                chArray[2] = (newRight ushr 16).toChar()
                chArray[3] = newRight.toChar()
                FeistelState.reverseKeys(roundKeys)
                val offset = state.index
                // The four output chars go at twice the block's int offset, which matches
                // chArray1's size of ints.size * 2.
                chArray1[offset * 2] = chArray[0]
                chArray1[offset * 2 + 1] = chArray[1]
                chArray1[offset * 2 + 2] = chArray[2]
                chArray1[offset * 2 + 3] = chArray[3]
                try {
                    var method: Any? = MethodCache.find(579506738)
                    if (method == null) {
                        val firstArg = View.combineMeasuredStates(0, 0) + 30
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = MethodCache.resolve(
                            firstArg,
                            (globalActionKeyTimeout.sign - 1).toChar(),
                            458 - TextUtils.indexOf("", "", 0),
                            764262933,
                            false,
                            "",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first charCount chars are kept, so trailing chars of the last block can be
            // dropped.
            out[0] = String(chArray1, 0, charCount)
        }

        // Builds a string from encodedBytes, each byte taken as the low byte of a char.
        private fun decodeName(start: Short, seed: Short, count: Int): String {
            // result holds 1 - 4 * count bytes, so count is expected to be 0 or negative. For
            // count -1, five bytes are written and the loop returns when written reaches 4.
            val scaled = count * 4
            var value = seed * 4 + 99
            val source = encodedBytes
            var position = start + 4
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var written = -1
            if (source == null) {
                value = position + -value
            }
            // The first byte is the starting value. Each later byte is the previous value minus
            // the next byte of encodedBytes, read from index start + 5 onward, and only the low 8
            // bits are stored.
            while (true) {
                written++
                result[written] = value.toByte()
                if (written == last) {
                    return java.lang.String(result, 0).toString()
                }
                position++
                value += -source!![position]
            }
        }
        
        @SuppressLint("MissingPermission")
        private fun readSerial(): String {
            // Build.getSerial throws SecurityException when the caller lacks the required
            // phone-state permission, and getSDKReferenceNumber turns that into
            // MISSING_PERMISSION.
            resultIndex = (paramIndex + 105) % 128
            val s = Build.getSerial()
            paramIndex = (resultIndex + 57) % 128
            return s
        }

        @JvmStatic
        fun resetReferenceKeys() {
            referenceKeys = IntArray(0)
        }
    }
    
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        resultIndex = (paramIndex + 19) % 128
        
        // Build.getSerial exists only from API 26, so this check must come before readSerial.
        if (Build.VERSION.SDK_INT < 26) {
            return DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED
            )
        }

        try {
            var b: String? = readSerial()
            val decoded = arrayOfNulls<Any>(1)
            // The reference string is decoded on every call, and Kotlin's == compares by content,
            // so the intern does not change the match.
            decodeString(intArrayOf(), MotionEvent.axisFromString("") + 8, decoded)
            val matches = b == (decoded[0] as String).intern()

            // A serial equal to the reference string is treated like an unreadable one: b is
            // cleared and the result becomes MISSING_PERMISSION.
            if (!matches) {
                resultIndex = (paramIndex + 113) % 128
                paramIndex = (resultIndex + 103) % 128
            } else {
                resultIndex = (paramIndex + 53) % 128
                b = null
            }

            val status: DeviceParameterResult
            if (b != null) {
                val idx = paramIndex + 5
                resultIndex = idx % 128
                if (idx % 2 == 0) {
                    status = DeviceParameterResult.Success.StringValue(b)
                } else {
                    DeviceParameterResult.Success.StringValue(b)
                    throw NullPointerException()
                }
            } else {
                status = DeviceParameterResult.Failure(
                    DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
                )
            }

            resultIndex = (paramIndex + 113) % 128

            return status
            
        } catch (e: SecurityException) {
            // readSerial is the call in the try that can raise SecurityException, and it maps to
            // the same failure as a matching serial.
            return DeviceParameterResult.Failure(
                DeviceParameterResult.Failure.Reason.MISSING_PERMISSION
            )
        }
    }
    
    class Holder private constructor() {

        constructor(b: Byte) : this()

        companion object {
            @JvmField
            var cachedValue = 0

            @JvmField
            var counter = 0

            // Refreshes the cached uptime once every 7494623 calls.
            @JvmStatic
            fun nextUptime(): Int {
                // counter is read before it is incremented, so counts 0, 7494623, 14989246 and so
                // on refresh. toInt keeps the low 32 bits of uptimeMillis, which turn negative
                // after 2^31 ms, about 24.8 days.
                val current = counter
                val remainder = current % 7494623
                counter = current + 1
                if (remainder != 0) {
                    return cachedValue
                }
                cachedValue = SystemClock.uptimeMillis().toInt()
                return cachedValue
            }
        }
    }
}
