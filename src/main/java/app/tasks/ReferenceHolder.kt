package app.tasks

/**
 * Mutable holder of one object reference, shared between a player and its posted callbacks.
 */
class ReferenceHolder(@JvmField var that: Any? = null)
