@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package typeform.api

import br.com.jalravo.typeform.Typeform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library, hence the suppressions above.
class RenewTokenContinuation(
    val typeform: Typeform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Only the receiver, result and resume point are kept, as renewToken has no other locals to
     * save.
     */
    var savedTypeform: Typeform? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Stores the awaited result and calls renewToken again, which then continues after its last
     * suspension.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        return (typeform::renewToken as (Continuation<Any?>) -> Any?)(this)
    }
}
