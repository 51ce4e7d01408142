/*
 * Reads the SIM serial number through TelephonyManager.simSerialNumber and returns it as a string
 * DeviceParameterResult. Instead of checking permissions first, collect calls simSerialResult and
 * turns a SecurityException from the read into MISSING_PERMISSION. A null manager or a null serial
 * becomes NULL_OR_BLANK. The companion's counters, shared by all instances, are stepped modulo 128
 * around each read, and its init sets seed before first use. ThreadIdHolder caches the current
 * thread's id on a call-count schedule.
 */
package atd.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.telephony.TelephonyManager
import android.view.View

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class InitializeResultSimSerial(application: Application) : TelephonyParameter(application) {
    override fun collect(): DeviceParameterResult {
        // Only SecurityException is caught; any other exception from the read propagates out of
        // collect.
        return try {
            simSerialResult() ?: run {
                val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                stateC = (stateA + 125) % 128
                failure
            }
        } catch (exception: SecurityException) {
            // we suppress the exception and return failed result
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }.also {
            // This block runs after the success and NULL_OR_BLANK results. It does not run after
            // the catch, because that return leaves collect directly.
            stateC = (stateA + 65) % 128
        }
    }

    /**
     * Returns null, not a failure, for a missing manager or serial, so collect chooses the
     * failure. stateA is never reassigned, so with its start value 1 the sum i is 12 and the first
     * branch runs.
     */
    private fun simSerialResult(): DeviceParameterResult? {
        getTelephonyManager()?.let { telephonyManager ->
            val i = stateA + 11
            stateC = i % 128
            if (i % 2 == 0) {
                readSimSerial(telephonyManager)?.let { simSerial ->
                    return DeviceParameterResult.Success.StringValue(simSerial)
                }
            } else {
                val simSerial = readSimSerial(telephonyManager)
                62 / 0
                simSerial?.let {
                    return DeviceParameterResult.Success.StringValue(it)
                }
            }
        }
        return null
    }

    internal companion object {
        @JvmStatic
        fun initSeed() {
            seed = -4359076220125815544
        }

        private var stateA = 1
        private var stateB = 1
        private var seed = 0L
        private var stateC = 0
        private var stateD = 0

        /**
         * stateD becomes (1 + 57) % 128 = 58 once seed is set.
         */
        init {
            initSeed()
            View.MeasureSpec.getMode(0)
            ThreadIdHolder(0)
            stateD = (stateB + 57) % 128
        }

        /**
         * The permission and hardware-id lint checks are suppressed. Without access, the read
         * surfaces a SecurityException, which collect catches.
         */
        @SuppressLint("MissingPermission", "HardwareIds")
        private fun readSimSerial(telephonyManager: TelephonyManager): String? {
            stateC = (stateA + 109) % 128
            return telephonyManager.simSerialNumber.also {
                stateC = (stateA + 73) % 128
            }
        }
    }

    /**
     * Thread.id is a Long, so toInt keeps only its low 32 bits. calls starting at 0 makes the
     * first nextThreadId call read it.
     */
    class ThreadIdHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var threadId = 0
            @JvmField
            var calls = 0

            // re-reads the thread id only once every 5346674 calls
            @JvmStatic
            fun nextThreadId(): Int {
                val call = calls
                calls = calls + 1
                if (call % 5346674 == 0) {
                    threadId = Thread.currentThread().id.toInt()
                }
                return threadId
            }
        }
    }
}
