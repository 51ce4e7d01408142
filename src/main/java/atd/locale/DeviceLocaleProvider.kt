/*
 * Supplies the device locale to LocaleProvider callers by reading the Application's resource
 * configuration, either from its locale list or from the deprecated single locale field. Around
 * each read, companion counters sequenceIndex and sequenceSlot are advanced modulo 128, and their
 * parity picks which branch runs. The companion also holds a block decryption routine that runs an
 * 18-entry round-key array over pairs of ints, plus two table-driven byte decoders.
 * registerConfigValue uses the decoders to find a class and static method by reflection, calls it
 * to get an instance, then calls a method named by decrypt on that instance through java.util.Set.
 * All helpers read companion state that the init block prepares.
 */
package atd.locale

import android.app.Application
import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.spatial.a_2
import atd.cipher.CipherBlock
import atd.config.BuildConfig
import atd.reflect.MethodRegistry
import java.lang.reflect.Method
import java.util.Locale

/**
 * Keeps the Application rather than a Locale, so each call reads the current configuration and
 * sees a configuration change on the next call.
 */
class DeviceLocaleProvider(private val application: Application) : LocaleProvider {
    override fun getLocale(): Locale {
        // The counter work does not affect the returned value: with sequenceSlot at its initial 1,
        // i is 58 and sequenceIndex becomes 58.
        var i = sequenceSlot + 57
        sequenceIndex = i % 128
        // get(0) is the first, highest-priority entry of the configuration's LocaleList.
        val locale = application.resources.configuration.locales.get(0)
        // Continuing the trace, sequenceIndex 58 gives 109, which becomes the next sequenceSlot.
        i = sequenceIndex + 51
        sequenceSlot = i % 128
        return locale
    }

    /**
     * Reads Configuration.locale and returns it only when both parity checks below come out even.
     */
    @Deprecated("Relies on the deprecated Configuration.locale")
    override fun getLegacyLocale(): Locale {
        var i = sequenceSlot + 29
        sequenceIndex = i % 128
        // An odd sum throws NullPointerException after the read; with sequenceSlot 1 the sum is
        // 30, so execution reaches the normal read.
        if (i % 2 != 0) {
            application.resources.configuration.locale
            throw NullPointerException()
        }
        val locale = application.resources.configuration.locale
        // An odd sum here divides by zero, which throws ArithmeticException before the return;
        // with sequenceSlot 1 the sum is 48, so the locale is returned.
        i = sequenceSlot + 47
        sequenceIndex = i % 128
        if (i % 2 != 0) {
            i = 4 / 0
        }
        return locale
    }

