/*
 * Event holding a TrafficRestrictionToday from a NameHolder source, the same holder type
 * EventSubscriber consumes; the result code given to BaseEvent is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.TrafficRestrictionToday;

public final class RestrictionEvent extends BaseEvent {

    public final TrafficRestrictionToday restriction;

    public RestrictionEvent(final NameHolder eventSource, final TrafficRestrictionToday restriction) {
        super(eventSource, 6);
        this.restriction = restriction;
    }

}
