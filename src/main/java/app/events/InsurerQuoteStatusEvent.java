/*
 * Event passing request and flags to BaseEvent; quoteStatus is a mutable field left for callers to
 * assign.
 */
package app.events;

import br.com.dormerix.zonaazul.model.form.InsurerQuoteStatus;

import base.BaseEvent;

public final class InsurerQuoteStatusEvent extends BaseEvent {

    public InsurerQuoteStatus quoteStatus;

    public InsurerQuoteStatusEvent(Object request, int flags) {
        super(request, flags);
    }
}
