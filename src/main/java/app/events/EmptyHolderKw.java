package app.events;

/**
 * Request without data, answered through CallbackHandler kind 14 with an EventF or an
 * EmptyHolderFailure.
 */
public final class EmptyHolderKw {
}
