/*
 * Scans a Flow2 with the combiner from a null seed and emits every intermediate state.
 */
package flow

import flows.Combiner
import flows.Flow2
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal suspend fun FlowCollector<Any?>.flowCollectLambda(
    flow: Flow2<Any?>,
    combiner: Combiner,
) {
    val combined = Ref.ObjectRef<Any?>()
    combined.element = null

    // The seed is emitted before collection starts, so downstream sees null even when the flow is
    // empty.
    emit(null)

    flow.collect(
        CombiningCollector(
            state = combined,
            combiner = combiner,
            downstream = this,
        ),
    )
}
