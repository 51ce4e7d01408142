package app.events;

/**
 * Posted by BaseActivity.clearSession after the user logged out, before the welcome screen opens.
 */
public final class SessionClearedEvent {
}
