/*
 * Empty interface with no members; it supplies only a type to implement.
 */
package app.dashboard.compose;

public interface DashboardItemMarker {
}
