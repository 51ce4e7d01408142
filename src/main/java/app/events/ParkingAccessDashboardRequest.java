/*
 * Fieldless request type; only its class tells it apart from other requests.
 */
package app.events;

public final class ParkingAccessDashboardRequest {
}
