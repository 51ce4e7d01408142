@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package typeform.api

import br.com.jalravo.typeform.Typeform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library, hence the suppressions above.
class InitializeContinuation(
    val typeform: Typeform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Keeps query and extras across suspension so initialize can continue without its original
     * arguments.
     */
    var savedTypeform: Typeform? = null
    var query: String? = null
    var extras: Map<*, *>? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        // Both parameters are null on resume; initialize reads query and extras from this object
        // instead.
        return (typeform::initialize as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
