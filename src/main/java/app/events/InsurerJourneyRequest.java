package app.events;

/**
 * Request for the insurer journey version. App posts one at most once a day and keeps it, so it
 * can match the sticky ParamsEvent reply (which carries this request) by identity.
 */
public final class InsurerJourneyRequest {
}
