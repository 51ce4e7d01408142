/*
 * Produces the SDK reference number as a device parameter. getSDKReferenceNumber asks a
 * ValueSource for a value under a key built by decodeText, keeps the value only if matchesFormat
 * accepts it against a pattern also built by decodeText, and wraps the outcome in a
 * DeviceParameterResult. decodeText runs a seeded per-character routine whose arithmetic comes
 * from methods fetched through MethodRegistry and mixed with cipherKey. The nested Decoder holds a
 * second text routine: a 16-round block transform over packed int pairs, keyed by keyTable. It
 * also holds runChecks, which walks reflective probes, a clock value and file comparisons and
 * reports through a four-slot array. Step and parity counters kept in companion state, reduced mod
 * 128, are updated along the way, and their parity picks between branches.
 */
package atd.parameter

import android.app.Application
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.SystemClock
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
import atd.cipher.BlockDecodeState
import atd.cipher.CharDecodeState
import atd.dispatch.MethodRegistry
import atd.source.ApplicationValueSource
import atd.source.ValueSource
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader
import java.lang.reflect.Method
import kotlin.text.Regex

/**
 * Only the secondary constructor is public, so every instance reads through an
 * ApplicationValueSource. delegate is the only value source that getSDKReferenceNumber consults.
 */
