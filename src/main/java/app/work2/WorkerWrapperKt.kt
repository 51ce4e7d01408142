/*
 * Suspends until a ListenableFuture finishes and returns its value, with a fast path for futures
 * that are already done. When the coroutine is cancelled, a kind 0 BookingRemoveAction stops the
 * worker if the cause asks it to and cancels the future.
 */
package app.work2

import app.work.ImmediateExecutor
import app.work.Logger2
import app.work.StoppableWorker
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

@JvmField
val tag: String = Logger2.tagWithPrefix("WorkerWrapper")

@Suppress("UNCHECKED_CAST")
suspend fun <T> awaitFuture(future: ListenableFuture<T>, worker: StoppableWorker): T {
    try {
        if (future.isDone) {
            // Wait through interrupts, then restore the interrupt flag.
            var interrupted = false
            try {
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    // Otherwise a listener run on the immediate executor resumes the continuation when the future
    // completes.
    return suspendCancellableCoroutine { continuation ->
        future.addListener(ContinuationResumer(future, continuation), ImmediateExecutor.INSTANCE)
        continuation.invokeOnCancellation(BookingRemoveAction(0, worker, future) as (Throwable?) -> Unit)
    }
}
