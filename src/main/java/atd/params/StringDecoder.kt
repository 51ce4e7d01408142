/*
 * Supplies a device parameter whose string is rebuilt at run time from encoded integer words
 * instead of being held as a literal. getSDKReferenceNumber calls decodeStringValue, which hands a
 * word array and a character count to decryptWords. decryptWords first runs every keyBytes entry
 * through a method fetched by MethodResolver. It then passes each pair of words through sixteen
 * keyed rounds plus two final keys, giving four characters per pair. The companion init must run
 * first because it fills byteTable and keyBytes, and all counters are shared mutable static
 * fields.
 */
package atd.params

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import atd.cipher.CipherState
import atd.reflection.MethodResolver
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.lang.reflect.Method

/**
 * Keeps no per-instance state: everything it reads lives in the companion, so every instance
 * shares the same tables and counters.
 */
class StringDecoder : AuthenticationRequestParameters() {

    companion object {
        // 리플렉션 메서드 이름 복호화에 쓰이는 바이트 테이블
        private var byteTable: ByteArray = byteArrayOf()
        private var byteTableIndex: Int = 0
        /**
         * Raw key words that decryptWords decodes before use; the round loop reads entries 0
         * through 17, so a non-empty input needs at least 18 keys.
         */
        private var keyBytes: IntArray = intArrayOf()
        private var sequenceCounter: Int = 0
        private var nextSequence: Int = 0
        private var staticCounter: Int = 0
        private var staticStep: Int = 0
        private var stateA: Int = 0
        private var stateB: Int = 0

        /**
         * initByteTable and loadKeys must fill byteTable and keyBytes here before any decode call
         * reads them.
         */
        init {
            initByteTable()
            sequenceCounter = 0
            nextSequence = 1
            staticCounter = 0
            staticStep = 1
            stateB = 0
            stateA = 1
            loadKeys()
            SystemClock.elapsedRealtime()
            DeviceDataCounter(0.toByte())
            // staticStep was just set to 1, so this leaves staticCounter at (1 + 81) % 128 = 82.
            staticCounter = (staticStep + 81) % 128
        }

        @JvmStatic
        fun initByteTable() {
            byteTable = byteArrayOf()
            byteTableIndex = 224
        }

        @JvmStatic
        private fun decryptWords(words: IntArray, count: Int, out: Array<Any?>) {
            val state = CipherState()
            val chars = CharArray(4)
            // Each input int becomes two UTF-16 chars, its high and low 16 bits.
            val resultArray = CharArray(words.size * 2)
            var keys = keyBytes
            val intClass = Int::class.java
            // 키 테이블의 각 값을 리플렉션으로 찾은 메서드로 변환
            val temp = IntArray(keys.size)
            sequenceCounter = (nextSequence + 35) % 128
            for (i in temp.indices) {
                sequenceCounter = (nextSequence + 51) % 128
                val key = keys[i]
                // The method is looked up in the cache first and resolved only on a miss; the
                // second key pass below uses the same cache id.
                val decoded = try {
                    var method: Any? = MethodResolver.cached(696886366)
                    if (method == null) {
                        val first = 24 - Color.alpha(0)
                        val second = (KeyEvent.getModifierMetaStateMask().toByte() + 45745).toChar()
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = MethodResolver.resolve(first, second,
                            (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 331,
                            646876281, false, "", arrayOf<Class<*>>(intClass))
                    }
                    (method as Method).invoke(null, key) as Int
                } catch (e: Throwable) {
                    // Reflection wraps a thrown exception, so its cause is rethrown when present,
                    // otherwise the throwable itself.
                    throw e.cause ?: e
                }
                temp[i] = decoded
            }
            keys = temp
            val keyCopy = IntArray(keys.size)
            var sourceKeys = keyBytes
            val decodedSource = IntArray(sourceKeys.size)
            for (i in decodedSource.indices) {
                sequenceCounter = (nextSequence + 69) % 128
                val key = sourceKeys[i]
                val decoded = try {
                    var method: Any? = MethodResolver.cached(696886366)
                    if (method == null) {
                        val uptime = SystemClock.elapsedRealtime()
                        method = MethodResolver.resolve(
                            (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 23,
                            (45744 - KeyEvent.keyCodeFromString("")).toChar(),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 332, 646876281, false, "",
                            arrayOf<Class<*>>(intClass))
                    }
                    (method as Method).invoke(null, key) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodedSource[i] = decoded
            }
            sourceKeys = decodedSource
            // Both passes decode keyBytes with the same method, so keyCopy holds the second pass's
            // output, and temp only sets how many entries are copied.
            System.arraycopy(sourceKeys, 0, keyCopy, 0, keys.size)
            // Nothing in this method changes state.index after this line, so the reflected call at
            // the end of each block must advance it for the loop to end. Words are read in pairs.
            state.index = 0
            nextSequence = (sequenceCounter + 123) % 128
            while (state.index < words.size) {
                val index = state.index
                val hi = words[index]
                chars[0] = (hi shr 16).toChar()
                chars[1] = hi.toChar()
                val hi2 = words[index + 1]
                chars[2] = (hi2 shr 16).toChar()
                chars[3] = hi2.toChar()
                // Rebuilding from the halves restores each word: 0x00010002 splits into 0x0001 and
                // 0x0002 and joins back to 0x00010002.
                state.left = (chars[0].code shl 16) + chars[1].code
                state.right = (chars[2].code shl 16) + chars[3].code
                CipherState.prepareKeys(keyCopy)
                // A 16-round Feistel network: left is xored with round key i and mixed, the
                // reflected call computes the new right half, and the old right becomes left.
                for (round in 0 until 16) {
                    state.left = state.left xor keyCopy[round]
                    val mixed = CipherState.mix(state.left)
                    val result = try {
                        var method: Any? = MethodResolver.cached(2134950517)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val first = 35 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            val second = ((Process.myPid() shr 22) + 35812).toChar()
                            val third = TextUtils.indexOf("", "") + 1234
                            val zero: Byte = 0
                            method = MethodResolver.resolve(first, second, third, 1883761234, false,
                                decryptString(zero.toShort(), zero.toShort(), zero.toInt()),
                                arrayOf<Class<*>>(Any::class.java, intClass, Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = result
                }
                // Undoes the swap left by the last round, then xors the pre-swap left with
                // keyCopy[16] to get right and the pre-swap right with keyCopy[17] to get left.
                val previousLeft = state.left
                val swapped = state.right
                state.left = swapped
                state.right = previousLeft
                val right = previousLeft xor keyCopy[16]
                state.right = right
                val left = swapped xor keyCopy[17]
                state.left = left
                chars[0] = (left ushr 16).toChar()
                chars[1] = left.toChar()
                chars[2] = (right ushr 16).toChar()
                chars[3] = right.toChar()
                CipherState.prepareKeys(keyCopy)
                // The output position is index * 2 because each word yields two chars, so the
                // block at index 2 fills chars 4 to 7.
                val outIndex = state.index
                resultArray[outIndex * 2] = chars[0]
                resultArray[outIndex * 2 + 1] = chars[1]
                resultArray[outIndex * 2 + 2] = chars[2]
                resultArray[outIndex * 2 + 3] = chars[3]
                // 다음 블록으로 인덱스 이동
                try {
                    var method: Any? = MethodResolver.cached(579506738)
                    if (method == null) {
                        val first = 30 - Color.green(0)
                        val second = TextUtils.getOffsetAfter("", 0).toChar()
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = MethodResolver.resolve(first, second,
                            (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 457,
                            764262933, false, "", arrayOf<Class<*>>(Any::class.java, Any::class.java))
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // count trims the buffer to the string's real length.
            out[0] = String(resultArray, 0, count)
        }

        @JvmStatic
        private fun decryptString(s: Short, s1: Short, i: Int): String {
            val byteArr = byteTable
            var index1 = (s * 2) + 4
            val index2 = s1 * 4
            var adjust = i * 2 + 99
            val bytes = ByteArray(1 - index2)
            val length = 0 - index2
            var idx = 0

            bytes[idx] = adjust.toByte()
            idx++
            if (length != 0) {
                var step = byteArr[index1].toInt()
                while (true) {
                    index1++
                    adjust -= step
                    val current = idx
                    bytes[current] = adjust.toByte()
                    idx = current + 1
                    // The loop writes bytes[1] through bytes[length] and stops once the last slot
                    // is filled.
                    if (current == length) {
                        break
                    }
                    step = byteArr[index1].toInt()
                }
            }

            // ISO-8859-1 maps each byte to exactly one char, so the string is as long as the
            // array.
            return String(bytes, Charsets.ISO_8859_1)
        }

        @JvmStatic
        private fun decodeStringValue(): DeviceParameterResult.Success.StringValue {
            stateA = (stateB + 43) % 128
            val input = intArrayOf()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // The count depends on the sign of convertQuartSecToDecDegrees(0): zero gives 7,
            // positive gives 8 and negative gives 6.
            val arraySize = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 7
            val resultHolder = arrayOfNulls<Any>(1)
            decryptWords(input, arraySize, resultHolder)
            // Interning makes equal decoded strings share one instance.
            val decoded = DeviceParameterResult.Success.StringValue((resultHolder[0] as String).intern())
            stateB = (stateA + 27) % 128
            return decoded
        }

        @JvmStatic
        fun loadKeys() {
            keyBytes = intArrayOf()
        }
    }

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        stateA = (stateB + 35) % 128
        val result = decodeStringValue()
        val next = stateB + 121
        stateA = next % 128
        if (next % 2 == 0) {
            // 짝수일 때 ArithmeticException 발생
            @Suppress("UNUSED_VARIABLE", "DIVISION_BY_ZERO")
            val trap = 56 / 0
        }
        return result
    }

    /**
     * Holds a cached total-memory reading in static fields; constructing one from the outer init
     * also triggers this class's static initialization.
     */
    class DeviceDataCounter private constructor() {

        constructor(b: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var value: Int = 0

            // 8800351번 호출마다 한 번씩 값을 다시 읽음
            @JvmStatic
            fun nextValue(): Int {
                // counter starts at 0, so the first call reads memory, and calls 2 through 8800351
                // return that cached value.
                val current = counter
                val remainder = current % 8800351
                counter = current + 1
                if (remainder != 0) {
                    return value
                }
                // toInt keeps only the low 32 bits of the long byte count.
                value = Runtime.getRuntime().totalMemory().toInt()
                return value
            }
        }
    }
}
