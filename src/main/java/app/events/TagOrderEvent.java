/*
 * Event holding a TagOrderFinish, with the TagCheckoutHolder as sender and status always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.TagOrderFinish;

public final class TagOrderEvent extends BaseEvent {
    
    public final TagOrderFinish finish;
    
    public TagOrderEvent(TagCheckoutHolder sender, TagOrderFinish finish) {
        super(sender, 6);
        this.finish = finish;
    }
    
}
