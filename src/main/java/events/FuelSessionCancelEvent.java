package events;

/**
 * Asks to cancel the fueling session with the given id.
 */
public final class FuelSessionCancelEvent {
    public final long sessionId;

    public FuelSessionCancelEvent(long sessionId) {
        this.sessionId = sessionId;
    }
}
