/*
 * Reports the radio firmware version from Build.getRadioVersion() as a string result, or a
 * NULL_OR_BLANK failure when it is null. counter is only ever read after its initializer, so each
 * call computes the same indexes; the nested FreeMemoryCounter caches free runtime memory by its
 * own call count.
 */
package atd.deviceinfo

import android.os.Build
import android.view.View
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class RadioVersionParameter : AuthenticationRequestParameters() {

    /**
     * counter is always 1, so tempIndex is 4 on every call and the else branch reads the version.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val tempIndex = counter + 3
        versionIndex = tempIndex % 128
        val radioVersion: String?
        if (tempIndex % 2 != 0) {
            radioVersion = Build.getRadioVersion()
            val i1 = 6 / 0
        } else {
            radioVersion = Build.getRadioVersion()
        }
        // Only null fails; an empty string still becomes a Success. On success, versionIndex is
        // set to (1 + 93) % 128 = 94 before returning.
        if (radioVersion != null) {
            val value: DeviceParameterResult = DeviceParameterResult.Success.StringValue(radioVersion)
            versionIndex = (counter + 93) % 128
            return value
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    // Caches the free runtime memory, refreshed once every 9977133 calls.
    class FreeMemoryCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var lastMemory: Int = 0

            @JvmStatic
            val memory: Int
                get() {
                    // The first call and every 9977133rd call after it read freeMemory(); the rest
                    // return lastMemory.
                    val calls = counter
                    val remainder = calls % 9977133
                    counter = calls + 1
                    if (remainder != 0) return lastMemory
                    lastMemory = Runtime.getRuntime().freeMemory().toInt()
                    return lastMemory
                }
        }
    }

    companion object {
        private var disabled = false
        private var visible = false
        private var stateIndex = 0
        private var counter = 1
        private var versionIndex = 0
        private var markers: CharArray? = null
        private var refNumber = 0
        private var keyIndex = 0

        init {
            keyIndex = 1
            initMarkers()
            View.resolveSize(0, 0)
            FreeMemoryCounter(0)
            // stateIndex is still 0, so keyIndex becomes 51.
            val tempIndex = stateIndex + 51
            keyIndex = tempIndex % 128
            if (tempIndex % 2 == 0) {
                val i1 = 77 / 0
            }
        }

        @JvmStatic
        fun initMarkers() {
            markers = charArrayOf('\u4800', '\u4813', '\u4814', '\u4811')
            refNumber = 21383235
            disabled = true
            visible = true
        }
    }
}
