/*
 * Reports the device's 64-bit ABI list: getSDKReferenceNumber reads Build.SUPPORTED_64_BIT_ABIS
 * and returns it as a string-list result, or a NULL_OR_BLANK failure when the array is null. Its
 * index fields live in the companion object, so every instance shares them.
 */
package atd.deviceinfo

import android.os.Build
import android.os.SystemClock
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class AbiListParameter : AuthenticationRequestParameters() {

    /**
     * Only a null array fails; an empty array still gives a Success holding an empty list. With
     * counter fixed at 1 by init, versionIndex becomes (1 + 117) % 128 = 118.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult =
            Build.SUPPORTED_64_BIT_ABIS?.let {
                versionIndex = (counter + 117) % 128
                it.toList()
            }?.let { DeviceParameterResult.Success.StringsListValue(it) }
                ?: DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK).also {
                    val tempIndex = counter + 27
                    versionIndex = tempIndex % 128
                    if (tempIndex % 2 != 0) throw NullPointerException()
                }

    // Caches SystemClock.uptimeMillis(), refreshed once every 7095221 calls.
    class UptimeCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var lastUptime: Int = 0

            @JvmStatic
            val uptime: Int
                get() {
                    // Count 0 reads the clock, counts 1 to 7095220 return lastUptime, and count
                    // 7095221 reads it again; toInt() keeps only the low 32 bits of the
                    // milliseconds.
                    val calls = counter
                    val remainder = calls % 7095221
                    counter = calls + 1
                    if (remainder != 0) return lastUptime
                    lastUptime = SystemClock.uptimeMillis().toInt()
                    return lastUptime
                }
        }
    }

    companion object {
        private var markers: CharArray? = null
        private var stateIndex: Int = 0
        private var versionIndex = 0
        private var counter = 0
        private var keyIndex: Int = 0

        init {
            keyIndex = 1
            counter = 1
            initMarkers()
            UptimeCounter(0)
            // stateIndex is never assigned, so keyIndex becomes (0 + 41) % 128 = 41.
            keyIndex = (stateIndex + 41) % 128
        }

        @JvmStatic
        fun initMarkers() {
            markers = charArrayOf('\u24c1', '\u2482', '\u2485', '\u247f')
        }
    }
}
