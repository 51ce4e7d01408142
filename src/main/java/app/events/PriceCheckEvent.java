/*
 * Event holding a CheckPrice from a CheckPriceRequest source, kept by reference; the result code
 * given to BaseEvent is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CheckPrice;

public final class PriceCheckEvent extends BaseEvent {

    public final CheckPrice check;

    public PriceCheckEvent(final CheckPriceRequest eventSource, final CheckPrice check) {
        super(eventSource, 6);
        this.check = check;
    }

}
