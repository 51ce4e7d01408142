/*
 * Reports the registered network operator's display name from TelephonyManager.networkOperatorName
 * as a string DeviceParameterResult. It first asks TelephonyParameter whether telephony is
 * unavailable. If it is, it returns NULL_OR_BLANK without touching the manager. A null manager or
 * a null name gives the same failure. The companion's state counters are shared by all instances
 * and are stepped modulo 128 on the failure paths. ThreadCountHolder caches Thread.activeCount on
 * a call-count schedule.
 */
package atd.telephony

import android.app.Application
import android.os.SystemClock
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * Uses the one-argument TelephonyParameter constructor. No getSDKAppID data is passed through.
 */
internal class InitializeResultNetworkOperator(application: Application) : TelephonyParameter(application) {
    override fun collect(): DeviceParameterResult {
        // No permission check is made here; the name is read whenever telephony is available.
        return if (isTelephonyUnavailable()) {
            run {
                val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                stateD = (stateB + 21) % 128
                failure
            }
        } else {
            // An empty name is not null, so it is returned as a success. Only a null name or a
            // null manager reaches the failure.
            getTelephonyManager()?.networkOperatorName?.let { networkOperatorName ->
                DeviceParameterResult.Success.StringValue(networkOperatorName)
            } ?: run {
                val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                val i = stateD + 11
                stateB = i % 128
                if (i % 2 == 0) {
                    58 / 0
                }
                failure
            }
        }
    }

    internal companion object {
        @JvmStatic
        fun initSeed() {
            seed = 1035605731
        }

        private var seed = 0
        private var stateA = 0
        private var stateB = 0
        private var stateC = 0
        private var stateD = 0

        /**
         * stateA and stateB are set to 1 before initSeed runs. With stateC at 0, i is 55, which is
         * odd, so stateA becomes 55.
         */
        init {
            stateA = 1
            stateB = 1
            initSeed()
            SystemClock.uptimeMillis()
            ViewConfiguration.getScrollDefaultDelay()
            ExpandableListView.getPackedPositionType(0)
            ThreadCountHolder(0)
            val i = stateC + 55
            stateA = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Thread.activeCount estimates the threads in the calling thread's group. The cached count
     * therefore reflects whichever thread made the refreshing call, and calls starting at 0 makes
     * the first call refresh.
     */
    class ThreadCountHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var threadCount = 0
            @JvmField
            var calls = 0

            // re-reads the active thread count only once every 6810876 calls
            @JvmStatic
            fun nextThreadCount(): Int {
                val call = calls
                calls = calls + 1
                if (call % 6810876 == 0) {
                    threadCount = Thread.activeCount()
                }
                return threadCount
            }
        }
    }
}
