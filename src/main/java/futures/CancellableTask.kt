package futures

import java.util.concurrent.Future

/**
 * A running task whose future can be cancelled from a posted timeout.
 */
class CancellableTask(@JvmField val future: Future<*>) {
    fun cancel(mayInterrupt: Boolean): Boolean = future.cancel(mayInterrupt)
}
