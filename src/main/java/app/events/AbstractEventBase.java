/*
 * Empty abstract class; it adds no state or behaviour to subclasses.
 */
package app.events;

public abstract class AbstractEventBase {
}
