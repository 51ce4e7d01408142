/*
 * Bundles a flow with two receivers and a callback, and the companion holds shared IndexedFunction
 * and IndexedConsumer instances built with the same index.
 */
package flow

import consumers.IndexedConsumer
import functions.IndexedFunction
import kotlinx.coroutines.flow.Flow

internal class PagingListener(
    val flow: Flow<Any?>,
    val uiReceiver: BookingCheckoutFlow,
    val hintReceiver: TagReasonOption7,
    val callback: () -> Any?,
) {
    companion object {
        val UNIT_FUNCTION: IndexedFunction = IndexedFunction(18)
        val UNIT_CONSUMER: IndexedConsumer = IndexedConsumer(18)
    }
}
