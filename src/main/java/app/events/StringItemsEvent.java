/*
 * Event carrying a raw item List whose sender is a dashboard holder, with status fixed at 6.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class StringItemsEvent extends BaseEvent {
    
    public final List items;
    
    public StringItemsEvent(EstaparDashboardHolder sender, List items) {
        super(sender, 6);
        this.items = items;
    }
    
}
