/*
 * Reports Build.BOOTLOADER as a string result: getSDKReferenceNumber reads it through the private
 * bootloaderName getter, and both move stateIndex and tempIndex, shared companion fields, through
 * values kept in 0..127 by % 128. The nested BootloaderCounter separately caches free runtime
 * memory by call count.
 */
package atd.deviceinfo

import android.os.Build
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class BootloaderParameter : AuthenticationRequestParameters() {

    /**
     * First call, with tempIndex 0: stateIndex becomes 85, which is odd, so bootloaderName is read
     * once and returned; the getter sets tempIndex to 110 and stateIndex to (110 + 75) % 128 = 57.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val index = tempIndex + 85
        stateIndex = index % 128
        if (index % 2 == 0) {
            bootloaderName
            throw NullPointerException()
        }
        return bootloaderName
    }

    // Caches the free runtime memory, refreshed once every 7302448 calls.
    class BootloaderCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var lastIcon: Int = 0

            @JvmStatic
            val icon: Int
                get() {
                    val calls = counter
                    val remainder = calls % 7302448
                    counter = calls + 1
                    if (remainder != 0) return lastIcon
                    // freeMemory() returns a Long count of bytes; toInt() keeps only its low 32
                    // bits, so values above Int.MAX_VALUE wrap.
                    lastIcon = Runtime.getRuntime().freeMemory().toInt()
                    return lastIcon
                }
        }
    }

    companion object {
        private var stateIndex = 1
        private var baseIndex = 1
        private var tempIndex = 0
        private var seed = 0L
        private var keyIndex = 0

        init {
            initSeed()
            ViewConfiguration.getScrollBarSize()
            BootloaderCounter(0)
            // baseIndex starts at 1, so keyIndex becomes (1 + 93) % 128 = 94.
            keyIndex = (baseIndex + 93) % 128
        }

        @JvmStatic
        fun initSeed() {
            seed = 6026422921197112154L
        }

        private val bootloaderName: DeviceParameterResult.Success.StringValue
            get() {
                tempIndex = (stateIndex + 25) % 128
                return DeviceParameterResult.Success.StringValue(Build.BOOTLOADER).also {
                    stateIndex = (tempIndex + 75) % 128
                }
            }
    }
}
