/*
 * Success event for cancelling a vehicle debit order, passing sender and status to BaseEvent.
 */
package app.events;

import base.BaseEvent;

public final class VehicleDebitOrderCanceledEvent extends BaseEvent {
    
    public VehicleDebitOrderCanceledEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
