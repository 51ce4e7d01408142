/*
 * Empty abstract base type with no members; subclasses add any state.
 */
package app.events;

public abstract class BaseHolder {}
