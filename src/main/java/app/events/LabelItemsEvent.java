/*
 * Event holding a raw item List, with a LocalSummaryHolder as sender and status 6.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class LabelItemsEvent extends BaseEvent {
    
    public final List items;
    
    public LabelItemsEvent(LocalSummaryHolder sender, List items) {
        super(sender, 6);
        this.items = items;
    }
    
}
