/*
 * Event carrying a raw item List, sent by an InternalDashboardHolder with status fixed at 6.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class TicketsListEvent extends BaseEvent {
    
    public final List items;
    
    public TicketsListEvent(InternalDashboardHolder sender, List items) {
        super(sender, 6);
        this.items = items;
    }
    
}
