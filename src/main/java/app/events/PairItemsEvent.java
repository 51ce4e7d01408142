/*
 * Event carrying a raw item List from a LabelPair sender, with status fixed at 6.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class PairItemsEvent extends BaseEvent {
    
    public final List items;
    
    public PairItemsEvent(LabelPair sender, List items) {
        super(sender, 6);
        this.items = items;
    }
    
}
