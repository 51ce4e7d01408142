/*
 * Reports Build.PRODUCT as a string result via the private productName getter.
 * getSDKReferenceNumber writes stateIndex from versionIndex, and the getter writes versionIndex
 * back from stateIndex, so these two companion fields, shared by all instances, change on every
 * call and each call starts from the previous call's result. ProductCounter caches free runtime
 * memory by call count.
 */
package atd.deviceinfo

import android.os.Build
import android.view.Gravity
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class ProductParameter : AuthenticationRequestParameters() {

    /**
     * First call (versionIndex 1 after init): stateIndex becomes 116, which is even, so the last
     * line runs; productName then sets versionIndex to 71 and finally to (116 + 21) % 128 = 9.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val tempIndex = versionIndex + 115
        stateIndex = tempIndex % 128
        if (tempIndex % 2 != 0) {
            val value = productName
            val i1 = 10 / 0
            return value
        }
        return productName
    }

    // Caches the free runtime memory, refreshed once every 8477437 calls.
    class ProductCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var counter: Int = 0

            @JvmField
            var lastFreeMemory: Int = 0

            @JvmStatic
            val freeMemory: Int
                get() {
                    val calls = counter
                    val remainder = calls % 8477437
                    counter = calls + 1
                    if (remainder != 0) return lastFreeMemory
                    // freeMemory() is a count of bytes; toInt() keeps only the low 32 bits of that
                    // Long.
                    lastFreeMemory = Runtime.getRuntime().freeMemory().toInt()
                    return lastFreeMemory
                }
        }
    }

    companion object {
        private var stateIndex: Int = 0
        private var baseIndex: Int = 0
        private var seed = 0L
        private var versionIndex = 0
        private var keyIndex: Int = 0

        init {
            keyIndex = 1
            versionIndex = 1
            initSeed()
            Gravity.getAbsoluteGravity(0, 0)
            ProductCounter(0)
            // baseIndex is never assigned, so keyIndex becomes 65.
            keyIndex = (baseIndex + 65) % 128
        }

        @JvmStatic
        fun initSeed() {
            seed = 6247709826970504026L
        }

        private val productName: DeviceParameterResult.Success.StringValue
            get() {
                val tempIndex = stateIndex + 83
                versionIndex = tempIndex % 128
                val value: DeviceParameterResult.Success.StringValue
                if (tempIndex % 2 == 0) {
                    value = DeviceParameterResult.Success.StringValue(Build.PRODUCT)
                    val i1 = 61 / 0
                } else {
                    value = DeviceParameterResult.Success.StringValue(Build.PRODUCT)
                }
                versionIndex = (stateIndex + 21) % 128
                return value
            }
    }
}
