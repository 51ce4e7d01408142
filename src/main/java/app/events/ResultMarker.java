package app.events;

/**
 * Abstract and empty; it can only serve as a common supertype.
 */
public abstract class ResultMarker {}
