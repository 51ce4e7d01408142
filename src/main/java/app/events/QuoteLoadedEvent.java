/*
 * Event whose public raw List field is not set by its constructor.
 */
package app.events;

import base.BaseEvent;

import java.util.List;

public final class QuoteLoadedEvent extends BaseEvent {
    
    public List items;
    
    public QuoteLoadedEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
