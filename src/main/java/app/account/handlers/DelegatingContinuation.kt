@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account.handlers

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelegatingContinuation(val owner: ActivityFlowCollector, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        // The sign bit tells the owner's state machine that it is being resumed
        label = label or Integer.MIN_VALUE
        // Passes false and this continuation so the owner resumes from the stored result.
        return owner.flashFlag(false, this)
    }
}
