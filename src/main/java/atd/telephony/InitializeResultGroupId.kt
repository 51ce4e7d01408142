/*
 * Reads the SIM's group identifier level 1 through TelephonyManager and wraps it in a
 * DeviceParameterResult. A failed check of both TelephonyParameter permissions gives
 * MISSING_PERMISSION, and a null manager or null value gives NULL_OR_BLANK. The companion's state
 * fields are shared by every instance and are rewritten around each read. Its init block seeds
 * them and fills encodedChars before any instance is used. TidHolder keeps a cached thread id that
 * it refreshes on a call-count schedule.
 */
package atd.telephony

import android.annotation.SuppressLint
import android.app.Application
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

internal class InitializeResultGroupId private constructor(
    application: Application,
    initData: com.adyen.threeds2.internal.deviceinfo.parameter.getDeviceData,
) : TelephonyParameter(
    application,
    initData
) {

    /**
     * The parity of stateB + 63 picks the branch. With stateB at its start value 1 the sum is 64,
     * so stateC becomes 0 and the even branch runs the permission checks.
     */
    override fun collect(): DeviceParameterResult {
        val i = stateB + 63
        stateC = i % 128
        return if (i % 2 != 0) {
            hasPrimaryPermission()
            throw NullPointerException()
        } else {
            // Either permission is enough. A null manager and a null group id both fall through
            // the Elvis operator to the same NULL_OR_BLANK failure, so callers cannot tell them
            // apart.
            if (hasPrimaryPermission() || hasSecondaryPermission()) {
                getTelephonyManager()?.readGroupId()?.let { groupId ->
                    DeviceParameterResult.Success.StringValue(groupId)
                } ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
            } else {
                val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
                stateC = (stateB + 125) % 128
                failure
            }
        }
    }

    internal companion object {
        /**
         * The lint permission check is suppressed because readGroupId is only reached from collect
         * after hasPrimaryPermission or hasSecondaryPermission returned true.
         */
        @SuppressLint("MissingPermission")
        private fun TelephonyManager.readGroupId(): String? {
            // stateC and stateB are rewritten before and after the read, so each call changes the
            // values the next collect tests.
            stateC = (stateB + 91) % 128
            return groupIdLevel1.also {
                stateB = (stateC + 105) % 128
            }
        }

        @JvmStatic
        fun initChars() {
            var i = 0
            // The post-increment and pre-increment of i make the three writes land at indexes 0, 1
            // and 2 in that order.
            encodedChars = CharArray(3).also { charArray ->
                charArray[i++] = '\u4846'
                charArray[i] = '\u4851'
                charArray[++i] = '\u4855'
            }
            stateA = 21383297
            enabled1 = true
            enabled2 = true
        }

        private var stateA = 0
        private var stateB = 0
        private var stateC = 0
        private var stateD = 0
        private var encodedChars: CharArray? = null
        private var stateE = 0
        private var enabled1 = false
        private var enabled2 = false

        /**
         * Runs once when the companion is first loaded, before any collect reads the state fields.
         * Setting stateB to 1 here fixes which branch the first collect takes.
         */
        init {
            stateE = 1
            stateB = 1
            initChars()
            TextUtils.indexOf("","",0,0)
            TidHolder(0)
            stateE = (stateD + 49) % 128
        }
    }

    /**
     * calls starts at 0, so the first nextTid call reads Process.myTid. Between refreshes it
     * returns the id cached at the last refresh, even when a different thread calls it.
     */
    class TidHolder private constructor() {
        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var tid = 0
            @JvmField
            var calls = 0

            // re-reads the thread id only once every 6546341 calls
            @JvmStatic
            fun nextTid(): Int {
                val call = calls
                calls = calls + 1
                if (call % 6546341 == 0) {
                    tid = Process.myTid()
                }
                return tid
            }
        }
    }

    /**
     * Builds the initData argument from getSDKAppID(application) and hands it to the private
     * primary constructor.
     */
    internal constructor(application: Application) : this(
        application,
        com.adyen.threeds2.internal.deviceinfo.parameter.getSDKAppID(application)
    )
}
