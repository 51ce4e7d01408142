/*
 * Final class with no fields or declared constructors, so instances differ only by identity.
 */
package app.events;

public final class EmptyHolder {



}
