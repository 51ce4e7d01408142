/*
 * Reports Build.ID as a string result: getSDKReferenceNumber reads it through the private buildId
 * getter, updating versionIndex and stateIndex in the companion object before and after. Those
 * fields are shared by all instances and carry over between calls; the nested IdCounter caches
 * process CPU time by its own call count.
 */
package atd.deviceinfo

import android.os.Build
import android.telephony.cdma.CdmaCellLocation
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class BuildIdParameter : AuthenticationRequestParameters() {

    /**
     * First call after init (stateIndex 0, versionIndex 1): versionIndex becomes 51, buildId sets
     * stateIndex to 88, and stateIndex ends at (51 + 75) % 128 = 126.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        versionIndex = (stateIndex + 51) % 128
        val value = buildId
        val tempIndex = versionIndex + 75
        stateIndex = tempIndex % 128
        if (tempIndex % 2 != 0) {
            val i1 = 91 / 0
        }
        return value
    }

    // Caches the process CPU time, refreshed once every 7999937 calls.
    class IdCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var lastId: Int = 0

            @JvmStatic
            val id: Int
                get() {
                    val calls = counter
                    val remainder = calls % 7999937
                    counter = calls + 1
                    if (remainder != 0) return lastId
                    // getElapsedCpuTime() returns milliseconds as a Long; toInt() keeps only its
                    // low 32 bits.
                    lastId = android.os.Process.getElapsedCpuTime().toInt()
                    return lastId
                }
        }
    }

    companion object {
        private var stateIndex = 0
        private var baseIndex = 0
        private var seed = 0L
        private var versionIndex = 0
        private var keyIndex = 0

        init {
            keyIndex = 1
            versionIndex = 1
            initSeed()
            CdmaCellLocation.convertQuartSecToDecDegrees(0)
            IdCounter(0)
            // baseIndex is never assigned, so keyIndex ends at 43, replacing the keyIndex = 1 set
            // above.
            keyIndex = (baseIndex + 43) % 128
        }

        @JvmStatic
        fun initSeed() {
            seed = -1388871980069345881L
        }

        private val buildId: DeviceParameterResult.Success.StringValue
            get() {
                val tempIndex = versionIndex + 37
                stateIndex = tempIndex % 128
                if (tempIndex % 2 != 0) {
                    DeviceParameterResult.Success.StringValue(Build.ID)
                    throw NullPointerException()
                }
                return DeviceParameterResult.Success.StringValue(Build.ID)
            }
    }
}
