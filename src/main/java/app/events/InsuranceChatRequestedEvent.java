/*
 * The InsuranceChatRequested field is not final and the constructor leaves it null, so a caller
 * assigns it after creating the event.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InsuranceChatRequested;

public final class InsuranceChatRequestedEvent extends BaseEvent {
    public InsuranceChatRequested insuranceChatRequested;

    public InsuranceChatRequestedEvent(Object source, int kind) {
        super(source, kind);
    }
}
