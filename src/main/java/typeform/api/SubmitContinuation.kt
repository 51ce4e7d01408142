@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package typeform.api

import br.com.jalravo.typeform.Typeform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library, hence the suppressions above.
class SubmitContinuation(
    val typeform: Typeform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Only the receiver, result and resume point survive suspension; submit keeps no other locals.
     */
    var savedTypeform: Typeform? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Stores the awaited result and calls submit again so it resumes after its last suspension.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        return (typeform::submit as (Continuation<Any?>) -> Any?)(this)
    }
}
