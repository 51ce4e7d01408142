package app.events;

/**
 * An empty abstract type with no members: an event no screen posts, whose handler only throws.
 */
public abstract class EmptyEventMarker3 {}
