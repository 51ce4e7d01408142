package app.events;

import base.BaseEvent;
import java.util.List;

/**
 * Event that carries the result list for a VehicleBrandModelRequest request; the list is untyped.
 */
public final class ItemListReceived extends BaseEvent {
    public final List items;

    public ItemListReceived(VehicleBrandModelRequest holder, List items) {
        super(holder, 6);
        this.items = items;
    }
}
