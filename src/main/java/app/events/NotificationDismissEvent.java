package app.events;

/**
 * Carries no fields; NotificationEventHandler subscribes to it but serves no request for it and always fails.
 */
public final class NotificationDismissEvent {
}
