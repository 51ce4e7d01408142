package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.FineAppeal;

/**
 * Carries a FineAppeal, with a FineAppealHolder2 as the sender; the type is always 6.
 */
public final class FineAppealEvent2 extends BaseEvent {
    public final FineAppeal appeal;

    public FineAppealEvent2(FineAppealHolder2 parent, FineAppeal fineAppeal) {
        super(parent, 6);
        this.appeal = fineAppeal;
    }
}
