/*
 * Result event for an IdAndStringHolder request, storing the FineAppeal reply; the request is the
 * BaseEvent tag, with code 6.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.FineAppeal;

public final class FineAppealEvent extends BaseEvent {

    public final FineAppeal fineAppeal;

    public FineAppealEvent(IdAndStringHolder request, FineAppeal fineAppeal) {
        super(request, 6);
        this.fineAppeal = fineAppeal;
    }
}
