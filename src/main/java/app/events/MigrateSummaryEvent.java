/*
 * Carries a MigrateSummaryResponse for the MigrateSummaryHolder passed as sender; status is always
 * 6, not chosen by the caller.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;

public final class MigrateSummaryEvent extends BaseEvent {
    
    public final MigrateSummaryResponse summary;
    
    public MigrateSummaryEvent(MigrateSummaryHolder sender, MigrateSummaryResponse summary) {
        super(sender, 6);
        this.summary = summary;
    }
    
}