    companion object {
        /**
         * Source of the deltas that decodeName adds to build each byte, and of the seed byte at
         * index 48 that registerConfigValue passes to it.
         */
        private var nameTable: ByteArray? = null
        private var nameSeed: Int = 0
        /**
         * Holds the deltas that decodeDescriptor adds to its running byte value.
         */
        private var descriptorTable: ByteArray? = null
        private var descriptorSeed: Int = 0

        // Counters that only steer the branches inside decrypt.
        private var cipherStepA: Int = 0
        private var cipherStepB: Int = 0
        /**
         * Parity counters shared by both locale getters and registerConfigValue; each update takes
         * the result modulo 128, so they stay within 0 to 127.
         */
        private var sequenceIndex: Int = 0
        private var sequenceSlot: Int = 0
        /**
         * Raw key material for decrypt. It must be non-null when decrypt runs, because the key
         * length is taken with a non-null assertion.
         */
        private var cipherKey: IntArray? = null

        /**
         * The tables are set before the counters, and cipherKey is set last, so every companion
         * helper sees initialized state once the class is loaded.
         */
        init {
            nameSeed = 0
            descriptorTable = null
            initDescriptorTable()
            cipherStepA = 0
            cipherStepB = 1
            initNameTable()
            sequenceIndex = 0
            sequenceSlot = 1
            cipherKey = intArrayOf()
        }

        // Decrypts the int pairs of input block by block with the round keys
        // and stores the first `length` chars as a String in out[0].
        private fun decrypt(input: IntArray, length: Int, out: Array<Any?>) {
            val block = CipherBlock()
            val chunk = CharArray(4)
            val output = CharArray(input.size * 2)
            // First pass: each key entry goes through the static int-to-int method with id
            // 696886366. MethodRegistry.resolve is the fallback when lookup returns null.
            // Color.alpha(0) is 0, so the first resolve argument is 24.
            var schedule = cipherKey
            val intType = Int::class.javaPrimitiveType!!
            if (schedule != null) {
                val mapped = IntArray(schedule.size)
                for (i in schedule.indices) {
                    val value = schedule[i]
                    val converted = try {
                        var method: Any? = MethodRegistry.lookup(696886366)
                        if (method == null) {
                            method = MethodRegistry.resolve(
                                Color.alpha(0) + 24,
                                (45744 - Color.green(0)).toChar(),
                                332 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                646876281,
                                false,
                                "",
                                arrayOf<Class<*>>(intType),
                            )
                        }
                        (method as Method).invoke(null, value) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps the callee's exception in InvocationTargetException, so
                        // the cause is rethrown to surface the original error. A Throwable with no
                        // cause is rethrown as is.
                        throw e.cause ?: e
                    }
                    mapped[i] = converted
                }
                schedule = mapped
            }
            // keyLength comes from the mapped schedule. Each block reads roundKeys[0] to
            // roundKeys[17], so the key needs at least 18 entries.
            val keyLength = schedule!!.size
            val roundKeys = IntArray(keyLength)
            var source = cipherKey
            if (source != null) {
                val mapped = IntArray(source.size)
                var i = 0
                while (i < source.size) {
                    // Both branches map the entry through the same method id. The uptime-based
                    // argument also evaluates to 24, because uptimeMillis is positive and
                    // compareTo returns 1.
                    val step = cipherStepA + 117
                    cipherStepB = step % 128
                    if (step % 2 == 0) {
                        val value = source[i]
                        val converted = try {
                            var method: Any? = MethodRegistry.lookup(696886366)
                            if (method == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                method = MethodRegistry.resolve(
                                    uptimeMillis.compareTo(0L) + 23,
                                    (AndroidCharacter.getMirror('0').code + 45696).toChar(),
                                    TextUtils.indexOf("", "", 0) + 332,
                                    646876281,
                                    false,
                                    "",
                                    arrayOf<Class<*>>(intType),
                                )
                            }
                            (method as Method).invoke(null, value) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        mapped[i] = converted
                        continue
                    }
                    val value = source[i]
                    val converted = try {
                        var method: Any? = MethodRegistry.lookup(696886366)
                        if (method == null) {
                            method = MethodRegistry.resolve(
                                Color.green(0) + 24,
                                (Color.argb(0, 0, 0, 0) + 45744).toChar(),
                                (android.os.Process.myPid() shr 22) + 332,
                                646876281,
                                false,
                                "",
                                arrayOf<Class<*>>(intType),
                            )
                        }
                        (method as Method).invoke(null, value) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = converted
                    i++
                }
                source = mapped
            }
            // source was mapped from the same cipherKey as schedule, so it holds exactly keyLength
            // entries to copy.
            System.arraycopy(source, 0, roundKeys, 0, keyLength)
            block.index = 0
            // Each pass reads input[index] and input[index + 1] and writes output[index * 2] to
            // output[index * 2 + 3]. For example, block.index 2 fills output[4..7]. input
            // therefore needs an even count of ints.
            while (block.index < input.size) {
                val index = block.index
                cipherStepA = (cipherStepB + 91) % 128
                val first = input[index]
                // Splits each 32-bit int into a high and a low 16-bit char. For example,
                // 0x00410042 gives high 0x41 and low 0x42.
                val high1 = (first shr 16).toChar()
                chunk[0] = high1
                val low1 = first.toChar()
                chunk[1] = low1
                val high2 = (input[index + 1] shr 16).toChar()
                chunk[2] = high2
                val low2 = input[index + 1].toChar()
                chunk[3] = low2
                // Rebuilding (high shl 16) + low reproduces the original int, because the low char
                // is below 65536 and cannot carry into the high half.
                block.left = (high1.code shl 16) + low1.code
                block.right = (high2.code shl 16) + low2.code
                // Called once before and once after the rounds, so each block passes roundKeys
                // through reverseSchedule twice.
                CipherBlock.reverseSchedule(roundKeys)
                var round = 0
                while (round < 16) {
                    val step = cipherStepB + 37
                    cipherStepA = step % 128
                    if (step % 2 != 0) {
                        block.left = block.left xor roundKeys[round]
                        val mixed = CipherBlock.feistel(block.left)
                        val result = try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = block
                            args[2] = block
                            args[1] = mixed
                            args[0] = block
                            var method: Any? = MethodRegistry.lookup(2134950517)
                            if (method == null) {
                                val size = 35 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                                val packed = ExpandableListView.getPackedPositionForGroup(0)
                                val marker = (packed.compareTo(0L) + 35812).toChar()
                                val offset = 1234 - View.MeasureSpec.getSize(0)
                                val zero: Byte = 0
                                method = MethodRegistry.resolve(
                                    size,
                                    marker,
                                    offset,
                                    1883761234,
                                    false,
                                    decodeDescriptor(zero.toInt(), zero.toShort(), zero.toShort()),
                                    arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java),
                                )
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        block.left = block.right
                        block.right = result
                        round += 68
                        continue
                    }
                    // Each round XORs left with that round's key, runs feistel, and has the method
                    // with id 2134950517 combine the result with the block. The old right becomes
                    // left and the returned value becomes right.
                    block.left = block.left xor roundKeys[round]
                    val mixed = CipherBlock.feistel(block.left)
                    val result = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = block
                        args[2] = block
                        args[1] = mixed
                        args[0] = block
                        var method: Any? = MethodRegistry.lookup(2134950517)
                        if (method == null) {
                            val size = Color.green(0) + 35
                            val marker = (35812 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val offset = 1234 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1)
                            val zero: Byte = 0
                            method = MethodRegistry.resolve(
                                size,
                                marker,
                                offset,
                                1883761234,
                                false,
                                decodeDescriptor(zero.toInt(), zero.toShort(), zero.toShort()),
                                arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java),
                            )
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block.left = block.right
                    block.right = result
                    round++
                }
                // After the rounds, the last swap is undone and the halves are XORed with
                // roundKeys[16] and roundKeys[17].
                val previousLeft = block.left
                val swapped = block.right
                block.left = swapped
                block.right = previousLeft
                val newRight = previousLeft xor roundKeys[16]
                block.right = newRight
                val newLeft = swapped xor roundKeys[17]
                block.left = newLeft
                // ushr keeps the sign bit from spreading into the high char, and toChar keeps only
                // the low 16 bits for the second char.
                chunk[0] = (newLeft ushr 16).toChar()
                chunk[1] = newLeft.toChar()
                chunk[2] = (newRight ushr 16).toChar()
                chunk[3] = newRight.toChar()
                CipherBlock.reverseSchedule(roundKeys)
                val outIndex = block.index
                output[outIndex * 2] = chunk[0]
                output[outIndex * 2 + 1] = chunk[1]
                output[outIndex * 2 + 2] = chunk[2]
                output[outIndex * 2 + 3] = chunk[3]
                // After the four chars are stored, the block is passed to the method with id
                // 579506738, and its return value is ignored.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = block
                    args[0] = block
                    var method: Any? = MethodRegistry.lookup(579506738)
                    if (method == null) {
                        val size = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 30
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = MethodRegistry.resolve(
                            size,
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            packed.compareTo(0L) + 459,
                            764262933,
                            false,
                            "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, which drops padding from the last block. Two
            // input ints yield four chars, so length must not exceed 2 * input.size.
            out[0] = String(output, 0, length)
        }

        @JvmStatic
        fun registerConfigValue(first: Long, second: Long) {
            sequenceIndex = (sequenceSlot + 87) % 128
            val seed = nameSeed
            // initNameTable sets nameSeed to 169, and 169 and 7 is 1, so tagLength is 1 and
            // decodeName builds 1 * 9 + 19 = 28 bytes.
            val tagLength = (seed and 7).toByte()
            val table = nameTable
            // The non-null assertion throws if initNameTable has not run. The byte at index 48
            // seeds the first char of the decoded tag and class names.
            val tagMarker = table!![48]
            val tag = arrayOfNulls<Any>(1)
            decodeName(tagLength, tagLength, tagMarker.toInt(), tag)
            a_2.v(tag[0] as String, "AuthenticationRequestParameters", null)
            val classLength = (seed and 7).toByte()
            val classOffset = classLength
            val instance = try {
                val classMarker = table[48]
                val className = arrayOfNulls<Any>(1)
                decodeName(classLength, classOffset, classMarker.toInt(), className)
                // The decoded class is loaded by name, and a public no-argument method named by
                // the next decode is invoked with a null receiver, so it must be static. Its
                // return value becomes instance.
                val type = Class.forName(className[0] as String)
                val methodLength = table[48]
                val methodOffset = methodLength
                val methodName = arrayOfNulls<Any>(1)
                // Unlike the other decodes, the method name's value seed is the offset byte plus
                // one, truncated back to a byte.
                decodeName(methodLength, methodOffset, (methodOffset + 1).toByte().toInt(), methodName)
                val method = type.getMethod(methodName[0] as String)
                method.isAccessible = true
                method.invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val value = BuildConfig::class.java.getField("").get(null)
            try {
                val args = arrayOf(value)
                val encoded = intArrayOf(-1981533992, 1241930641)
                // getPackedPositionChild on 0L, a group position, returns -1. nameLength is
                // therefore 3, and decrypt keeps three of the four chars from the two encoded
                // ints.
                val nameLength = ExpandableListView.getPackedPositionChild(0L) + 4
                val decoded = arrayOfNulls<Any>(1)
                decrypt(encoded, nameLength, decoded)
                val name = (decoded[0] as String).intern()
                val parameterTypes = arrayOf<Class<*>>(Any::class.java)
                // The method is looked up on java.util.Set with one Object parameter and invoked
                // on instance, so instance must implement Set. The Boolean result is discarded.
                val method = Set::class.java.getMethod(name, *parameterTypes)
                method.isAccessible = true
                method.invoke(instance, *args) as Boolean?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A final parity check on sequenceSlot + 63: an odd sum throws NullPointerException
            // after the Set call has already run.
            val step = sequenceSlot + 63
            sequenceIndex = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Builds 1 - 2 * count bytes from a starting value of 99 - 3 * valueSeed and table offset
         * 3 - 2 * positionSeed. With count 0, as at both call sites, last is 0, so the loop
         * returns after the first write and never reads the table.
         */
        private fun decodeDescriptor(count: Int, valueSeed: Short, positionSeed: Short): String {
            val table = descriptorTable
            val doubled = count * 2
            var position = 3 - positionSeed * 2
            var value = 99 - valueSeed * 3
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index: Int
            if (table == null) {
                // With no table, the start value becomes the offset plus the last index.
                value = position + last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                bytes[index] = value.toByte()
                val next = index + 1
                position++
                if (index == last) {
                    // The deprecated String(bytes, hibyte) constructor with hibyte 0 maps each
                    // byte to a char from 0 to 255 by its unsigned value.
                    return java.lang.String(bytes, 0).toString()
                }
                // Each following byte is the previous value plus the next table entry, with the
                // offset stepping forward by one per byte.
                value += table!![position]
                index = next
            }
        }

        private fun decodeName(lengthSeed: Byte, offsetSeed: Byte, valueSeed: Int, out: Array<Any?>) {
            // The first byte is valueSeed * 6 + 97, and the byte count is lengthSeed * 9 + 19. For
            // example, lengthSeed 1 gives 28 bytes with last index 27.
            val start = valueSeed * 6 + 97
            val table = nameTable
            val extra = lengthSeed * 9
            // Starting table offset: offsetSeed 0 starts reading at 31, and offsetSeed 1 starts at
            // 4.
            var current = 31 - offsetSeed * 27
            val bytes = ByteArray(extra + 19)
            val last = extra + 18
            run decode@{
                var delta: Int
                var index: Int
                var cursor: Int
                // With no table, the first byte is not stored separately; the loop writes bytes[0]
                // from the offset minus the start value minus 5.
                if (table == null) {
                    delta = start
                    index = 0
                    cursor = current
                } else {
                    index = 0
                    bytes[index] = start.toByte()
                    if (index == last) {
                        return@decode
                    }
                    index++
                    delta = table[current].toInt()
                    cursor = current
                    // current switches from holding the table offset to holding the running byte
                    // value, and cursor takes over the offset.
                    current = start
                }
                while (true) {
                    cursor++
                    current = current + -delta - 5
                    // Each byte is the previous value minus the delta minus 5. For example,
                    // previous 100 with delta 2 gives 93.
                    bytes[index] = current.toByte()
                    if (index == last) {
                        break
                    }
                    index++
                    delta = table!![cursor].toInt()
                }
            }
            // Same hibyte-0 conversion as decodeDescriptor, so each byte becomes one char from 0
            // to 255.
            out[0] = java.lang.String(bytes, 0).toString()
        }

        @JvmStatic
        fun initNameTable() {
            // init calls this before any decode runs; registerConfigValue uses nameSeed's low
            // three bits as a length seed.
            nameTable = byteArrayOf()
            nameSeed = 169
        }

        @JvmStatic
        fun initDescriptorTable() {
            // init calls this first, so decodeDescriptor sees a non-null table.
            descriptorTable = byteArrayOf()
            descriptorSeed = 117
        }
    }
}
