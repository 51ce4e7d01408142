/*
 * Event carrying one InboxItem, sent with a StringHolderAlt as sender and status fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InboxItem;

public final class InboxItemEvent extends BaseEvent {
    
    public final InboxItem inboxItem;
    
    public InboxItemEvent(StringHolderAlt sender, InboxItem inboxItem) {
        super(sender, 6);
        this.inboxItem = inboxItem;
    }
    
}
