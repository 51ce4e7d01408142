package app.events;

/**
 * Posted sticky by ApiInterceptor when the server asks the user to review the terms of use; the
 * open screen removes it and shows the terms with a forced opt-in.
 */
public final class TermsRequiredEvent {
}
