/*
 * Returns the device security patch level as a successful string result from the SDK reference
 * number override. When the companion is initialized, it assigns constantValue, makes one
 * discarded platform call and constructs a ProcessIdHolder.
 */
package threeds.deviceinfo

import android.os.Build
import android.os.Process
import android.widget.ExpandableListView
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class SecurityPatchParameter : AuthenticationRequestParameters() {

    override fun getSDKReferenceNumber(): DeviceParameterResult =
        DeviceParameterResult.Success.StringValue(Build.VERSION.SECURITY_PATCH)

    companion object {
        private var constantValue: Long = 0L

        init {
            setUpConstants()

            ExpandableListView.getPackedPositionGroup(0L)
            ProcessIdHolder(0)
        }

        @JvmStatic
        fun setUpConstants() {
            constantValue = -1144080461249697563L
        }
    }

    class ProcessIdHolder private constructor() {
        constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this()

        companion object {
            // Re-reads the process id only once every 9218940 accesses.
            var pid: Int = 0
                get() {
                    // The first access (count 0) reads the pid. Later accesses return the cached
                    // field until the counter reaches the next multiple of the interval.
                    if (pidCallCount++ % 9218940 == 0) field = Process.myPid()
                    return field
                }
            var pidCallCount: Int = 0
        }
    }

}
