/*
 * Wraps a single MigrateSummaryRequest in a final field, set once by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryRequest;

public final class MigrateSummaryHolder {
    
    public final MigrateSummaryRequest request;
    
    public MigrateSummaryHolder(MigrateSummaryRequest request) {
        this.request = request;
    }
    
}
