/*
 * Reports the value of TelephonyManager.getSubscriptionId as an integer DeviceParameterResult.
 * Below API 30 it returns UNSUPPORTED_OR_DEPRECATED without reading anything. Otherwise a null
 * manager gives NULL_OR_BLANK, and any id returned counts as success. Companion counters shared by
 * all instances are stepped modulo 128 on each path, and init fills encodedChars before first use.
 * CpuTimeHolder caches the process CPU time on a call-count schedule.
 */
package atd.telephony

import android.app.Application
import android.os.Build
import android.os.Process

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class InitializeResultSubscriptionId(application: Application) : TelephonyParameter(application) {
    override fun collect(): DeviceParameterResult {
        // TelephonyManager.getSubscriptionId was added in API 30 (R).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
            // stateC is never written in this file and stays 0, so i is always 35, which is odd,
            // and stateB becomes 35.
            val i = stateC + 35
            stateB = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return failure
        }
        getTelephonyManager()?.let { telephonyManager ->
            stateB = (stateC + 53) % 128
            // The id is not validated, so SubscriptionManager.INVALID_SUBSCRIPTION_ID (-1) is also
            // reported as a success.
            return DeviceParameterResult.Success.IntValue(telephonyManager.subscriptionId)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    internal companion object {
        @JvmStatic
        fun initEncoded() {
            encodedChars = charArrayOf('\u2488','\u2419','\u2420','\u241e')
        }

        private var encodedChars: CharArray? = null
        private var stateA = 1
        private var stateB = 1
        private var stateC = 0
        private var stateD = 0

        /**
         * With stateA at 1, stateD becomes (1 + 9) % 128 = 10.
         */
        init {
            initEncoded()
            CpuTimeHolder(0)
            stateD = (stateA + 9) % 128
        }
    }

    /**
     * Process.getElapsedCpuTime returns milliseconds as a Long, so toInt keeps its low 32 bits.
     * The first call refreshes the value because counter starts at 0.
     */
    class CpuTimeHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var cpuTime = 0
            @JvmField
            var counter = 0

            // re-reads the elapsed CPU time only once every 6810265 calls
            @JvmStatic
            fun nextCpuTime(): Int {
                val c = counter
                counter = counter + 1
                if (c % 6810265 == 0) {
                    cpuTime = Process.getElapsedCpuTime().toInt()
                }
                return cpuTime
            }
        }
    }
}