class SdkReferenceNumberParameter private constructor(
    application: Application,
    private val delegate: ValueSource
) : com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters() {

    /**
     * Wraps the given Application in an ApplicationValueSource and hands both to the private
     * constructor.
     */
    constructor(application: Application) : this(application, ApplicationValueSource(application))

    /**
     * Returns a Success.StringValue only when the delegate yields a non-null value that
     * matchesFormat accepts. A null read and a rejected value both end in the same NULL_OR_BLANK
     * failure, so callers cannot tell them apart.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        // The parity of callStep + 99 only chooses which expression builds the key seed. On the
        // odd branch, a zero quarter-second converts to 0.0, orderOf(0.0, 0.0) is 0 and the seed
        // is 63737.
        val step = callStep + 99
        callParity = step % 128
        var rawValue: String?
        if (step % 2 == 0) {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(1)
            rawValue = delegate.read(decodeText("", orderOf(degrees, 1.0) + 63737))
        } else {
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            rawValue = delegate.read(decodeText("", 63737 - orderOf(degrees, 0.0)))
        }
        if (rawValue != null) {
            // A value that fails the pattern is set to null here, so the next test falls through
            // to the failure return.
            if (!matchesFormat(rawValue)) {
                callParity = (callStep + 3) % 128
                rawValue = null
            }
            if (rawValue != null) {
                val result = DeviceParameterResult.Success.StringValue(rawValue)
                callParity = (callStep + 47) % 128
                return result
            }
        }
        // Reached on a null read or on a rejected value.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    /**
     * Carries no instance state, and the Byte argument is ignored. Constructing it, as the outer
     * companion's init does with Decoder(0), forces this companion's init block to run.
     */
    class Decoder private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            // Byte source for lookupName; initNameBytes is the only code that sets it and
            // nameSeed.
            private var nameBytes: ByteArray? = null
            private var nameSeed = 0
            // Byte source for cipherMethodName; initCipherNameBytes is the only code that sets it
            // and cipherNameSeed.
            private var cipherNameBytes: ByteArray? = null
            private var cipherNameSeed = 0
            // decodeStep and decodeParity feed the parity choices in decodeIntArray, and checkStep
            // and checkParity play the same role for runChecks.
            private var decodeStep = 0
            private var decodeParity = 0
            private var checkStep = 0
            private var checkParity = 0
            // decodeIntArray maps this array entry by entry before use. It needs at least 18
            // entries, because the block transform reads keys[0] through keys[17].
            private var keyTable: IntArray? = null

            // Sets both name byte sources and resets both counter pairs to step 0 and parity 1
            // before any decode can run; keyTable is assigned last.
            init {
                initCipherNameBytes()
                decodeStep = 0
                decodeParity = 1
                initNameBytes()
                checkStep = 0
                checkParity = 1
                keyTable = intArrayOf()
            }

            @JvmStatic
            fun runChecks(token: Int, salt: Int): Array<Any?> {
                var probed: Array<Any?>? = null
                try {
                    // Two method names are decoded, with lengths 19 and 18, because
                    // MeasureSpec.getSize(0) and Color.red(0) are both 0.
                    val methodNames = arrayOfNulls<String>(2)
                    methodNames[0] = decodeName(intArrayOf(), 19 - View.MeasureSpec.getSize(0))
                    methodNames[1] = decodeName(intArrayOf(), 18 - Color.red(0))
                    var index = 0
                    while (true) {
                        // Both names were probed without a hit. The result packed here carries
                        // token as its marker, so the comparison after this stage lets execution
                        // continue.
                        if (index >= 2) {
                            val inverted = token.inv()
                            val mixed = z_2.a(
                                (token or 0xdb3437b4.toInt()).inv() or 0x39caeffa, 519,
                                ((inverted or 0xdf3537b5.toInt()).inv() or (0xfbfefffe.toInt() or token).inv()) * -519 +
                                    (((0xc6351005.toInt() or inverted).inv() or 0xdb3437b4.toInt()) * 519 - 2085243412),
                                salt
                            )
                            probed = packResult(token, token, mixed, null)
                            break
                        }
                        val methodName = methodNames[index]
                        // The owner class name is decoded again on each pass. A missing class or
                        // method throws and lands in the catch below.
                        val owner = Class.forName(decodeName(intArrayOf(), KeyEvent.keyCodeFromString("") + 16))
                        // getMethod is given no parameter types, so only a public zero-argument
                        // method matches. The result must be a Boolean, or the cast throws.
                        val flagged = owner.getMethod(methodName).invoke(owner) as Boolean
                        // A true result ends the probe loop with marker token xor 1 and advances
                        // checkStep and checkParity.
                        if (flagged) {
                            val step = (checkParity + 125) % 128
                            checkStep = step
                            val mixed = a_2.z(
                                (0x1a255e66 or token).inv() or 0x5022091 or (0xfad9c948.toInt() or token).inv(), -1444,
                                (token.inv() or 0x1f0368d1) * 1444 - 580829454, -2006818868, salt
                            )
                            probed = packResult(token xor 1, token, mixed, null)
                            checkParity = (step + 91) % 128
                            break
                        }
                        index++
                    }
                } catch (e: Exception) {
                    probed = null
                }

                // This fallback is taken only when probing threw. Elapsed CPU time replaces the
                // token-derived input of the scrambled slot.
                val first = probed ?: run {
                    val cpuTime = android.os.Process.getElapsedCpuTime().toInt()
                    val inverted = cpuTime.inv()
                    val mixed = a_2.z(
                        cpuTime or 0xfaff277f.toInt(), 220,
                        ((inverted or 0xfa29022f.toInt()).inv() or 0x1ad6257f) * -440 +
                            (((inverted or 0xfaff277f.toInt()).inv() or 0x1a00002f) * 220 + 701071470),
                        16, salt
                    )
                    packResult(token xor 2, token, mixed, null)
                }
                // Slot 0 holds the marker. Any value other than token means the probe stage
                // tripped, and the later stages are skipped.
                if (token != (first[0] as IntArray)[0]) {
                    return first
                }

                // The clock source is a static zero-argument method returning Long. It is fetched
                // from MethodRegistry by id, and when that lookup yields null it is resolved with
                // a name built by lookupName.
                val clockValue = try {
                    var method = MethodRegistry.lookup(-532327898)
                    if (method == null) {
                        val nameLength = 28 - signOf(ExpandableListView.getPackedPositionForGroup(0))
                        val nameChar = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                        val nameOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1350
                        val name = arrayOfNulls<Any>(1)
                        lookupName(0, 0, 0, name)
                        method = MethodRegistry.resolve(
                            nameLength, nameChar, nameOffset, -280856063, false,
                            name[0] as String, arrayOf<Class<*>>()
                        )
                    }
                    (method as Method).invoke(null) as Long
                } catch (e: Throwable) {
                    // Unwraps the reflection wrapper so the invoked method's own exception
                    // propagates; with no cause, the caught throwable is rethrown unchanged. Each
                    // registry-resolved call in this file uses the same unwrap. Here nothing
                    // catches it, so a failure leaves runChecks.
                    throw e.cause ?: e
                }

                // The expression below blends clockValue with the token and this mask in 64-bit
                // arithmetic that wraps on overflow; -1L is the all-ones value, used as a bitwise
                // complement.
                val mask = 340421711L
                val tokenBits = token.toLong()
                val allBits = -1L
                val invertedToken = tokenBits xor allBits
                val factor = 521L
                val invertedMask = mask xor allBits
                val mixedClock = factor * (((clockValue or (invertedToken or mask)) xor allBits) or
                    (((invertedMask or (clockValue xor allBits)) xor allBits) or ((invertedMask or tokenBits) xor allBits))) +
                    ((clockValue or tokenBits) * factor +
                        (-1042 * (mask or ((invertedToken or clockValue) xor allBits)) + (-520 * clockValue + 522 * mask))) +
                    1350757189
                val pid = android.os.Process.myPid()
                // The test below uses two parts of mixedClock: its upper 32 bits, masked by a
                // value derived from the process id, and its lower 32 bits, masked by lowMask.
                val highBits = (mixedClock shr 32).toInt() and z_2.a(
                    (pid.inv() or 0xea4b7e2f.toInt()).inv(), -948,
                    ((0xc80a2c25.toInt() or pid).inv() or 0xe24b7e2f.toInt()) * -948 - 1886510414,
                    639381316
                )
                val notToken = token.inv()
                val cleared = (0x8d1b5368.toInt() or token).inv()
                val lowMask = ((0x72e4ac97 or notToken).inv() or 0x10200485 or cleared) * 520 +
                    (((0xe2c5a912.toInt() or notToken).inv() or cleared) * -1040 +
                        (((0xf2e5ad97.toInt() or notToken).inv() or (0x1d3a56ed or token).inv()) * 520 + 1767166077))
                val second: Array<Any?>
                // The clock stage trips only when the combined bits equal exactly 1, and then
                // returns marker token xor 0xa. Otherwise, a result carrying token lets execution
                // continue.
                if ((highBits or (mixedClock.toInt() and lowMask)) == 1) {
                    val mixed = a_2.z(
                        (0xf4fe975b.toInt() or notToken).inv() or ((0xfbf6aa4 or token).inv() or 0x20009053), 988,
                        ((0x2fbffaf7 or notToken).inv() or (0xf4fe975b.toInt() or token).inv()) * 988 + 1649337226,
                        16, salt
                    )
                    second = packResult(token xor 0xa, token, mixed, null)
                } else {
                    val mixed = z_2.a(
                        (0xfdff7fbf.toInt() or notToken).inv() or (0xef1bfbf7.toInt() or token).inv() or
                            (0xffe5dcd9.toInt() or token).inv(), 867,
                        ((0xed1b7bb7.toInt() or token).inv() or 0x2008040 or (0xfde55c99.toInt() or token).inv()) * -1734 +
                            (((0xed1b7bb7.toInt() or notToken).inv() or (0xfde55c99.toInt() or notToken).inv()) * -867 + 824347128),
                        salt
                    )
                    second = packResult(token, token, mixed, null)
                }
                // Same early return as after the probe stage.
                if (token != (second[0] as IntArray)[0]) {
                    return second
                }

                // firstLine keeps the first file's line only when it differs from the expected
                // text on an even step. On an odd step, failOnOddStep is raised instead.
                var firstLine: String? = null
                var failOnOddStep = false
                try {
                    val file = File(decodeName(intArrayOf(), TextUtils.getOffsetBefore("", 0) + 40))
                    // An unreadable or missing file leaves both flags untouched. firstLine then
                    // stays null, and the last file stage cannot trip.
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        var line: String? = null
                        var matches = false
                        try {
                            line = bufferedReader.readLine()
                            val expected = decodeName(
                                intArrayOf(),
                                4 - signOf(ViewConfiguration.getZoomControlsTimeout())
                            )
                            // An empty file makes readLine return null, and the !! throws. The
                            // handler closes both readers and rethrows, and the outer catch turns
                            // this into firstLine = null.
                            matches = line!! == expected
                        } catch (e: Throwable) {
                            reader.close()
                            bufferedReader.close()
                            throw e
                        }
                        // A matching line is discarded, so firstLine stays null and the final file
                        // stage cannot trip.
                        if (matches) {
                            reader.close()
                            bufferedReader.close()
                        } else {
                            // checkParity + 5 decides the outcome. For example, checkParity 1
                            // gives step 6, which is even, so the differing line is kept;
                            // checkParity 2 gives 7 and sets failOnOddStep.
                            val step = checkParity + 5
                            checkStep = step % 128
                            reader.close()
                            bufferedReader.close()
                            if (step % 2 == 0) firstLine = line else failOnOddStep = true
                        }
                    }
                } catch (e: Exception) {
                    firstLine = null
                }
                // Thrown outside the try, so the catch above cannot swallow it; the
                // NullPointerException leaves runChecks to reach its caller.
                if (failOnOddStep) {
                    throw NullPointerException()
                }

                // True only when the file is readable and its first line equals the expected text.
                // An empty file or any read error yields false, and finally closes both readers
                // either way.
                val secondMatches = try {
                    val file = File(decodeName(intArrayOf(), 31 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)))
                    if (file.canRead()) {
                        val reader: Reader = FileReader(file)
                        val bufferedReader = BufferedReader(reader)
                        try {
                            val line = bufferedReader.readLine()
                            val expected = decodeName(intArrayOf(), (ViewConfiguration.getTapTimeout() shr 16) + 1)
                            line!! == expected
                        } finally {
                            reader.close()
                            bufferedReader.close()
                        }
                    } else {
                        false
                    }
                } catch (e: Exception) {
                    false
                }
                // The third file is read only after the second one matched.
                if (secondMatches) {
                    val thirdMatches = try {
                        val file = File(decodeName(intArrayOf(), 36 - Color.argb(0, 0, 0, 0)))
                        if (file.canRead()) {
                            val reader: Reader = FileReader(file)
                            val bufferedReader = BufferedReader(reader)
                            try {
                                val line = bufferedReader.readLine()
                                // The expected text has length signOf(elapsedRealtime()), which is
                                // 1 whenever the clock reading is positive.
                                val expected = decodeName(intArrayOf(), signOf(SystemClock.elapsedRealtime()))
                                line!! == expected
                            } finally {
                                reader.close()
                                bufferedReader.close()
                            }
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        false
                    }
                    // Trips only when the second and third files matched and the first file's line
                    // was kept; that line becomes slot 3 of the result.
                    if (thirdMatches && firstLine != null) {
                        checkParity = (checkStep + 61) % 128
                        val mixed = a_2.z(
                            0x5103a20 or (token or 0xe5f09e30.toInt()).inv() or (notToken or 0x1a0f61cf).inv(), 45,
                            ((0x5103a20 or token).inv() or 0x5101a20) * -45 +
                                (((0x5103a20 or notToken).inv() or 0x1a0f61cf) * -90 - 975625916),
                            16, salt
                        )
                        return packResult(token xor 0x14, token, mixed, firstLine)
                    }
                }

                // No stage tripped. The scrambled slot is derived from total heap memory, and the
                // marker is token.
                val memoryBits = (Runtime.getRuntime().totalMemory().toInt() or 0xd2ee3aa).inv()
                val mixed = a_2.z(
                    memoryBits or 0xf0011851.toInt(), 220,
                    (0xf82fbbfb.toInt() or memoryBits) * -220 + 1671938306, -1184101180, salt
                )
                return packResult(token, token, mixed, null)
            }

            // Result slots: marker, token, scrambled check value and an optional payload.
            private fun packResult(marker: Int, token: Int, mixed: Int, extra: Any?): Array<Any?> {
                // Slot 2 stores mixed after xor-shifts of 13 left, 17 right and 5 left; for mixed
                // = 1, the three steps give 8193, 8193 and 270369. Each slot is a one-element
                // IntArray, so callers read index 0.
                val shifted = mixed xor (mixed shl 13)
                val folded = shifted xor (shifted ushr 17)
                return arrayOf<Any?>(intArrayOf(marker), intArrayOf(token), intArrayOf(folded xor (folded shl 5)), extra)
            }

            // Decodes carr into a string trimmed to len characters and interns it, so repeated
            // decodes of the same text return one shared instance.
            private fun decodeName(carr: IntArray, len: Int): String {
                val out = arrayOfNulls<Any>(1)
                decodeIntArray(carr, len, out)
                return (out[0] as String).intern()
            }

            // Decodes packed character pairs with a 16-round Feistel network keyed by keyTable.
            private fun decodeIntArray(carr: IntArray, len: Int, array: Array<Any?>) {
                // transaction carries the block halves and the read index between the loop body
                // and the registry methods. Each int pair becomes four chars written to buf
                // starting at twice the read index, so len must not exceed twice the size of carr.
                val transaction = BlockDecodeState()
                val out = CharArray(4)
                val buf = CharArray(carr.size * 2)
                val intClass = Int::class.java

                // keyTable is mapped entry by entry through the registry method with id 696886366.
                // This first mapped copy only supplies the key count used below.
                var table = keyTable
                if (table != null) {
                    val entries: IntArray = table
                    val mapped = IntArray(entries.size)
                    var i = 0
                    while (i < entries.size) {
                        val step = decodeStep + 81
                        decodeParity = step % 128
                        val entry = entries[i]
                        if (step % 2 == 0) {
                            // Both parity branches call the same registry method with the entry as
                            // its only Int argument; they differ only in the expressions that
                            // build the resolve arguments.
                            mapped[i] = try {
                                var method = MethodRegistry.lookup(696886366)
                                if (method == null) {
                                    val nameLength = Drawable.resolveOpacity(0, 0) + 24
                                    val nameChar = ((ViewConfiguration.getLongPressTimeout() shr 16) + 45744).toChar()
                                    val nameOffset = signOf(SystemClock.elapsedRealtime()) + 331
                                    method = MethodRegistry.resolve(
                                        nameLength, nameChar, nameOffset, 646876281, false, "",
                                        arrayOf<Class<*>>(intClass)
                                    )
                                }
                                (method as Method).invoke(null, entry) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            continue
                        }
                        mapped[i] = try {
                            var method = MethodRegistry.lookup(696886366)
                            if (method == null) {
                                method = MethodRegistry.resolve(
                                    24 - TextUtils.getCapsMode("", 0, 0),
                                    (KeyEvent.normalizeMetaState(0) + 45744).toChar(),
                                    332 - Color.argb(0, 0, 0, 0), 646876281, false, "",
                                    arrayOf<Class<*>>(intClass)
                                )
                            }
                            (method as Method).invoke(null, entry) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        i++
                    }
                    table = mapped
                }

                // keys gets as many slots as the mapped table; a null keyTable makes the !! throw
                // here.
                val length = table!!.size
                val keys = IntArray(length)
                // keyTable is mapped a second time through the same registry method, and this copy
                // is what fills keys.
                var copySource = keyTable
                if (copySource != null) {
                    val entries: IntArray = copySource
                    val mapped = IntArray(entries.size)
                    var i = 0
                    while (i < entries.size) {
                        val step = decodeStep + 37
                        decodeParity = step % 128
                        val entry = entries[i]
                        if (step % 2 == 0) {
                            mapped[i] = try {
                                var method = MethodRegistry.lookup(696886366)
                                if (method == null) {
                                    val nameLength = orderOf(TypedValue.complexToFloat(0).toDouble(), 0.0) + 24
                                    method = MethodRegistry.resolve(
                                        nameLength,
                                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 45744).toChar(),
                                        332 - TextUtils.getTrimmedLength(""), 646876281, false, "",
                                        arrayOf<Class<*>>(intClass)
                                    )
                                }
                                (method as Method).invoke(null, entry) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            continue
                        }
                        mapped[i] = try {
                            var method = MethodRegistry.lookup(696886366)
                            if (method == null) {
                                method = MethodRegistry.resolve(
                                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 24,
                                    (45744 - KeyEvent.keyCodeFromString("")).toChar(),
                                    Color.argb(0, 0, 0, 0) + 332, 646876281, false, "",
                                    arrayOf<Class<*>>(intClass)
                                )
                            }
                            (method as Method).invoke(null, entry) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        i++
                    }
                    copySource = mapped
                }
                // Both mappings read the same keyTable, so the copy length matches the source.
                System.arraycopy(copySource, 0, keys, 0, length)

                transaction.index = 0
                while (true) {
                    val position = transaction.index
                    if (position >= carr.size) {
                        break
                    }
                    // Splits two ints into four 16-bit chars and rebuilds the 32-bit halves from
                    // them. Because carr[position + 1] is read, every position visited needs a
                    // successor in carr.
                    val bits = carr[position]
                    out[0] = (bits shr 16).toChar()
                    out[1] = bits.toChar()
                    out[2] = (carr[position + 1] shr 16).toChar()
                    out[3] = carr[position + 1].toChar()

                    // (hi shl 16) + lo restores the original int: toChar keeps only the low 16
                    // bits, and the shift drops any sign extension from the high part.
                    transaction.left = (out[0].code shl 16) + out[1].code
                    transaction.right = (out[2].code shl 16) + out[3].code

                    // permuteKeys is applied to keys before the rounds and again after them, for
                    // every block.
                    BlockDecodeState.permuteKeys(keys)

                    var round = 0
                    // Each round xors left with keys[round], passes mix(left) and transaction to
                    // the registry method with id 2134950517, and shifts the halves: the old right
                    // becomes left, and the method's Int result becomes right.
                    while (round < 16) {
                        val step = decodeStep + 5
                        decodeParity = step % 128
                        if (step % 2 == 0) {
                            transaction.left = transaction.left xor keys[round]
                            val mixed = BlockDecodeState.mix(transaction.left)
                            val value = try {
                                var method = MethodRegistry.lookup(2134950517)
                                if (method == null) {
                                    val nameLength = 35 - Gravity.getAbsoluteGravity(0, 0)
                                    val nameChar = (orderOf(CdmaCellLocation.convertQuartSecToDecDegrees(0), 0.0) + 35812).toChar()
                                    val nameOffset = 1234 - (ViewConfiguration.getPressedStateDuration() shr 16)
                                    method = MethodRegistry.resolve(
                                        nameLength, nameChar, nameOffset, 1883761234, false,
                                        cipherMethodName(0, -1, 0),
                                        arrayOf<Class<*>>(Any::class.java, intClass, Any::class.java, Any::class.java)
                                    )
                                }
                                (method as Method).invoke(null, transaction, mixed, transaction, transaction) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            transaction.left = transaction.right
                            transaction.right = value
                            round += 98
                            continue
                        }
                        transaction.left = transaction.left xor keys[round]
                        val mixed = BlockDecodeState.mix(transaction.left)
                        val value = try {
                            var method = MethodRegistry.lookup(2134950517)
                            if (method == null) {
                                val nameLength = 35 - Color.green(0)
                                val nameChar = (35812 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar()
                                val nameOffset = (ViewConfiguration.getLongPressTimeout() shr 16) + 1234
                                method = MethodRegistry.resolve(
                                    nameLength, nameChar, nameOffset, 1883761234, false,
                                    cipherMethodName(0, -1, 0),
                                    arrayOf<Class<*>>(Any::class.java, intClass, Any::class.java, Any::class.java)
                                )
                            }
                            (method as Method).invoke(null, transaction, mixed, transaction, transaction) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        transaction.left = transaction.right
                        transaction.right = value
                        round++
                    }

                    // After the rounds, the last swap is undone and the halves are whitened with
                    // keys[16] and keys[17], which is why keys needs at least 18 entries.
                    val left = transaction.left
                    val right = transaction.right
                    transaction.left = right
                    transaction.right = left
                    val finalRight = left xor keys[16]
                    transaction.right = finalRight
                    val finalLeft = right xor keys[17]
                    transaction.left = finalLeft
                    // ushr splits each half into high and low chars without sign extension.
                    out[0] = (finalLeft ushr 16).toChar()
                    out[1] = finalLeft.toChar()
                    out[2] = (finalRight ushr 16).toChar()
                    out[3] = finalRight.toChar()

                    BlockDecodeState.permuteKeys(keys)

                    // The block's four chars land at buf[index * 2] onward.
                    val target = transaction.index
                    buf[target * 2] = out[0]
                    buf[target * 2 + 1] = out[1]
                    buf[target * 2 + 2] = out[2]
                    buf[target * 2 + 3] = out[3]

                    // Nothing else in this loop changes transaction.index, so the loop ends only
                    // if the registry call with id 579506738 advances it.
                    try {
                        var method = MethodRegistry.lookup(579506738)
                        if (method == null) {
                            method = MethodRegistry.resolve(
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 30,
                                (MotionEvent.axisFromString("") + 1).toChar(),
                                View.MeasureSpec.getMode(0) + 458, 764262933, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, transaction, transaction)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }

                // len trims any chars beyond the wanted length.
                array[0] = String(buf, 0, len)
            }

            // Builds an ISO-8859-1 string of 1 - count * 4 bytes. The first byte comes from 99 -
            // base * 4, and each later byte adds a delta read from cipherNameBytes, starting at
            // offset + 5. With count 0, as in both calls here, one byte is produced and the method
            // returns before the source is read.
            private fun cipherMethodName(base: Byte, offset: Int, count: Short): String {
                var value = 99 - base * 4
                var position = offset + 4
                val source = cipherNameBytes
                val scaled = count * 4
                val bytes = ByteArray(1 - scaled)
                val last = 0 - scaled
                if (source == null) {
                    value = last + value
                }
                var index = 0
                while (true) {
                    position++
                    bytes[index] = value.toByte()
                    val next = index + 1
                    if (index == last) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    value += source!![position]
                    index = next
                }
            }

            // Builds an ISO-8859-1 string of count * 4 + 4 bytes into out[0]. The first byte is
            // 104 - base * 3; each later byte is the previous one plus a delta from nameBytes,
            // minus 2, with deltas read from index 4 - offset * 3 onward.
            private fun lookupName(base: Short, count: Int, offset: Short, out: Array<Any?>) {
                var position = 4 - offset * 3
                var value = 104 - base * 3
                val source = nameBytes
                val scaled = count * 4
                val bytes = ByteArray(scaled + 4)
                // last is the index of the final byte, and the loop stops after writing it; count
                // 0 therefore yields four bytes built from three deltas.
                val last = scaled + 3
                var index: Int
                var step: Int
                var finished = false
                if (source == null) {
                    step = last
                    value = position
                    index = 0
                } else {
                    bytes[0] = value.toByte()
                    index = 1
                    step = if (last == 0) {
                        finished = true
                        0
                    } else {
                        source[position].toInt()
                    }
                }
                if (!finished) {
                    while (true) {
                        position++
                        value = value + step - 2
                        val current = index
                        bytes[current] = value.toByte()
                        index = current + 1
                        if (current == last) {
                            break
                        }
                        step = source!![position].toInt()
                    }
                }
                out[0] = String(bytes, Charsets.ISO_8859_1)
            }

            @JvmStatic
            fun initNameBytes() {
                nameBytes = byteArrayOf()
                nameSeed = 187
            }

            @JvmStatic
            fun initCipherNameBytes() {
                cipherNameBytes = byteArrayOf()
                cipherNameSeed = 37
            }
        }
    }

    /**
     * stringBytes feeds methodName, and cipherKey is combined with every decoded character in
     * decode. The decode, init and call fields are step and parity pairs, reduced mod 128.
     */
    companion object {
        private var stringBytes: ByteArray? = null
        private var stringSeed = 0
        private var cipherKey = 0L
        private var decodeStep = 0
        private var decodeParity = 0
        private var initStep = 0
        private var initParity = 0
        private var callStep = 0
        private var callParity = 0

        /**
         * initKey must run before any decode, because decode reads cipherKey, and Decoder(0)
         * forces the nested companion to initialise here. With initParity reset to 1, the final
         * check computes step 10, which is even, so the throw is not reached on first load.
         */
        init {
            initStringBytes()
            decodeStep = 0
            decodeParity = 1
            initStep = 0
            initParity = 1
            callStep = 0
            callParity = 1
            initKey()
            // The result of indexOf is discarded.
            TextUtils.indexOf("", "", 0, 0)
            Decoder(0.toByte())
            val step = initParity + 9
            initStep = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        private fun matchesFormat(value: String): Boolean {
            // The seed subtracts pid shr 22, which is 0 for any pid below 4194304, giving 26693.
            // The Boolean returned comes from f, called on the compiled pattern with the value.
            val pattern = decodeText("", 26693 - (android.os.Process.myPid() shr 22))
            val matches = Regex(pattern).f(value)
            callStep = (callParity + 109) % 128
            return matches
        }

        /**
         * Interns the decoded text, so repeated decodes share one instance.
         */
        private fun decodeText(text: String, seed: Int): String {
            val out = arrayOfNulls<Any>(1)
            decode(text, seed, out)
            return (out[0] as String).intern()
        }

        /**
         * Decodes text character by character under seed. The first pass turns each char into a
         * Long through the registry method with id -1752921175 and combines it with cipherKey. The
         * second pass keeps the low 16 bits of each Long as the output char. text must be
         * non-null: a null leaves chars null, and the !! throws.
         */
        private fun decode(text: String?, seed: Int, out: Array<Any?>) {
            val chars: CharArray?
            if (text != null) {
                decodeStep = (decodeParity + 87) % 128
                chars = text.toCharArray()
                decodeParity = (decodeStep + 35) % 128
            } else {
                chars = null
            }
            // state carries the seed and the read index into every registry call. This method
            // never increments state.index itself, so the call with id -1809509814 after each char
            // must advance it.
            val state = CharDecodeState()
            state.seed = seed
            val length = chars!!.size
            val values = LongArray(length)
            val intClass = Int::class.java
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val step = decodeStep + 1
                decodeParity = step % 128
                val ch = chars[index]
                // The parity of decodeStep + 1 picks how the Long is combined with cipherKey.
                if (step % 2 == 0) {
                    val mixed = try {
                        var method = MethodRegistry.lookup(-1752921175)
                        if (method == null) {
                            val nameLength = 26 - signOf(ExpandableListView.getPackedPositionForGroup(0))
                            val nameChar = (48902 - orderOf(CdmaCellLocation.convertQuartSecToDecDegrees(0), 0.0)).toChar()
                            val nameOffset = signOf(SystemClock.uptimeMillis()) + 2389
                            method = MethodRegistry.resolve(
                                nameLength, nameChar, nameOffset, -1736203378, false, methodName(-1, 0, 0),
                                arrayOf<Class<*>>(intClass, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, ch.code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Truncating division of cipherKey, 3958792687907630457, by
                    // -2629583878311508616 gives -1, so this branch stores the negated Long.
                    values[index] = cipherKey / -2629583878311508616L * mixed
                    try {
                        var method = MethodRegistry.lookup(-1809509814)
                        if (method == null) {
                            val nameLength = orderOf(CdmaCellLocation.convertQuartSecToDecDegrees(0), 0.0) + 25
                            val nameChar = (44630 - TextUtils.getTrimmedLength("")).toChar()
                            val nameOffset = 1831 - (ViewConfiguration.getTapTimeout() shr 16)
                            method = MethodRegistry.resolve(
                                nameLength, nameChar, nameOffset, -1692255635, false, methodName(-1, 0, 1),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val mixed = try {
                        var method = MethodRegistry.lookup(-1752921175)
                        if (method == null) {
                            val nameLength = (ViewConfiguration.getTouchSlop() shr 8) + 26
                            val nameChar = (Color.argb(0, 0, 0, 0) + 48902).toChar()
                            val nameOffset = 2390 - View.MeasureSpec.getMode(0)
                            method = MethodRegistry.resolve(
                                nameLength, nameChar, nameOffset, -1736203378, false, methodName(-1, 0, 0),
                                arrayOf<Class<*>>(intClass, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, ch.code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The odd branch instead xors the Long with cipherKey xored with a fixed
                    // constant.
                    values[index] = mixed xor (cipherKey xor 0xdb81d76512260578uL.toLong())
                    try {
                        var method = MethodRegistry.lookup(-1809509814)
                        if (method == null) {
                            val nameLength = 24 - ImageFormat.getBitsPerPixel(0)
                            val nameChar = (44630 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                            val nameOffset = 1831 - KeyEvent.getDeadChar(0, 0)
                            method = MethodRegistry.resolve(
                                nameLength, nameChar, nameOffset, -1692255635, false, methodName(-1, 0, 1),
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // Second pass over the same indices, restarted at 0.
            val result = CharArray(length)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    val decoded = String(result)
                    // After the last char, an even decodeStep + 67 throws rather than storing the
                    // result; on the other parity, out[0] receives the decoded string.
                    val step = decodeStep + 67
                    decodeParity = step % 128
                    if (step % 2 == 0) {
                        throw NullPointerException()
                    }
                    out[0] = decoded
                    return
                }
                // toInt().toChar() keeps only the low 16 bits of the stored Long.
                result[index] = values[index].toInt().toChar()
                try {
                    var method = MethodRegistry.lookup(-1809509814)
                    if (method == null) {
                        val nameLength = AndroidCharacter.getMirror('0').code - 23
                        val nameChar = ((ViewConfiguration.getScrollBarSize() shr 8) + 44630).toChar()
                        val nameOffset = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1831
                        method = MethodRegistry.resolve(
                            nameLength, nameChar, nameOffset, -1692255635, false, methodName(-1, 0, 1),
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        @JvmStatic
        fun initKey() {
            cipherKey = 3958792687907630457L
        }

        /**
         * Builds an ISO-8859-1 string of count * 4 + 1 bytes. The first byte is 116 - shift * 2,
         * and each later byte adds a delta from stringBytes, starting at offset + 5. With count 0,
         * as in every call here, a single byte is returned before the source is read, so only
         * shift tells the two names apart.
         */
        private fun methodName(offset: Int, count: Short, shift: Short): String {
            var position = offset + 4
            var value = 116 - shift * 2
            val length = count * 4 + 1
            val source = stringBytes
            val bytes = ByteArray(length)
            if (source == null) {
                value = position + value
            }
            var index = 0
            while (true) {
                position++
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += source!![position]
                index = next
            }
        }

        @JvmStatic
        fun initStringBytes() {
            stringBytes = byteArrayOf()
            stringSeed = 6
        }
    }
}

/**
 * Maps a Long to -1, 0 or 1 by its sign. The lengths and offsets above use it so that a positive
 * clock or size reading adds exactly 1.
 */
private fun signOf(value: Long): Int = if (value < 0L) -1 else if (value == 0L) 0 else 1

/**
 * Returns 1, 0 or -1 as value is above, equal to or below reference. A NaN fails both comparisons
 * and yields -1.
 */
private fun orderOf(value: Double, reference: Double): Int =
    if (value > reference) 1 else if (value == reference) 0 else -1
