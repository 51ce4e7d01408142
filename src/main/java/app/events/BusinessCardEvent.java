package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.BusinessCard;

/**
 * Wraps a BusinessCard for a BusinessCardRequest source. The result code is always 6, whatever the
 * caller has.
 */
public final class BusinessCardEvent extends BaseEvent {

    public final BusinessCard card;

    public BusinessCardEvent(final BusinessCardRequest eventSource, final BusinessCard card) {
        super(eventSource, 6);
        this.card = card;
    }

    /** The same result for a garage looked up by id (ParkingBoardRequest). */
    public BusinessCardEvent(final ParkingBoardRequest eventSource, final BusinessCard card) {
        super(eventSource, 6);
        this.card = card;
    }

}
