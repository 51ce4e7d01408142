@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package typeform.api

import br.com.jalravo.typeform.Typeform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library, hence the suppressions above.
class LoadNewFormContinuation(
    val typeform: Typeform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Keeps the form id across suspension while loadNewFormIfApplicable waits for a call to
     * finish.
     */
    var savedTypeform: Typeform? = null
    var formId: String? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Stores the finished result, then resumes loadNewFormIfApplicable at the step recorded in
     * label.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        return (typeform::loadNewFormIfApplicable as (Continuation<Any?>) -> Any?)(this)
    }
}
