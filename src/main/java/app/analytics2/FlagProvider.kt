package app.analytics2

/**
 * Supplies the current value of one remote measurement flag (a Boolean, or a Long narrowed to
 * Int), chosen by the implementer's switching id.
 */
interface FlagProvider {
    fun getFlagValue(): Any
}
