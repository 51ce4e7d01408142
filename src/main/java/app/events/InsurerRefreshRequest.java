package app.events;

/**
 * Request marker that InsurerEventHandler subscribes to but does not serve.
 */
public final class InsurerRefreshRequest {
}
