@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package typeform.api

import br.com.jalravo.typeform.Typeform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library, hence the suppressions above.
class SkipContinuation(
    val typeform: Typeform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Keeps the session token and event across suspension so skip can continue once the call
     * returns.
     */
    var savedTypeform: Typeform? = null
    var sessionToken: String? = null
    var event: String? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Stores the awaited result and re-enters skip, which reads label to continue at the right
     * step.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        return (typeform::skip as (Continuation<Any?>) -> Any?)(this)
    }
}
