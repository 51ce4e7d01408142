package app.supply

/**
 * Supplies a new value on each call.
 */
interface Tracker {
    fun get(): Any
}
