package app.events;

/**
 * Request for the vehicle year list; each screen posts a new token and accepts only the
 * VehicleYearListEvent (or TollFailure) that carries its own token.
 */
public final class ScreenToken {
}
