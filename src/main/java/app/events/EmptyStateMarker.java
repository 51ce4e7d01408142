/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package app.events;

public abstract class EmptyStateMarker {}
