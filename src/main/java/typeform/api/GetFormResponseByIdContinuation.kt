@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package typeform.api

import br.com.jalravo.typeform.Typeform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library, hence the suppressions above.
class GetFormResponseByIdContinuation(
    val typeform: Typeform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Keeps the state getFormResponseById needs after a suspension, including the response id it
     * asked about.
     */
    var savedTypeform: Typeform? = null
    var responseId: String? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Records the result of the awaited call and re-enters getFormResponseById, which resumes at
     * the stored label.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        return (typeform::getFormResponseById as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
