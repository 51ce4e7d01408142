package events

/**
 * Why the queued app events are flushed.
 */
enum class FlushCause { EXPLICIT, TIMER, SESSION_CHANGE, PERSISTED_EVENTS, EVENT_THRESHOLD, EAGER_FLUSHING_EVENT }
