/*
 * Reports Build.DEVICE as a string result, read through the private deviceName getter.
 * getSDKReferenceNumber and the getter hand an index back and forth through the shared companion
 * fields counter and stateIndex, each step adding a constant and reducing % 128, so the arithmetic
 * of one call depends on the call before. DeviceCounter caches
 * ComposableFunctionAdapter.currentValue() by call count.
 */
package atd.deviceinfo

import android.os.Build
import androidx.compose.ui.spatial.ComposableFunctionAdapter
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class DeviceNameParameter : AuthenticationRequestParameters() {

    /**
     * First call (stateIndex 0, counter 1): counter becomes 109, which is odd, so the final line
     * runs; deviceName then sets stateIndex to (109 + 45) % 128 = 26.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val tempIndex = stateIndex + 109
        counter = tempIndex % 128
        if (tempIndex % 2 == 0) {
            val value = deviceName
            val i1 = 49 / 0
            return value
        }
        return deviceName
    }

    // Caches a runtime value, refreshed once every 6306499 calls.
    class DeviceCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var lastDevice: Int = 0

            @JvmStatic
            val device: Int
                get() {
                    // Reads currentValue() only on counts that are multiples of 6306499, the first
                    // being count 0.
                    val calls = counter
                    val remainder = calls % 6306499
                    counter = calls + 1
                    if (remainder != 0) return lastDevice
                    lastDevice = ComposableFunctionAdapter.currentValue()
                    return lastDevice
                }
        }
    }

    companion object {
        private var counter = 1
        private var stateIndex = 0
        private var versionIndex = 0
        private var markers: CharArray? = null
        private var keyIndex = 0

        init {
            keyIndex = 1
            initMarkers()
            DeviceCounter(0)
            // versionIndex is still 0 here, so keyIndex becomes 69.
            val tempIndex = versionIndex + 69
            keyIndex = tempIndex % 128
            if (tempIndex % 2 == 0) throw NullPointerException()
        }

        private val deviceName: DeviceParameterResult.Success.StringValue
            get() {
                val tempIndex = counter + 45
                stateIndex = tempIndex % 128
                if (tempIndex % 2 != 0) {
                    DeviceParameterResult.Success.StringValue(Build.DEVICE)
                    throw NullPointerException()
                }
                return DeviceParameterResult.Success.StringValue(Build.DEVICE)
            }

        @JvmStatic
        fun initMarkers() {
            markers = charArrayOf('\u24e5', '\u24c4', '\u24c7', '\u24cd')
        }
    }
}
