/*
 * Success event for a MaintenanceTimelineHolder request that carries the loaded timeline and
 * always passes result code 6 to BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.MaintenanceTimeline;

public final class MaintenanceTimelineEvent extends BaseEvent {

    public final MaintenanceTimeline timeline;

    public MaintenanceTimelineEvent(final MaintenanceTimelineHolder eventSource,
        final MaintenanceTimeline timeline) {
        super(eventSource, 6);
        this.timeline = timeline;
    }

}
