/*
 * Reports Build.USER as a string result: getSDKReferenceNumber delegates to the private userName
 * function and sets versionIndex before and after. counter is set to 1 in init and never written
 * again, so versionIndex follows the same sequence on every call; PriorityCounter caches the
 * current thread's priority by call count.
 */
package atd.deviceinfo

import android.os.Build
import android.text.TextUtils
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class UserParameter : AuthenticationRequestParameters() {

    /**
     * With counter 1, versionIndex is set to 74, then by userName to 74 and 62, and ends at (1 +
     * 45) % 128 = 46.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        versionIndex = (counter + 73) % 128
        return userName().also {
            versionIndex = (counter + 45) % 128
        }
    }

    // Caches the current thread's priority, refreshed once every 6299671 calls.
    class PriorityCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var lastPriority: Int = 0

            @JvmField
            var counter1: Int = 0

            @JvmStatic
            val priority: Int
                get() {
                    val calls = counter1
                    val remainder = calls % 6299671
                    counter1 = calls + 1
                    if (remainder != 0) return lastPriority
                    // Reads the priority of whichever thread makes the refreshing call; until the
                    // next refresh, other threads get that cached value.
                    lastPriority = Thread.currentThread().priority
                    return lastPriority
                }
        }
    }

    companion object {
        private var values: IntArray? = null
        private var versionIndex = 0
        private var baseIndex = 0
        private var counter = 0
        private var keyIndex = 0

        init {
            keyIndex = 1
            counter = 1
            initValues()
            TextUtils.getOffsetAfter("", 0)
            PriorityCounter(0)
            // baseIndex is never assigned, so keyIndex becomes 109.
            val tempIndex = baseIndex + 109
            keyIndex = tempIndex % 128
            if (tempIndex % 2 == 0) throw NullPointerException()
        }

        @JvmStatic
        fun initValues() {
            values = intArrayOf(1355955019, 1284865410, -595334092, 1624138512, 1578616750, -862105577, 1364127855, -1674964930, -2032778351, -534156623, -503504362, -433054112, -421314360, 1097344538, 582965244, -63000360, 497013233, 1087481424)
        }

        private fun userName(): DeviceParameterResult.Success.StringValue {
            versionIndex = (counter + 73) % 128
            val userName = DeviceParameterResult.Success.StringValue(Build.USER)
            // tempIndex is 62 on every call, since counter stays 1.
            val tempIndex = counter + 61
            versionIndex = tempIndex % 128
            if (tempIndex % 2 != 0) throw NullPointerException()
            return userName
        }
    }
}
