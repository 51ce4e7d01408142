package app.cancel

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Passes the current value of the reference to the wrapped callback.
class ValueInvoker(
    val function: Function1<Any?, Unit>,
    val ref: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Reads ref.element at call time, so later writes to the reference are seen.
        function.invoke(ref.element)
    }
}
