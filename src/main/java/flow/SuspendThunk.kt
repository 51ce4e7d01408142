/*
 * Wraps a plain function so it can be invoked as a suspend call.
 */
package flow

internal class SuspendThunk(private val action: () -> Any?) {
    suspend operator fun invoke(): Any? = action()
}
