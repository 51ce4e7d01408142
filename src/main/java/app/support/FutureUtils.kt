/*
 * Bridges a ListenableFuture to a coroutine and formats messages that tolerate bad arguments.
 * await returns at once for a finished future and otherwise suspends on a cancellable continuation
 * that a listener resumes, with cancellation running both ways. lenientFormat turns each argument
 * into a string, fills `%s` placeholders in order and lists any leftovers in brackets.
 */
package app.support

import com.google.common.util.concurrent.ListenableFuture
import coroutines.CancellableContinuationImpl
import futures.DirectExecutor
import futures.FutureValues
import java.util.concurrent.ExecutionException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import listeners.ListenerHelper

object FutureUtils {
    @JvmStatic
    suspend fun <V> await(future: ListenableFuture<V>): V {
        return if (future.isDone) {
            try {
                // A finished future is read without suspending.
                FutureValues.getDone(future)
            } catch (e: ExecutionException) {
                // A failed future rethrows its underlying cause rather than the ExecutionException
                // wrapper.
                throw e.cause ?: NullPointerException() // unlikely
            }
        } else {
            suspendCoroutineUninterceptedOrReturn { continuation ->
                val cont = CancellableContinuationImpl(1, continuation.intercepted())
                // The listener is registered with DirectExecutor.INSTANCE as its executor.
                future.addListener(ListenerHelper(5, future, false, cont), DirectExecutor.INSTANCE)
                // Cancelling the waiting coroutine cancels the future without interrupting it.
                cont.invokeOnCancellation { future.cancel(false) }
                // This returns the suspension marker, or the value if the continuation was already
                // resumed.
                cont.getResult()
            }
        }
    }

    @JvmStatic
    fun lenientFormat(template: String, vararg args: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val newArgs = args as Array<Any?>

        // turn every argument into a string, tolerating a failing toString()
        for (index in newArgs.indices) {
            val arg = newArgs[index]
            // The vararg array is overwritten in place with the string form of each argument.
            newArgs[index] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    // A failing toString() is replaced by "<ClassName@hash threw ExceptionClass>"
                    // and logged as a warning.
                    val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings")
                        .logp(
                            Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectToString, e
                        )
                    "<" + objectToString + " threw " + e.javaClass.name + ">"
                }
            }
        }

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * newArgs.size)
        var templateStart = 0
        var i = 0
        // Arguments fill placeholders in order; lenientFormat("%s of %s", 1) gives "1 of %s"
        // because surplus placeholders stay literal.
        while (i < newArgs.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(newArgs[i])
            templateStart = placeholderStart + 2
            i++
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < newArgs.size) {
            // Extra arguments are kept: lenientFormat("x=%s", 1, 2, 3) gives "x=1 [2, 3]".
            builder.append(" [")
            builder.append(newArgs[i])
            for (j in i + 1 until newArgs.size) {
                builder.append(", ")
                builder.append(newArgs[j])
            }
            builder.append(']')
        }
        return builder.toString()
    }
}
