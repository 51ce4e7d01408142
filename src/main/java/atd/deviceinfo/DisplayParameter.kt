/*
 * Reports Build.DISPLAY as a string result via the private displayName getter. Only resultIndex
 * changes at run time; stateIndex keeps its initial 1, so every call follows the same path and
 * leaves resultIndex at the same value. ResourceCounter caches
 * ComposableFunctionAdapter.currentValue() by call count.
 */
package atd.deviceinfo

import android.os.Build
import androidx.compose.ui.spatial.ComposableFunctionAdapter
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class DisplayParameter : AuthenticationRequestParameters() {

    /**
     * With stateIndex always 1, tempIndex is 4 on every call, so displayName is read on the even
     * path; resultIndex goes 4, 58, 80 and ends at (1 + 59) % 128 = 60.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val tempIndex = stateIndex + 3
        resultIndex = tempIndex % 128
        if (tempIndex % 2 != 0) {
            displayName
            throw NullPointerException()
        }
        val value = displayName
        resultIndex = (stateIndex + 59) % 128
        return value
    }

    // Caches a runtime value, refreshed once every 9761006 calls.
    class ResourceCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var lastResource: Int = 0

            @JvmStatic
            val resource: Int
                get() {
                    // Count 0 and each multiple of 9761006 refresh lastResource; all other counts
                    // return it unchanged.
                    val calls = counter
                    val remainder = calls % 9761006
                    counter = calls + 1
                    if (remainder != 0) return lastResource
                    lastResource = ComposableFunctionAdapter.currentValue()
                    return lastResource
                }
        }
    }

    companion object {
        private var stateIndex = 1
        private var versionIndex = 1
        private var markers: CharArray? = null
        private var resultIndex = 0
        private var keyIndex = 0

        init {
            initMarkers()
            ResourceCounter(0)
            // versionIndex starts at 1, giving keyIndex 38.
            keyIndex = (versionIndex + 37) % 128
        }

        @JvmStatic
        fun initMarkers() {
            markers = charArrayOf('\u24e4', '\u24ca', '\u24cd', '\u24c7')
        }

        private val displayName: DeviceParameterResult.Success.StringValue
            get() {
                resultIndex = (stateIndex + 57) % 128
                return DeviceParameterResult.Success.StringValue(Build.DISPLAY).also {
                    resultIndex = (stateIndex + 79) % 128
                }
            }
    }
}
