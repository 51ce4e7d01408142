/*
 * Holds one FineAppealOrderBody in a final field that only the constructor sets.
 */
package app.events;

import br.com.dormerix.zonaazul.model.FineAppealOrderBody;

public final class FineAppealHolder {
    public final FineAppealOrderBody body;

    public FineAppealHolder(FineAppealOrderBody body) {
        this.body = body;
    }
}
