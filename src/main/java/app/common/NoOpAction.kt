package app.common

/**
 * An action that does nothing. [DEFAULT] is the one shared instance, handed out where an action
 * is required but none is set.
 */
class NoOpAction private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val DEFAULT = NoOpAction()
    }
}
