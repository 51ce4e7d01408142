/*
 * Folds each incoming value into shared state with the combiner and forwards the updated state
 * downstream, once for each input.
 */
package flow

import flows.Combiner
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class CombiningCollector(
    private val state: Ref.ObjectRef<Any?>,
    private val combiner: Combiner,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        state.element = combiner(state.element, value)
        downstream.emit(state.element)
    }
}
