/*
 * Result event carrying an untyped List. Either a VehicleListCallback or an
 * InternalDashboardHolder becomes the BaseEvent tag, always with code 6.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class ItemsEvent extends BaseEvent {

    public final List items;

    public ItemsEvent(VehicleListCallback callback, List items) {
        super(callback, 6);
        this.items = items;
    }

    /** The same list result for a tickets request. */
    public ItemsEvent(InternalDashboardHolder request, List items) {
        super(request, 6);
        this.items = items;
    }
}
