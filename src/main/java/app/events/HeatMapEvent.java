/*
 * Carries a raw list of entries; the HeatMapRequest becomes the BaseEvent source, and the second
 * BaseEvent argument is always 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class HeatMapEvent extends BaseEvent {
    public final List entries;

    public HeatMapEvent(HeatMapRequest source, List entries) {
        super(source, 6);
        this.entries = entries;
    }
}
