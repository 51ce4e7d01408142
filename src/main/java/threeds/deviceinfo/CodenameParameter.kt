/*
 * Returns the platform release codename as a successful string result from the SDK reference
 * number override. When the companion is initialized, it first assigns the stored constants, then
 * makes several platform calls whose results are discarded, and finally constructs a MemoryHolder.
 */
package threeds.deviceinfo

import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class CodenameParameter : AuthenticationRequestParameters() {
    /**
     * Always wraps the codename in a Success.StringValue, so this override never produces a
     * failure result.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult =
            DeviceParameterResult.Success.StringValue(codename())

    private fun codename(): String {
        return Build.VERSION.CODENAME
    }

    companion object {
        private var firstValue: Int = 0
        private var secondValue: Int = 0
        private var thirdValue: Int = 0
        private lateinit var byteValues: ByteArray

        init {
            // Runs before the discarded calls. Because setUpConstants is public, calling it again
            // only reassigns the same values.
            setUpConstants()

            ViewConfiguration.getKeyRepeatTimeout()
            ViewConfiguration.getScrollDefaultDelay()
            TextUtils.lastIndexOf("", '0', 0)
            Process.myTid()
            Process.getGidForName("")
            MemoryHolder(0)
        }

        @JvmStatic
        fun setUpConstants() {
         firstValue = 737742610
         secondValue = -1938282065
         thirdValue = 276169401
         byteValues = byteArrayOf(95, 54, 202.toByte(), 35)
        }
    }

    class MemoryHolder private constructor() {
        constructor(@Suppress("UNUSED_PARAMETER") marker: Byte) : this()

        companion object {
            // Re-reads the free memory only once every 9676171 accesses.
            var freeMemory: Int = 0
                get() {
                    // The post-increment tests the old count, so the first access (count 0) reads
                    // free memory. toInt keeps only the low 32 bits of the Long byte count.
                    if (callCount++ % 9676171 == 0) field = Runtime.getRuntime().freeMemory().toInt()
                    return field
                }
            var callCount: Int = 0
        }
    }
}
