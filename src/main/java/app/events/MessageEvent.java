/*
 * Event with caller-supplied priority whose mutable message field stays null until assigned.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Message;

public final class MessageEvent extends BaseEvent {
    public Message message;
    public MessageEvent(Object source, int priority) {
        super(source, priority);
    }
}
