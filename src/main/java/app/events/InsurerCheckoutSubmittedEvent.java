/*
 * Event that hands its source and result code to BaseEvent unchanged.
 */
package app.events;

import base.BaseEvent;

public final class InsurerCheckoutSubmittedEvent extends BaseEvent {
    public InsurerCheckoutSubmittedEvent(Object src, int result) {
            super(src, result);
        }
}
