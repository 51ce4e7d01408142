/*
 * Event holding a Fueling from a FuelingRequest source; the result code given to BaseEvent is
 * always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Fueling;

public final class FuelingEvent extends BaseEvent {

    public final Fueling fueling;

    public FuelingEvent(final FuelingRequest eventSource, final Fueling fueling) {
        super(eventSource, 6);
        this.fueling = fueling;
    }

}
