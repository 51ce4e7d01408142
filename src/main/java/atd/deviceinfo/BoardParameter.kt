/*
 * Reports Build.BOARD as a string result through getSDKReferenceNumber, which reads it via the
 * private boardName getter. Both steps update counter and versionIndex in the shared companion
 * object, so each call's arithmetic depends on the previous call's, and the nested ThreadCounter
 * caches Thread.activeCount() with its own call count.
 */
package atd.deviceinfo

import android.os.Build
import android.view.View
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

class BoardParameter : AuthenticationRequestParameters() {

    /**
     * First call, with counter 1: tempIndex is 80, so the second branch runs; boardName then sees
     * counter still 1 and sets versionIndex to 92, and counter becomes (92 + 47) % 128 = 11 for
     * the next call.
     */
    override fun getSDKReferenceNumber(): DeviceParameterResult {
        val tempIndex = counter + 79
        versionIndex = tempIndex % 128
        val value: DeviceParameterResult.Success.StringValue
        if (tempIndex % 2 != 0) {
            value = boardName
            val i1 = 41 / 0
        } else {
            value = boardName
        }
        val nextIndex = versionIndex + 47
        counter = nextIndex % 128
        if (nextIndex % 2 == 0) throw NullPointerException()
        return value
    }

    // Caches Thread.activeCount(), refreshed once every 7269397 calls.
    class ThreadCounter private constructor() {

        constructor(marker: Byte) : this()

        companion object {
            @JvmField
            var lastCount: Int = 0

            @JvmField
            var _counter: Int = 0

            @JvmStatic
            val counter: Int
                get() {
                    // Count 0 reads Thread.activeCount(); every later count that is not a multiple
                    // of 7269397 returns lastCount unchanged.
                    val calls = _counter
                    val remainder = calls % 7269397
                    _counter = calls + 1
                    if (remainder != 0) return lastCount
                    lastCount = Thread.activeCount()
                    return lastCount
                }
        }
    }

    companion object {
        private var sdkSeed: Long = 0
        private var counter = 1
        private val cancelCounter = 1
        private var versionIndex: Int = 0
        private var keyChar: Char = '\u0000'
        private var data: Int = 0
        private var keyIndex = 0

        init {
            initSeed()
            View.MeasureSpec.getMode(0)
            View.MeasureSpec.makeMeasureSpec(0, 0)
            ThreadCounter(0)
            // cancelCounter is a val of 1, so keyIndex is always (1 + 55) % 128 = 56.
            keyIndex = (cancelCounter + 55) % 128
        }

        @JvmStatic
        fun initSeed() {
            sdkSeed = 1639195743809173847L
            data = 454293847
            keyChar = '\ub9eb'
        }

        private val boardName: DeviceParameterResult.Success.StringValue
            get() {
                val tempIndex = counter + 91
                versionIndex = tempIndex % 128
                if (tempIndex % 2 != 0) {
                    DeviceParameterResult.Success.StringValue(Build.BOARD)
                    throw NullPointerException()
                }
                return DeviceParameterResult.Success.StringValue(Build.BOARD)
            }
    }
}
