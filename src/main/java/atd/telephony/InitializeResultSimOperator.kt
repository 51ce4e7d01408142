/*
 * Reports the SIM provider's name from TelephonyManager.simOperatorName as a string
 * DeviceParameterResult. A null manager or a null name gives NULL_OR_BLANK. No permission or
 * availability check is made before the read. Shared companion counters are stepped modulo 128
 * around the read, and the companion init fills encodedChars and seed before first use.
 * SimOperatorHolder caches Process.myTid on a call-count schedule.
 */
package atd.telephony

import android.app.Application
import android.os.Process
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class InitializeResultSimOperator(application: Application) : TelephonyParameter(application) {
    override fun collect(): DeviceParameterResult {
        // stateC is never written in this file and stays 0, so i is always 87, which is odd.
        // stateB becomes 87 and the read on the return line runs.
        val i = stateC + 87
        stateB = i % 128
        if (i % 2 == 0) {
            getTelephonyManager()
            throw NullPointerException()
        }
        // An empty name counts as success; only null becomes NULL_OR_BLANK.
        return getTelephonyManager()?.simOperatorName?.let { simOperatorName ->
            DeviceParameterResult.Success.StringValue(simOperatorName)
        } ?: run {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            // With stateC fixed at 0, next is always 55, so stateB becomes 55 on this path.
            val next = stateC + 55
            stateB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            failure
        }
    }

    internal companion object {
        @JvmStatic
        fun initData() {
            encodedChars = charArrayOf('\uc619','\ue012','\u8a9d','\ub500')
            seed = 4057661832032477218L
        }

        private var seed: Long = 0L
        private var stateA = 0
        private var stateB = 0
        private var encodedChars: CharArray? = null
        private var stateC = 0
        private var stateD = 0

        /**
         * stateD and stateB start at 1. With stateA at 0, stateD ends as (0 + 85) % 128 = 85,
         * which is odd.
         */
        init {
            stateD = 1
            stateB = 1
            initData()
            ExpandableListView.getPackedPositionType(0)
            ViewConfiguration.getScrollBarSize()
            ViewConfiguration.getScrollFriction()
            SimOperatorHolder(0)
            stateD = (stateA + 85) % 128
            if (stateD % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * calls starts at 0, so the first nextTid call reads Process.myTid. After that the cached id
     * is returned until calls reaches the next multiple of 8510229.
     */
    class SimOperatorHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var tid = 0
            @JvmField
            var calls = 0

            // re-reads the thread id only once every 8510229 calls
            @JvmStatic
            fun nextTid(): Int {
                val call = calls
                calls = calls + 1
                if (call % 8510229 == 0) {
                    tid = Process.myTid()
                }
                return tid
            }
        }
    }
}
