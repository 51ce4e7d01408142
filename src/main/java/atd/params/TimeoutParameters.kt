/*
 * Supplies a numeric device parameter taken from a NumberProvider and accepted only inside a fixed
 * range. Both public constructors chain through the byte constructor to a DefaultNumberProvider.
 * getSDKReferenceNumber wraps an in-range value in a LongValue and otherwise reports a Failure
 * with NULL_OR_BLANK. The companion init sets shared static fields and touches TransactionCounter
 * before any instance is used.
 */
package atd.params

import android.view.ViewConfiguration
import androidx.compose.ui.spatial.a_2
import com.adyen.threeds2.internal.deviceinfo.parameter.AuthenticationRequestParameters
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult

/**
 * The provider is injected only here, so outside callers always get DefaultNumberProvider.
 */
class TimeoutParameters private constructor(
    private val numberProvider: NumberProvider
) : AuthenticationRequestParameters() {

    constructor(b: Byte) : this(DefaultNumberProvider())

    constructor() : this(0.toByte())

    class TransactionCounter private constructor() {

        constructor(b: Byte) : this()

        companion object {
            @JvmField
            var value: Int = 0

            @JvmField
            var counter: Int = 0

            // 9898378번 호출마다 한 번씩 값을 다시 읽음
            @JvmStatic
            fun getMyTransactionID(): Int {
                val current = counter
                // counter starts at 0, so the first call fetches a value, and the next 9898377
                // calls reuse it.
                val remainder = current % 9898378
                counter = current + 1
                if (remainder != 0) {
                    return value
                }
                value = a_2.a()
                return value
            }
        }
    }

    companion object {
        private var chars: CharArray = charArrayOf()
        private var sdkAppID: Int = 0
        private var messageVersion: Boolean = false
        private var challengeResultCancelled: Boolean = false
        private var challengeResult: Int = 1
        private var stateB: Int = 0
        private var stateC: Int = 0
        private var additionalDetails: Int = 0

        init {
            additionalDetails = 1
            initChars()
            ViewConfiguration.getTouchSlop()
            TransactionCounter(0.toByte())
            // stateC is still 0 here, so additionalDetails ends at 45.
            additionalDetails = (stateC + 45) % 128
        }

        @JvmStatic
        fun initChars() {
            chars = charArrayOf()
            sdkAppID = 21383253
            messageVersion = true
            challengeResultCancelled = true
        }
    }

    override fun getSDKReferenceNumber(): DeviceParameterResult {
        challengeResult = (stateB + 59) % 128
        val provided: Number = numberProvider.getNumber()
        // The range check uses the truncated long, so a value of 840.9 becomes 840 and passes.
        val longValue = provided.toLong()
        // -720 이상 841 미만의 값만 사용
        val number: Number? = if (-720L <= longValue && longValue < 841L) {
            stateB = (challengeResult + 25) % 128
            provided
        } else {
            null
        }
        if (number != null) {
            val next = challengeResult + 57
            stateB = next % 128
            if (next % 2 != 0) {
                DeviceParameterResult.Success.LongValue(number.toLong())
                throw NullPointerException()
            }
            return DeviceParameterResult.Success.LongValue(number.toLong())
        }
        // An out-of-range value gets the same failure reason as a missing one.
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }
}
