package app.events;

/**
 * Asks ParkingApiHandler to log the session out on the server; the TickEvent that clears the local
 * session is posted at once with this request.
 */
public final class LogoutRequest {
}
