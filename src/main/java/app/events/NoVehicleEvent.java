package app.events;

/**
 * Posted by the activation balance screen when it was opened with no vehicle (none passed and
 * none selected in the session); it closes right after.
 */
public final class NoVehicleEvent {
}
