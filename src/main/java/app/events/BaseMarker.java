/*
 * Abstract class that declares no members, so subclasses gain no fields or behaviour from it.
 */
package app.events;

public abstract class BaseMarker {
}
