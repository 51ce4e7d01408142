/*
 * Reports the device's Build.TYPE as a successful string result for an authentication request
 * parameter. getSDKReferenceNumber calls the companion's readBuildType, and both methods update
 * the shared companion counters counterIndex and paramIndex. Each counter is kept in 0..127 by mod
 * 128, and the parity of an intermediate sum chooses the branch. The companion init resets
 * emptyChars and constructs a StateHolder before stateIndex is computed.
 */
package atd.deviceparams

import android.os.Build

import androidx.compose.ui.spatial.a_2

import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class BuildTypeParameter : AuthenticationRequestParameters() {
    
    companion object {
        private var counterIndex  = 1
        private var emptyChars: CharArray? = null
        private var seedValue     = 0
        private var paramIndex    = 0
        private var stateIndex    = 0
        
        init {
            stateIndex = 1
            resetChars()
            StateHolder(0.toByte())
            // seedValue is still 0 at this point, so stateIndex ends as 99.
            stateIndex = (seedValue + 99) % 128
        }
        
        private fun readBuildType(): DeviceParameterResult.Success.StringValue {
            counterIndex = (paramIndex + 49) % 128

            val man = Build.TYPE
            
            val s = man
            
            val result = DeviceParameterResult.Success.StringValue(s)
            
            val idx = counterIndex + 67
            paramIndex = idx % 128
            if (idx % 2 != 0) {
                val trap = 66 / 0
            }
            
            return result
        }
        
        @JvmStatic
        fun resetChars() {
            emptyChars = CharArray(0)
        }
    }
    
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        // On the first call counterIndex is 1, so idx is 100 and even. readBuildType then sets
        // counterIndex to 21 and paramIndex to 88, and the final step leaves paramIndex at 26.
        val idx = counterIndex + 99
        paramIndex = idx % 128
        
        if (idx % 2 != 0) {
            readBuildType()
            throw NullPointerException()
        }
        val value: DeviceParameterResult = readBuildType()
        paramIndex = (counterIndex + 5) % 128
        return value
    }
    
    class StateHolder private constructor() {

        constructor(b: Byte) : this()

        companion object {
            @JvmField
            var cachedValue = 0

            @JvmField
            var counter     = 0
            
            // Refreshes the cached value once every 9638426 calls.
            @JvmStatic
            fun nextValue(): Int {
                // The counter is read before it is incremented, so the very first call, at count
                // 0, refreshes from a_2.a(), and the next 9638425 calls return the cache.
                if (counter++ % 9638426 != 0) {
                    return cachedValue
                }
                
                cachedValue = a_2.a()
                
                return cachedValue
            }
        }
    }
}
