/*
 * Event that carries an InsuranceChatRequested; the constructor leaves that field unset, so it
 * stays null until assigned.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InsuranceChatRequested;

public final class InformChatRequestedEvent extends BaseEvent {
    public InsuranceChatRequested insuranceChatRequested;

    public InformChatRequestedEvent(Object source, int kind) {
        super(source, kind);
    }
}
