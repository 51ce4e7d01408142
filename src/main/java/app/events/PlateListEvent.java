/*
 * Event holding a raw List from a TextPair source, kept by reference; result code fixed at 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class PlateListEvent extends BaseEvent {

    public final List plates;

    public PlateListEvent(final TextPair eventSource, final List plates) {
        super(eventSource, 6);
        this.plates = plates;
    }

}
