package app.events;

/**
 * Carries no fields; AccountEventHandler subscribes to it but serves no request for it and always fails.
 */
public final class AccountDeleteEvent {
}
