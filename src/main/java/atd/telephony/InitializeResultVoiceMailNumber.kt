/*
 * Reads the voice mail number through TelephonyManager.voiceMailNumber and returns it as a string
 * DeviceParameterResult, gated on either TelephonyParameter permission check. A failed check gives
 * MISSING_PERMISSION, while a null manager and a null number both end in the same NULL_OR_BLANK
 * result. The companion's counters, shared by all instances, are stepped modulo 128 around each
 * read, and init sets seed before first use. ThreadPriority caches the current thread's priority
 * on a call-count schedule.
 */
package atd.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Color
import android.telephony.TelephonyManager

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class InitializeResultVoiceMailNumber private constructor(
    application: Application,
    initData: com.adyen.threeds2.internal.deviceinfo.parameter.getDeviceData,
) : TelephonyParameter(
    application,
    initData
) {
    /**
     * Builds the initData argument from getSDKAppID(application) for the private primary
     * constructor.
     */
    internal constructor(application: Application) : this(
        application,
        com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID(application)
    )

    override fun collect(): DeviceParameterResult {
        // A manager that exists but yields a null number makes the inner let null. The Elvis
        // fallback therefore covers both the null-manager and null-number cases.
        return if (hasPrimaryPermission() || hasSecondaryPermission()) {
            getTelephonyManager()?.let { telephonyManager ->
                val i = stateB + 1
                stateC = i % 128
                if (i % 2 != 0) {
                    readVoiceMailNumber(telephonyManager)
                    throw NullPointerException()
                }
                readVoiceMailNumber(telephonyManager)?.let { voiceMailNumber ->
                    DeviceParameterResult.Success.StringValue(voiceMailNumber)
                }
            } ?: run {
                val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
                val i = stateC + 89
                stateB = i % 128
                if (i % 2 == 0) {
                    82 / 0
                }
                failure
            }
        } else {
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
        }
    }

    internal companion object {
        @JvmStatic
        fun initSeed() {
            seed = 1668575260516853020
        }

        private var seed: Long = 0
        /**
         * The lint permission check is suppressed because readVoiceMailNumber is only reached from
         * collect inside its permission-check branch.
         */
        @SuppressLint(value = ["MissingPermission"])
        private fun readVoiceMailNumber(telephonyManager: TelephonyManager): String? {
            // stateB is written before and after the read. The next collect therefore starts from
            // stateB = (stateC + 97) % 128, which is 99 after the first call.
            stateB = (stateC + 7) % 128
            return telephonyManager.voiceMailNumber.also {
                stateB = (stateC + 97) % 128
            }
        }

        private var stateA = 1
        private var stateB = 1
        private var stateC = 0
        private var stateD = 0
        /**
         * stateA starts at 1, so i is 18 and stateD becomes 18, which is even.
         */
        init {
            initSeed()
            Color.red(0)
            ThreadPriority(0)
            val i = stateA + 17
            stateD = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Java thread priorities run from 1 to 10, so priority holds 0 only until the first
     * nextPriority call. That call reads it because calls starts at 0.
     */
    class ThreadPriority private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var priority = 0
            @JvmField
            var calls = 0

            // re-reads the thread priority only once every 9515073 calls
            @JvmStatic
            fun nextPriority(): Int {
                val count = calls
                calls = calls + 1
                if (count % 9515073 == 0) {
                    priority = Thread.currentThread().priority
                }
                return priority
            }
        }
    }
}
