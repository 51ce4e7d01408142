/*
 * Reports whether the device supports multiple SIMs, read with
 * TelephonyManager.isMultiSimSupported, as an integer DeviceParameterResult. The API level gate
 * comes first, then either of the two TelephonyParameter permission checks, then the read. A value
 * outside 0..2 is treated like a missing manager and yields NULL_OR_BLANK. The companion's state
 * counters are shared across instances and are stepped modulo 128 on each path, and its init block
 * fills encodedData before any instance exists. ComposableCallHolder caches a value from a_2.b and
 * refreshes it on a call-count schedule.
 */
package atd.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.media.AudioTrack
import android.os.Build
import android.telephony.TelephonyManager

import androidx.compose.ui.spatial.a_2

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class InitializeResultMultiSim private constructor(
    application: Application,
    initData: com.adyen.threeds2.internal.deviceinfo.parameter.getDeviceData,
) : TelephonyParameter(
    application,
    initData
) {

    override fun collect(): DeviceParameterResult {
        // With stateC at its start value 1, the sum is 1 + 97 = 98, which is even. The gate
        // therefore compares SDK_INT against Q (API 29), the level where isMultiSimSupported was
        // added.
        return if ((stateC + 97).let { sum ->
                stateA = sum % 128
                if (sum % 2 != 0) {
                    Build.VERSION.SDK_INT < 88
                } else {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                }
            }) {
            // Devices below the gate get UNSUPPORTED_OR_DEPRECATED without any permission check or
            // read.
            DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.UNSUPPORTED_OR_DEPRECATED)
        } else {
            if (hasPrimaryPermission() || hasSecondaryPermission()) {
                getTelephonyManager()?.let { telephonyManager ->
                    val i = stateC + 109
                    stateA = i % 128
                    if (i % 2 != 0) {
                        telephonyManager.readMultiSim()
                        throw NullPointerException()
                    }
                    val multiSim = telephonyManager.readMultiSim()
                    // A negative value only moves stateC here. The range check on the next line
                    // then drops it.
                    if (multiSim < 0) {
                        stateC = (stateA + 7) % 128
                    }
                    // takeIf keeps 0, 1 and 2, the values of MULTISIM_ALLOWED,
                    // MULTISIM_NOT_SUPPORTED_BY_HARDWARE and MULTISIM_NOT_SUPPORTED_BY_CARRIER.
                    // Anything else becomes null and ends as NULL_OR_BLANK.
                    multiSim.takeIf { it in 0..2 }
                }?.let { multiSim ->
                    DeviceParameterResult.Success.IntValue(multiSim)
                } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            } else {
                DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            }
        }
    }

    internal companion object {
        @JvmStatic
        fun initEncodedData() {
            // Each call replaces encodedData with a fresh array. The companion init calls it
            // before the other state is set.
            encodedData = intArrayOf(-552028128,-1081846618,-524874728,-531519669,-1008702278,-432027717,-198099486,-58684581,510250503,-133291872,391667065,-904724301,-839016993,-233151668,-2136421,1711768540,1907359423,443611881)
        }

        private var encodedData: IntArray? = null
        private var stateA = 0
        private var stateB = 1
        private var stateC = 1
        private var stateD = 0

        /**
         * Runs on first use of the companion. stateB starts at 1, so stateD becomes (1 + 123) %
         * 128 = 124, which is even.
         */
        init {
            initEncodedData()
            AudioTrack.getMinVolume()
            ComposableCallHolder(0)
            stateD = (stateB + 123) % 128
            if (stateD % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * The lint permission check is suppressed because readMultiSim is only reached from
         * collect after a permission check has passed.
         */
        @SuppressLint("MissingPermission")
        private fun TelephonyManager.readMultiSim(): Int {
            // On a first call stateC is still 1, so i is 28 and even, and the read on the last
            // line is the value returned.
            val i = stateC + 27
            stateA = i % 128
            if (i % 2 != 0) {
                isMultiSimSupported()
                throw NullPointerException()
            }
            return isMultiSimSupported()
        }
    }

    /**
     * counter starts at 0, so the first nextValue call fetches from a_2.b. Later calls return the
     * cached value until counter again reaches a multiple of 7069691.
     */
    class ComposableCallHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var value = 0
            @JvmField
            var counter = 0

            // refreshes the cached value only once every 7069691 calls
            @JvmStatic
            fun nextValue(): Int {
                val c = counter
                counter = counter + 1
                if (c % 7069691 == 0) {
                    value = a_2.b(1437725027)
                }
                return value
            }
        }
    }

    /**
     * Builds the initData argument from getSDKAppID(application) for the private primary
     * constructor.
     */
    internal constructor(application: Application) : this(
        application,
        com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID(application)
    )
}
