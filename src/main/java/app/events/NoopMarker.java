/*
 * Final class without fields or methods; instances carry no data.
 */
package app.events;

public final class NoopMarker {
}
