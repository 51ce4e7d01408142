/*
 * Empty abstract class that declares no fields, constructors or methods.
 */
package app.events;

public abstract class AbstractMarker1 {
}
