package app.parking.access

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * [Observer] that forwards every change to [handler]; it equals any observer adapter
 * wrapping the same function.
 */
class OnChanged(val handler: Invoker) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality depends only on the wrapped function, so adding and removing two adapters of the
     * same handler treats them as one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return handler == other.functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = handler

    /**
     * Hashes the handler to stay consistent with equals.
     */
    override fun hashCode(): Int = handler.hashCode()

    /**
     * Every emitted value, including null, is forwarded unchanged.
     */
    override fun onChanged(value: Any?) {
        handler.invoke(value)
    }
}
