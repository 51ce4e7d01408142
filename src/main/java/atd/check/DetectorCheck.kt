/*
 * Decides whether a device check passes by running an injected Detector, or hands back a shared
 * warning, behind one static dispatch point. Both check and getWarning collect key values from the
 * provider singletons and call dispatch with their own constant key pair and an argument array
 * that starts with the owning DetectorCheck. dispatch mixes the keys into bitwise terms and asks
 * a_2 for a verdict, which picks one of two branches: return DetectionWarning.INSTANCE, or run
 * runCheck on the arguments. The companion's two counters are shared by every instance and are
 * rewritten on each pass.
 */
package atd.check

import android.content.Context

import androidx.compose.ui.spatial.a_2

import atd.detector.Detector
import atd.mark.MarkProvider
import atd.mask.MaskProvider
import atd.offset.OffsetProvider
import atd.salt.SaltProvider
import atd.seed.SeedProvider
import atd.shift.ShiftProvider
import atd.tag.TagProvider
import atd.warning.DetectionWarning

import com.adyen.threeds2.Warning
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class DetectorCheck(private val detector: Detector) : DeviceCheck() {

    /**
     * The array order (owner, then context) is the layout runCheck reads by index. The Boolean
     * cast only holds when dispatch takes the runCheck branch; a returned Warning would raise
     * ClassCastException here.
     */
    override fun check(context: Context): Boolean {
        val args = arrayOf<Any?>(this, context)
        val mask = MaskProvider.mask()
        val salt = SaltProvider.salt()
        return dispatch(SeedProvider.instance.seed(),
            mask, OffsetProvider.instance.offset(), args,
            -766505713, 766505714, salt) as Boolean
    }

    /**
     * Only the owner is packed, so this call relies on dispatch taking the warning branch; the
     * Warning cast fails if a Boolean comes back.
     */
    override fun getWarning(): Warning {
        val args = arrayOf<Any?>(this)
        val listKey = DeviceParameterResult.Success.StringsListValue.getDeviceData()
        val shift = ShiftProvider.instance.shift()
        return dispatch(TagProvider.instance.tag(),
            listKey, MarkProvider.instance.mark(), args, -1463523122,
            1463523122, shift) as Warning
    }

    companion object {
        /**
         * Companion-level, so one pair of counters is shared by all DetectorCheck instances. Each
         * update reduces with % 128, but none of them feeds the returned value.
         */
        private var stateA = 1
        private var stateB = 0

        // Runs the detector and returns the inverse of its result, or true when it throws.
        private fun runCheck(args: Array<Any?>): Any {
            var checkResult = false
            // Precondition: args[0] is the DetectorCheck and args[1] its Context, as built by
            // check; other layouts fail the casts or the index.
            val check = args[0] as DetectorCheck
            val context = args[1] as Context
            stateA = (stateB + 21) % 128
            // Any exception from evaluate is captured here instead of escaping, so a failing
            // detector is treated as a result, not an error.
            val outcome = runCatching {
                val detectorResult = check.detector.evaluate(context)
                if (!detectorResult) {
                    val current = stateB
                    val mixed = ((current or 0x2e) shl 1) - (current xor 0x2e)
                    stateA = (mixed.inv() + (mixed shl 1)) % 128
                    checkResult = true
                } else {
                    val current = stateA
                    stateB = ((current and 0x67) + (current or 0x67)) % 128
                }
                val value = checkResult
                val current = stateA
                val common = current and 0x5b
                val doubled = ((current xor 0x5b) or common) shl 1
                val negated = -((current or 0x5b) and common.inv())
                stateB = ((doubled xor negated) + ((negated and doubled) shl 1)) % 128
                value
            }
            if (outcome.isFailure) {
                val current = stateA
                val sum = ((current and 0x6b.inv()) or (current.inv() and 0x6b)) + ((current and 0x6b) shl 1)
                stateB = sum % 128
                if (sum % 2 != 0) {
                    throw NullPointerException()
                }
            } else {
                val current = stateA
                val doubled = (current or 0x19) shl 1
                val negated = -((current.inv() and 0x19) or (current and 0x19.inv()))
                stateB = (((doubled or negated) shl 1) - (negated xor doubled)) % 128
            }
            // A captured failure defaults to true, so a throwing detector counts as passed;
            // otherwise the value set in the block above is used.
            val passed = outcome.getOrDefault(true)
            val next = stateA + 15
            stateB = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return passed
        }

        // Either returns the warning or runs the check, depending on the key arguments.
        @JvmStatic
        fun dispatch(seed: Int, mask: Int, offset: Int, args: Array<Any?>, lowKey: Int, highKey: Int, salt: Int): Any? {
            // These three terms are bitwise combinations of mask, highKey and lowKey alone; they
            // enter the a_2.e call only through fixed linear coefficients.
            val invertedHigh = highKey.inv()
            val invertedMaskOrHigh = mask.inv() or invertedHigh
            val maskAndHigh = invertedMaskOrHigh.inv()
            val highTerm = (invertedHigh or lowKey).inv() or maskAndHigh
            val mixedTerm = (invertedHigh or lowKey.inv() or mask).inv() or (invertedMaskOrHigh or lowKey).inv() or
                    (highKey or lowKey or mask).inv()
            val lowTerm = (mask or highKey).inv() or (lowKey or maskAndHigh)
            // hashed depends on offset, seed, salt and the key sum, and is fed to a_2.e both as a
            // direct argument and inside its second weighted sum.
            val hashed = a_2.c(offset, -1076018391, 5090439 * seed + (highKey + lowKey + salt))
            // Any result other than 1 takes the warning branch; only exactly 1 falls through to
            // running the detector.
            if (a_2.e(hashed, -1125187584,
                    offset * 741505039 + (seed * 1582232257 + (salt * -1092730761 +
                    (lowTerm * 307 + (mixedTerm * -307 + (highTerm * -307 + (lowKey * -1092731068 + (highKey * -1092730454 + 799718796))))))),
                    -410583040,
                    1028194304 * hashed + (-1222115328 * offset + (1616379904 * seed + (1256718336 * salt + (168349733 * lowTerm +
                    (-168349733 * mixedTerm + (highTerm * -168349733 + (1088368604 * lowKey + (1425068070 * highKey - 1475346432))))))))) != 1) {
                val owner = args[0] as DetectorCheck
                val current = stateB
                stateA = ((current xor 0x59) +
                        ((current and 0x59) shl 1)) % 128
                // The same singleton warning is returned on every pass through this branch; no new
                // object is built.
                val warning = DetectionWarning.INSTANCE
                val next = stateA
                val common = next and 0x2f
                val combined = -(-(next or 0x2f))
                stateB = ((common xor combined) + ((combined and common) shl 1)) % 128
                return warning
            }
            // Reached only when a_2.e returned 1; args is passed unchanged, so its layout must
            // suit runCheck.
            return runCheck(args)
        }
    }
}
