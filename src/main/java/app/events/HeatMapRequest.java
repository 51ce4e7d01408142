/*
 * A request type with no fields; an instance carries nothing beyond its type.
 */
package app.events;

public final class HeatMapRequest {
}
