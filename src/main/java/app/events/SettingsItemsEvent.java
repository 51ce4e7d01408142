/*
 * Event holding a raw item List, sent by a SettingsHolder with status fixed at 6.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class SettingsItemsEvent extends BaseEvent {
    
    public final List items;
    
    public SettingsItemsEvent(SettingsHolder sender, List items) {
        super(sender, 6);
        this.items = items;
    }
    
}
