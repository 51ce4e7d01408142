@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package typeform.api

import br.com.jalravo.typeform.Typeform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library, hence the suppressions above.
class GeneratePresignedUploadUrlContinuation(
    val typeform: Typeform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    /**
     * Only the awaited result and the resume point are kept, so this suspend function keeps no
     * other locals across suspension.
     */
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit tells the suspend function that it is being resumed
        this.label = this.label or Int.MIN_VALUE
        // Both leading arguments are passed as null on resume; the function reads its state from
        // this object instead.
        return (typeform::generatePresignedUploadUrl as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
