/*
 * Request pairing a VehicleDebitRequest with a keepCard flag; both are final and set only by the
 * constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class CrlvDownloadHolder {
    public final VehicleDebitRequest request;
    public final boolean keepCard;

    public CrlvDownloadHolder(VehicleDebitRequest request, boolean keepCard) {
        this.request = request;
        this.keepCard = keepCard;
    }
}
