/*
 * Event carrying a CardTokenized result for a CardFlow source; the priority given to BaseEvent is
 * always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.CardTokenized;

public final class CardTokenizedEvent extends BaseEvent {
    public final CardTokenized card;
    public CardTokenizedEvent(CardFlow source, CardTokenized card) {
        super(source, 6);
        this.card = card;
    }
}
