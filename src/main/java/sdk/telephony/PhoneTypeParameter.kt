/*
 * Reports the device's telephony phone type as a device parameter and carries a nested environment
 * probe that packs its findings into four-slot arrays. getResult reads TelephonyManager.phoneType
 * and wraps it as an integer success, or returns a NULL_OR_BLANK failure when no manager is
 * available. RuntimeCheck.evaluate runs its checks in a fixed order: two reflectively called
 * boolean methods, then a clock and thread-priority computation, then the first lines of three
 * files. Each check either returns early with a status equal to the input xored with a branch
 * marker (1, 2, 0xa or 0x14) or falls through. Both companion objects hold mutable counters that
 * methods update as side effects, and loading the outer class constructs a RuntimeCheck so the
 * probe's byte tables and key exist before any decoding runs.
 */
package sdk.telephony

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.foundation.text.z_2
import androidx.compose.ui.spatial.a_2
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import sdk.cipher.CipherState
import sdk.reflection.MethodCache

/**
 * Reports the phone type of the device's telephony manager.
 */
class PhoneTypeParameter(application: Application) : TelephonyParameter(application) {

    /**
     * The counters stay in 0..127 because each update is reduced mod 128. On a first call with
     * callCounter 1, resultCounter becomes 14, next is 33 (odd) so callCounter becomes 33, and
     * following is 124 (even), so the wrapped phone type is returned.
     */
    override fun getResult(): DeviceParameterResult {
        resultCounter = (callCounter + 13) % 128
        // A null manager skips all counter work below except the first update and goes straight to
        // the NULL_OR_BLANK failure.
        val telephonyManager: TelephonyManager? = getTelephonyManager()
        if (telephonyManager != null) {
            val next = resultCounter + 19
            callCounter = next % 128
            val parity = next % 2
            // The phone type is wrapped before the parity checks, so the returned value is the
            // same object built here whatever the later counter arithmetic does.
            val phoneType = DeviceParameterResult.Success.IntValue(telephonyManager.phoneType)
            if (parity == 0) {
                throw NullPointerException()
            }
            val following = callCounter + 91
            resultCounter = following % 128
            if (following % 2 != 0) {
                val unused = 13 / 0
            }
            return phoneType
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        /**
         * The four key chars and the counters live in the companion, so every instance and every
         * call shares and mutates the same values.
         */
        private var keyCharSecond = '\u0000'
        private var resultCounter = 0
        private var keyCharFourth = '\u0000'
        private var callCounter = 1
        private var keyCharFirst = '\u0000'
        /**
         * initSeed starts at 1 so the init block computes 126, an even value, and completes
         * without throwing.
         */
        private var initSeed = 1
        private var keyCharThird = '\u0000'
        private var initCounter = 0

        /**
         * The order matters: key chars are set first, then constructing RuntimeCheck forces that
         * class's companion init to fill its tables and key before evaluate or decodeString can be
         * called.
         */
        init {
            initKeyChars()
            KeyEvent.getModifierMetaStateMask()
            // Creating an instance is what triggers RuntimeCheck's static initialization; the
            // instance itself is discarded.
            RuntimeCheck(0)
            val next = initSeed + 125
            initCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Called from the companion init, so the key chars hold these values from class load
         * onward; calling it again just rewrites the same four values.
         */
        @JvmStatic
        fun initKeyChars() {
            keyCharFirst = '\u9c0f'
            keyCharSecond = '\u6c46'
            keyCharThird = '\u197f'
            keyCharFourth = '\u321a'
        }
    }

    /**
     * Environment probe; every result is packed as [status, input, checksum, detail].
     */
    class RuntimeCheck private constructor() {

        /**
         * The secondary constructor only delegates to the private one and keeps no state, so every
         * instance is interchangeable.
         */
        constructor(marker: Byte) : this()

        companion object {
            // nameBytes is the step table read by decodeMethodName, and signatureBytes the table
            // read by decodeName; both are assigned in init before any decoding.
            private var nameBytes: ByteArray? = null
            private var nameBase = 0
            private var signatureBytes: ByteArray? = null
            private var signatureBase = 0
            // decodeParity and decodeCounter are advanced by decodeString, stepCounter and
            // branchCounter by evaluate; all stay in 0..127 through mod 128.
            private var decodeParity = 0
            private var decodeCounter = 0
            private var stepCounter = 0
            private var branchCounter = 0
            // decodeKey is combined with a fixed 64-bit literal in decodeString to mask every
            // transformed character.
            private var decodeKey = 0L

            // Tables, counters and the key are all set here, so decodeCounter starts at 1 and the
            // first decodeString call computes 26, an even value, and proceeds.
            init {
                initSignatureBytes()
                decodeParity = 0
                decodeCounter = 1
                initNameBytes()
                stepCounter = 0
                branchCounter = 1
                decodeKey = -5037134541521031275L
            }

            // Decodes an obfuscated string with the help of reflectively loaded methods.
            private fun decodeString(source: String?, key: Int, out: Array<Any?>) {
                // The counter is bumped on every call, so decodeString's behaviour depends on how
                // many times it has already run in the process.
                val next = decodeCounter + 25
                decodeParity = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
                // The source must be non-null: a null leaves chars null and the !! a few lines
                // below throws NullPointerException.
                val chars: CharArray?
                if (source != null) {
                    chars = source.toCharArray()
                    decodeCounter = (decodeParity + 95) % 128
                } else {
                    chars = null
                }
                // CipherState carries the key and the current index into the reflectively invoked
                // methods; this loop never increments state.index itself, so it ends only if the
                // method invoked with the state advances the index.
                val state = CipherState()
                state.key = key
                val length = chars!!.size
                val values = LongArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val position = state.index
                    val current = chars[position]
                    val transformed = try {
                        // The method is looked up by a fixed id, and only a null lookup leads to
                        // MethodCache.load with that same id and the arguments computed below.
                        var method = MethodCache.lookup(-1752921175)
                        if (method == null) {
                            // These platform calls have fixed results here: TextUtils.indexOf on
                            // an empty string returns -1, giving 26; PointF.length(0, 0) is 0,
                            // giving 48902; and Color.green(0) is 0, giving 2390.
                            val classKey = TextUtils.indexOf("", '0', 0) + 27
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val signature = ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 48902).toChar()
                            val offset = Color.green(0) + 2390
                            val nameSeed: Byte = 0
                            val nameNext = nameSeed
                            method = MethodCache.load(classKey, signature, offset,
                                    -1736203378, false, decodeName(nameSeed.toShort(), nameNext.toShort(), nameNext.toShort()),
                                    arrayOf<Class<*>>(Integer.TYPE, Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, current.code, state, state) as Long
                    } catch (e: Throwable) {
                        // Reflection wraps failures in InvocationTargetException, so the cause is
                        // rethrown to let callers see the underlying exception.
                        throw e.cause ?: e
                    }
                    // Each transformed value is masked with decodeKey xored with the literal; only
                    // the low 16 bits survive when the value becomes a char in the second pass.
                    values[position] = transformed xor (decodeKey xor 0xdb81d76512260578uL.toLong())
                    try {
                        var method = MethodCache.lookup(-1809509814)
                        if (method == null) {
                            // SystemClock.elapsedRealtime is positive on a running device, so the
                            // signature char is 44630, and TextUtils.lastIndexOf on an empty
                            // string returns -1, giving 1831.
                            val classKey = ImageFormat.getBitsPerPixel(0) + 26
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val signature = (44631 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar()
                            val offset = TextUtils.lastIndexOf("", '0', 0, 0) + 1832
                            val nameSeed: Byte = 0
                            val nameNext = (nameSeed + 1).toByte()
                            method = MethodCache.load(classKey, signature, offset,
                                    -1692255635, false, decodeName(nameSeed.toShort(), nameNext.toShort(), (nameNext - 1).toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The second pass walks the indices again with the same advancing method and turns
                // each stored long into a char by truncation.
                val decoded = CharArray(length)
                state.index = 0
                while (state.index < chars.size) {
                    val position = state.index
                    decoded[position] = values[position].toInt().toChar()
                    try {
                        var method = MethodCache.lookup(-1809509814)
                        if (method == null) {
                            // Color.rgb(0, 0, 0) is 0xFF000000, so adding 16777241 gives 25;
                            // AudioTrack.getMaxVolume is 1.0, so the signature is 44630, matching
                            // the arguments used for this id in the first loop.
                            val classKey = Color.rgb(0, 0, 0) + 16777241
                            val maxVolume = AudioTrack.getMaxVolume()
                            val signature = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 44629).toChar()
                            val offset = 1831 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            val nameSeed: Byte = 0
                            val nameNext = (nameSeed + 1).toByte()
                            method = MethodCache.load(classKey, signature, offset,
                                    -1692255635, false, decodeName(nameSeed.toShort(), nameNext.toShort(), (nameNext - 1).toShort()),
                                    arrayOf<Class<*>>(Any::class.java, Any::class.java))
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The decoded string is returned through the one-slot array rather than as a
                // return value.
                out[0] = String(decoded)
            }

            // Slot 0 holds the status, slot 1 a copy of the input, slot 2 a checksum mixed from
            // seed, and slot 3 a detail string or null. The status equals the input unless a check
            // fired, and the caller can compare slot 0 with slot 1 to tell which. Exceptions from
            // the clock method propagate to the caller, while the other checks swallow theirs.
            @JvmStatic
            fun evaluate(input: Int, seed: Int): Array<Any?> {
                // branchCounter is recomputed from stepCounter on every call, so with both at
                // their initial values the first call sets it to 61.
                branchCounter = (stepCounter + 61) % 128
                var result: Array<Any?>? = null
                try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    // AudioTrack.getMaxVolume returns 1.0, so firstKey is 42787.
                    val firstKey = 42788 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                    val methodNames = arrayOfNulls<String>(2)
                    val firstName = arrayOfNulls<Any>(1)
                    decodeString("",
                            firstKey, firstName)
                    methodNames[0] = (firstName[0] as String).intern()
                    val secondKey = 23741 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                    val secondName = arrayOfNulls<Any>(1)
                    decodeString("",
                            secondKey, secondName)
                    methodNames[1] = (secondName[0] as String).intern()
                    // The loop tries each of the two method names against the same decoded class;
                    // the first one that returns true ends the loop with status input xor 1.
                    var index = 0
                    while (true) {
                        // Reaching index 2 means neither method returned true, so the result keeps
                        // status equal to the input and the checksum comes from z_2.a.
                        if (index >= 2) {
                            val values = arrayOfNulls<Any>(4)
                            val status = IntArray(1)
                            val inputCopy = IntArray(1)
                            val checksum = IntArray(1)
                            values[0] = status
                            values[1] = inputCopy
                            values[2] = checksum
                            inputCopy[0] = input
                            status[0] = input
                            values[3] = null
                            val inputInverted = input.inv()
                            val mixed = z_2.a(0x14f8a7ac or input, 397,
                                    ((inputInverted or 0x13c50d).inv() or ((0xeb149d5e.toInt() or inputInverted).inv() or 0x14e822a0)) * -397 - 77540334,
                                    seed)
                            // Each checksum applies the xorshift steps 13, 17 and 5 to the mixed
                            // value, so a fixed mixed value and seed always give the same
                            // checksum.
                            val shifted = mixed xor (mixed shl 13)
                            val folded = shifted xor (shifted ushr 17)
                            checksum[0] = folded xor (folded shl 5)
                            result = values
                            break
                        }
                        stepCounter = (branchCounter + 59) % 128
                        val methodName = methodNames[index]
                        val classKey = 52103 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        val className = arrayOfNulls<Any>(1)
                        decodeString("",
                                classKey, className)
                        // The class name is decoded again on each iteration. A missing class, a
                        // missing method, or a non-Boolean return throws, and the catch below
                        // leaves result null.
                        val type = Class.forName((className[0] as String).intern())
                        // The method is called with the Class object as its receiver, which
                        // reflection ignores for a static method.
                        if (type.getMethod(methodName).invoke(type) as Boolean) {
                            val values = arrayOfNulls<Any>(4)
                            val status = IntArray(1)
                            val inputCopy = IntArray(1)
                            values[0] = status
                            values[1] = inputCopy
                            values[2] = IntArray(1)
                            inputCopy[0] = input
                            status[0] = input xor 1
                            values[3] = null
                            // In this branch the checksum is mixed from the current thread's id
                            // instead of the input.
                            val threadId = Thread.currentThread().id.toInt()
                            val threadInverted = threadId.inv()
                            val mixed = a_2.z((threadId or 0xdfb77dbf.toInt()).inv() or ((0x384bb2f1 or threadInverted).inv() or 0xc4b0440c.toInt()), 140,
                                    (0x20488240 or (0xdcb374bd.toInt() or threadInverted).inv()) * -280 +
                                            ((threadId or 0xdcb374bd.toInt()) * 140 + 2048742594), 16, seed)
                            val shifted = mixed xor (mixed shl 13)
                            val folded = shifted xor (shifted ushr 17)
                            (values[2] as IntArray)[0] = folded xor (folded shl 5)
                            result = values
                            break
                        }
                        index++
                    }
                } catch (e: Exception) {
                    // Any failure falls through to the memory-based result below.
                }
                // A null result means an exception interrupted the method checks; the status then
                // becomes input xor 2 and the checksum is mixed from the runtime's maximum heap
                // size.
                if (result == null) {
                    val status = input xor 2
                    val values = arrayOfNulls<Any>(4)
                    val statusHolder = IntArray(1)
                    val inputCopy = IntArray(1)
                    values[0] = statusHolder
                    values[1] = inputCopy
                    values[2] = IntArray(1)
                    inputCopy[0] = input
                    statusHolder[0] = status
                    values[3] = null
                    // maxMemory is a long and is truncated to its low 32 bits before mixing.
                    val memory = Runtime.getRuntime().maxMemory().toInt()
                    val memoryInverted = memory.inv()
                    val mixed = a_2.z((memory or 0x1ea3aeb2).inv() or 0xc012892, 49,
                            ((memoryInverted or 0xcc5d299e.toInt()).inv() or 0x1ea3aeb2 or (0x33a2d661 or memory).inv()) * -49 +
                                    (((0x1ea3aeb2 or memoryInverted).inv() or 0xc05c010c.toInt()) * 98 - 1311567675), 16, seed)
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    (values[2] as IntArray)[0] = folded xor (folded shl 5)
                    result = values
                }
                // The markers 1 and 2 are nonzero, so a status that differs from the input
                // identifies these branches and returns at once; only the no-match result
                // continues to the clock check.
                if (input != (result[0] as IntArray)[0]) {
                    return result
                }
                // Unlike the earlier checks, this reflective call is outside any catch that
                // swallows errors, so a failure here ends evaluate with the unwrapped exception.
                val clockValue = try {
                    var method = MethodCache.lookup(-532327898)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        // AudioTrack.getMinVolume is 0.0, so classKey is 28, and TextUtils.indexOf
                        // on an empty string returns -1, so the offset is 1350.
                        val classKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 28
                        val signature = (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar()
                        val offset = 1349 - TextUtils.indexOf("", '0', 0, 0)
                        val nameSeed: Byte = 0
                        val nameNext = nameSeed
                        val name = arrayOfNulls<Any>(1)
                        decodeMethodName(nameSeed.toShort(), nameNext.toShort(), nameNext, name)
                        method = MethodCache.load(classKey, signature, offset, -280856063,
                                false, name[0] as String, arrayOf<Class<*>>())
                    }
                    (method as Method).invoke(null) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // combined mixes the clock value with the current thread priority through fixed
                // masks and multipliers; no intermediate is kept, and only the masked halves below
                // affect the outcome.
                val mask = -84844500L
                val priority = Thread.currentThread().priority
                val factor = 764L
                val allBits = -1L
                val invertedPriority = priority.toLong() xor allBits
                val maskedPriority = (invertedPriority or mask) xor allBits
                val maskedClock = ((mask xor allBits) or clockValue) xor allBits
                val combined = (maskedClock or (allBits xor ((clockValue xor allBits) or mask)) or maskedPriority) * factor +
                        (-1528 * (maskedClock or ((invertedPriority or clockValue) xor allBits)) +
                                ((clockValue or maskedPriority) * factor + (-1527 * clockValue + 765 * mask))) + 1776023400
                val uptime = SystemClock.uptimeMillis().toInt()
                val inverted = input.inv()
                // high is the upper 32 bits of combined masked by a value built from uptimeMillis,
                // and low is the lower 32 bits masked by a value built from the input.
                val high = (combined shr 32).toInt() and ((uptime or 0x5fbda53b).inv() * 345 +
                        (((0x4b9d251b or uptime.inv()).inv() or 0x1052002) * 345 +
                                (((0x4b9d251b or uptime).inv() or 0xa0425ac4.toInt()) * 345 - 484646000)))
                val low = combined.toInt() and (((0xbcfe8e3 or input).inv() or 0x2058021 or (0xb6259339.toInt() or inverted).inv()) * 904 +
                        (((0x4bdfece7 or input).inv() or (0xf635973d.toInt() or inverted).inv()) * 904 +
                                (((0x49da6cc6 or input).inv() or (0xf430171c.toInt() or inverted).inv()) * -1808 - 1791758147)))
                val clockResult: Array<Any?>
                // Only an OR of exactly 1 selects status input xor 0xa; every other value keeps
                // the status equal to the input and lets evaluate go on to the file checks.
                if ((high or low) == 1) {
                    clockResult = arrayOfNulls(4)
                    val status = IntArray(1)
                    val inputCopy = IntArray(1)
                    val checksum = IntArray(1)
                    clockResult[0] = status
                    clockResult[1] = inputCopy
                    clockResult[2] = checksum
                    inputCopy[0] = input
                    status[0] = input xor 0xa
                    clockResult[3] = null
                    val mixed = a_2.z((0x37ca0894 or inverted).inv() or 0x22cae0e5, 305, ((input or 0x37ca0894).inv() or 0xe061) * 305 + 419262558,
                            16, seed)
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    checksum[0] = folded xor (folded shl 5)
                } else {
                    clockResult = arrayOfNulls(4)
                    val status = IntArray(1)
                    val inputCopy = IntArray(1)
                    val checksum = IntArray(1)
                    clockResult[0] = status
                    clockResult[1] = inputCopy
                    clockResult[2] = checksum
                    inputCopy[0] = input
                    status[0] = input
                    clockResult[3] = null
                    val mixed = a_2.z(0xeefba77b.toInt() or inverted, -828, ((inverted or 0xeefba77b.toInt()).inv() or 0x26038033) * -828 - 29131146, 168708848,
                            seed)
                    val shifted = mixed xor (mixed shl 13)
                    val folded = shifted xor (shifted ushr 17)
                    checksum[0] = folded xor (folded shl 5)
                }
                // As before, a changed status returns the clock result immediately, so the file
                // checks run only when the clock branch kept the input.
                if (input != (clockResult[0] as IntArray)[0]) {
                    return clockResult
                }
                // First line of the first file, kept only when it differs from the expected value.
                var line: String? = null
                // A file that cannot be read leaves line null and skips reading, and any exception
                // from decoding or reading is caught below and also leaves line null.
                try {
                    val maxVolume = AudioTrack.getMaxVolume()
                    val pathKey = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 56820
                    val path = arrayOfNulls<Any>(1)
                    decodeString("",
                            pathKey, path)
                    val file = File((path[0] as String).intern())
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        // An empty file makes readLine return null, so the !! throws. The inner
                        // catch closes both readers and rethrows, and the outer catch then clears
                        // line.
                        val matches = try {
                            line = bufferedReader.readLine()
                            val expectedKey = 20011 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                            val expected = arrayOfNulls<Any>(1)
                            decodeString("", expectedKey, expected)
                            line!! == (expected[0] as String).intern()
                        } catch (e: Throwable) {
                            reader.close()
                            bufferedReader.close()
                            throw e
                        }
                        if (matches) {
                            reader.close()
                            bufferedReader.close()
                            line = null
                        } else {
                            // Only the mismatch path bumps stepCounter, which later feeds the
                            // branchCounter updates.
                            stepCounter = (branchCounter + 101) % 128
                            reader.close()
                            bufferedReader.close()
                        }
                    }
                } catch (e: Exception) {
                    // Catching Exception rather than Throwable means an Error thrown during the
                    // file read still escapes evaluate.
                    line = null
                }
                var secondMatches = false
                try {
                    val pathKey = 42373 - KeyEvent.getDeadChar(0, 0)
                    val path = arrayOfNulls<Any>(1)
                    decodeString("",
                            pathKey, path)
                    val file = File((path[0] as String).intern())
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        // The finally block closes both readers whether the comparison succeeds or
                        // throws.
                        try {
                            val secondLine = bufferedReader.readLine()
                            val expectedKey = (ViewConfiguration.getJumpTapTimeout() shr 16) + 51257
                            val expected = arrayOfNulls<Any>(1)
                            decodeString("", expectedKey, expected)
                            // An empty file gives a null line, the !! throws, and the outer catch
                            // turns that into false.
                            secondMatches = secondLine!! == (expected[0] as String).intern()
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        // For an unreadable file the answer depends on counter parity; for
                        // example, with stepCounter at 120 next is 243, which is odd, so
                        // secondMatches is false.
                        val next = stepCounter + 123
                        branchCounter = next % 128
                        secondMatches = next % 2 == 0
                    }
                } catch (e: Exception) {
                    secondMatches = false
                }
                // The third file is checked only after the second matched, and a detail result
                // needs both matches.
                if (secondMatches) {
                    var thirdMatches = false
                    try {
                        val pathKey = 14401 - View.MeasureSpec.getMode(0)
                        val path = arrayOfNulls<Any>(1)
                        decodeString("",
                                pathKey, path)
                        val file = File((path[0] as String).intern())
                        if (file.canRead()) {
                            val reader: Reader = FileReader(file)
                            val bufferedReader = BufferedReader(reader)
                            try {
                                val thirdLine = bufferedReader.readLine()
                                // Process.getGidForName on an empty name is part of the key; its
                                // result is subtracted from 51256 on each call.
                                val expectedKey = 51256 - android.os.Process.getGidForName("")
                                val expected = arrayOfNulls<Any>(1)
                                decodeString("", expectedKey, expected)
                                thirdMatches = thirdLine!! == (expected[0] as String).intern()
                            } finally {
                                reader.close()
                                bufferedReader.close()
                            }
                        } else {
                            thirdMatches = false
                        }
                    } catch (e: Exception) {
                        thirdMatches = false
                    }
                    if (thirdMatches) {
                        branchCounter = (stepCounter + 27) % 128
                        // Even with both files matching, the detail result needs the first file's
                        // line, which is non-null only when that line was read and differed from
                        // its expected value.
                        if (line != null) {
                            val values = arrayOfNulls<Any>(4)
                            val status = IntArray(1)
                            val inputCopy = IntArray(1)
                            val checksum = IntArray(1)
                            values[0] = status
                            values[1] = inputCopy
                            values[2] = checksum
                            inputCopy[0] = input
                            // The 0x14 marker is the only branch that fills slot 3, putting the
                            // kept first line into the result.
                            status[0] = input xor 0x14
                            values[3] = line
                            val mixed = a_2.z((0x16941caa or inverted).inv() or 0x29034051 or (input or 0xebfbe75d.toInt()).inv(), 757,
                                    (0x3f975cfb or input).inv() * 1514 + ((0x2b934459 or inverted) * -757 - 1284437886), 16, seed)
                            val shifted = mixed xor (mixed shl 13)
                            val folded = shifted xor (shifted ushr 17)
                            checksum[0] = folded xor (folded shl 5)
                            return values
                        }
                    }
                }
                // Every path that found nothing ends here: the status equals the input, the detail
                // is null, and the checksum is mixed from maxMemory through z_2.a.
                val values = arrayOfNulls<Any>(4)
                val status = IntArray(1)
                val inputCopy = IntArray(1)
                values[0] = status
                values[1] = inputCopy
                values[2] = IntArray(1)
                inputCopy[0] = input
                status[0] = input
                values[3] = null
                val memory = Runtime.getRuntime().maxMemory().toInt()
                val masked = (0x3f477ff9 or memory).inv()
                val mixed = z_2.a((memory.inv() or 0x3f477ff9).inv(), 476, masked * 952 + ((0x14461848 or masked) * -476 + 1883652710), seed)
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                (values[2] as IntArray)[0] = folded xor (folded shl 5)
                return values
            }

            // The output length is 1 minus 4 times offsetSeed, so an offsetSeed of 1 or more gives
            // a negative array size and throws NegativeArraySizeException. Each later byte adds
            // the next table entry to the running value, starting at index 4 minus 2 times
            // indexSeed.
            private fun decodeName(offsetSeed: Short, valueSeed: Short, indexSeed: Short): String {
                val offset = offsetSeed * 4
                var value = 116 - valueSeed * 2
                var index = 3 - indexSeed * 2
                val source = signatureBytes
                val decoded = ByteArray(1 - offset)
                val last = 0 - offset
                var position = -1
                // With a null table the start value is shifted by last, and the loop can only
                // finish without reading the table when the output is a single byte.
                if (source == null) {
                    value = last + value
                }
                while (true) {
                    position++
                    decoded[position] = value.toByte()
                    // With seeds (0, 0, 0), as used in decodeString, last is 0, so the single byte
                    // 116 is returned before the table is read. Seeds (0, 1, 0) likewise return
                    // the single byte 114.
                    if (position == last) {
                        return String(decoded, Charsets.ISO_8859_1)
                    }
                    index++
                    value += source!![index]
                }
            }

            // The output length is 4 minus 3 times lengthSeed, and the first byte is 104 plus
            // twice valueSeed. Each later byte is the previous byte plus the table entry at the
            // next index minus 2, starting at index 4 minus 3 times indexSeed.
            private fun decodeMethodName(valueSeed: Short, indexSeed: Short, lengthSeed: Byte, out: Array<Any?>) {
                var index = 4 - indexSeed * 3
                var value = valueSeed * 2 + 104
                val length = 4 - lengthSeed * 3
                val source = nameBytes
                val decoded = ByteArray(length)
                var step = 0
                var position = 0
                var finished = false
                // With a null table no first byte is written here, and the loop below would fail
                // when it tries to read a table entry.
                if (source == null) {
                    step = index
                    position = 0
                } else {
                    val first = 0
                    position = first + 1
                    decoded[first] = value.toByte()
                    // A length of 1 stops after the first byte without touching the table.
                    if (position == length) {
                        finished = true
                    } else {
                        step = source[index].toInt()
                    }
                }
                if (!finished) {
                    while (true) {
                        index++
                        value = value + step - 2
                        val current = position
                        position = current + 1
                        decoded[current] = value.toByte()
                        if (position == length) {
                            break
                        }
                        // The step for the next byte is read only after the length check, so the
                        // last table entry read is the one for the final byte.
                        step = source!![index].toInt()
                    }
                }
                // ISO-8859-1 maps each byte to the char with the same code, so the string keeps
                // one char per decoded byte.
                out[0] = String(decoded, Charsets.ISO_8859_1)
            }

            // Run from the companion init after initSignatureBytes. It replaces the table
            // decodeMethodName reads and sets nameBase.
            @JvmStatic
            fun initNameBytes() {
                nameBytes = byteArrayOf()
                nameBase = 254
            }

            // Run first in the companion init. It replaces the table decodeName reads and sets
            // signatureBase.
            @JvmStatic
            fun initSignatureBytes() {
                signatureBytes = byteArrayOf()
                signatureBase = 12
            }
        }
    }
}
