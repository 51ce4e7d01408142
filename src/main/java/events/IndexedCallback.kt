package events

/**
 * Event callback of a listener group; index selects the listener method it calls.
 */
class IndexedCallback(@JvmField val index: Int)
