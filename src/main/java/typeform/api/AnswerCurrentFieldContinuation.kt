@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package typeform.api

import br.com.jalravo.typeform.Typeform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library, hence the suppressions above.
class AnswerCurrentFieldContinuation(
    val typeform: Typeform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Holds the locals the suspend function needs again after it resumes; they are filled in by
     * that function, not here.
     */
    var savedTypeform: Typeform? = null
    var sessionToken: String? = null
    var current: String? = null
    var result: Any? = null
    var label: Int = 0

    /**
     * Called when the awaited step finishes; it re-enters answerCurrentField with this same object
     * so execution resumes where it stopped.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        // The null argument is ignored on resume, because the saved fields replace it.
        return (typeform::answerCurrentField as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
