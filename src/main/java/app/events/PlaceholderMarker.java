/*
 * Empty final class: its instances carry no data, only their type.
 */
package app.events;

public final class PlaceholderMarker {}
