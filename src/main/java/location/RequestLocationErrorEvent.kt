package location

/**
 * Posted on the event bus when a location request fails (no permission, no fix in time, no last
 * known position), so the screen waiting for a location can retry or give up.
 */
class RequestLocationErrorEvent
