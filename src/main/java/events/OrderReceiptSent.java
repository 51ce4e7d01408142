package events;

import base.BaseEvent;

/**
 * Success reply to an order receipt resend request (the VehicleIdHolder carrying the order id),
 * posted sticky; it carries only the request it answers.
 */
public final class OrderReceiptSent extends BaseEvent {
    public OrderReceiptSent(Object request, int type) {
        super(request, type);
    }
}
