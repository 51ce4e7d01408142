/*
 * Folds a flow into running results and emits each accumulated value to this collector, the way
 * runningReduce does.
 */
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal suspend fun FlowCollector<Any?>.collectLambda(
    flow: Flow<Any?>,
    transform: suspend (Any?, Any?) -> Any?,
) {
    val accumulator: Ref.ObjectRef<Any?> = Ref.ObjectRef<Any?>()
    // The marker tells the collector that no value has arrived yet, so the first value is kept
    // unchanged.
    accumulator.element = NullMarker.VALUE
    flow.collect(
        AccumulatingCollector(
            state = accumulator,
            transform = transform,
            collector = this,
        ),
    )
}
