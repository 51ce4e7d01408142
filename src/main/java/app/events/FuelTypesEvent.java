/*
 * Event holding a raw List of items, sent by a FuelTypesRequest with status 6.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class FuelTypesEvent extends BaseEvent {
    
    public final List items;
    
    public FuelTypesEvent(FuelTypesRequest sender, List items) {
        super(sender, 6);
        this.items = items;
    }
    
}
