/*
 * Wraps a no-argument block; invoking it calls the block whatever the source value.
 */
package app.ui.image

class ThunkLambda(
    private val source: Int,
    private val block: () -> Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (source) {
            0 -> return block()
            else -> return block()
        }
    }
}
