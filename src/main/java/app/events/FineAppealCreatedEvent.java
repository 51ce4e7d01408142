package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.FineAppeal;

/**
 * Carries a FineAppeal, with a FineAppealCreateHolder as the sender; the type is always 6.
 */
public final class FineAppealCreatedEvent extends BaseEvent {
    public final FineAppeal appeal;

    public FineAppealCreatedEvent(FineAppealCreateHolder parent, FineAppeal fineAppeal) {
        super(parent, 6);
        this.appeal = fineAppeal;
    }
}
