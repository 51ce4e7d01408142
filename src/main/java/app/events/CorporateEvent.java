package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Corporate;

/**
 * Wraps a Corporate for a ProductListRequestEvent source. The result code is fixed at 6, and the value is
 * not copied.
 */
public final class CorporateEvent extends BaseEvent {

    public final Corporate corporate;

    public CorporateEvent(final events.ProductListRequestEvent eventSource, final Corporate corporate) {
        super(eventSource, 6);
        this.corporate = corporate;
    }

}
