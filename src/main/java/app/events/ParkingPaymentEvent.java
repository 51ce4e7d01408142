package app.events;

/**
 * An empty abstract type with no members: a parking payment request no screen posts; its
 * OrderEventHandler handler disables the session and throws.
 */
public abstract class ParkingPaymentEvent {}
