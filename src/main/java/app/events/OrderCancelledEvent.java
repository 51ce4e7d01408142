/*
 * Payload-free event; the source and result code are handed to BaseEvent unchanged.
 */
package app.events;

import base.BaseEvent;

public final class OrderCancelledEvent extends BaseEvent {
    public OrderCancelledEvent(Object src, int result) {
            super(src, result);
        }
}
