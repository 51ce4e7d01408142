/*
 * A coroutine scope over a given context that can be closed like a resource.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class ContextScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        // Closing cancels the context's Job, so every coroutine started in this scope is
        // cancelled.
        coroutineContext.cancel(null)
    }
}
