package flow

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Emits a running fold: each upstream value updates the shared accumulator, which is then passed
 * downstream.
 */
internal class AccumulatingCollector(
    private val state: Ref.ObjectRef<Any?>,
    private val transform: suspend (Any?, Any?) -> Any?,
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val current = state.element
        // The first value is taken as is; later ones are folded into the accumulator.
        state.element = if (current === NullMarker.VALUE) {
            value
        } else {
            transform(current, value)
        }
        collector.emit(state.element)
    }
}
