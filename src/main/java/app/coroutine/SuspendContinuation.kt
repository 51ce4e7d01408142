/*
 * Continuation used when MultiCallback.registerLead suspends. On resumption, invokeSuspend stores
 * the result and re-enters registerLead with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import app.analytics2.RemoteFlagProvider
import app.ui2.MultiCallback
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation(
    val owner: MultiCallback,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var caller: RemoteFlagProvider? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw result value, as the resumed call reads it unboxed
        this.result = result.value
        // Setting the sign bit of label marks, in the usual coroutine state-machine convention,
        // that the call is being resumed.
        label = label or Integer.MIN_VALUE
        return owner.registerLead(null, this)
    }
}
