/*
 * Request wrapping a VehicleDebitRequest that InsurerEventHandler sends to
 * downloadInsurancePolicy, answered through ResultCallback kind 19.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class InsurancePolicyDownloadHolder {
    public final VehicleDebitRequest request;

    public InsurancePolicyDownloadHolder(VehicleDebitRequest request) {
        this.request = request;
    }
}
