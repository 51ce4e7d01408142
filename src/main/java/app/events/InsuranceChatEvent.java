/*
 * Event whose caller supplies the result code; chat is mutable and stays null until assigned after
 * construction.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InsuranceChatEnabled;

public final class InsuranceChatEvent extends BaseEvent {

    public InsuranceChatEvent(Object src, int result) {
        super(src, result);
    }

    public InsuranceChatEnabled chat;
}
