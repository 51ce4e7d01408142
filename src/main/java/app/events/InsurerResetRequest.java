package app.events;

/**
 * Request marker that ApiEventHandler2 subscribes to but does not serve.
 */
public final class InsurerResetRequest {
}
