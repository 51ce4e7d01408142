package app.events;

/**
 * Empty type whose class alone works as the event.
 */
public final class EmptyHolder {}
