package alarms

/**
 * Posted when the stored snooze (silenced alerts) state of an activation changes outside the
 * detail screen; the screen re-reads the stored state on receipt.
 */
class SnoozeChangedEvent(val activationId: Long? = null)
