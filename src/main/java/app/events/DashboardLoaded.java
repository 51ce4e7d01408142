package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.MicroInsurance;

/**
 * Success event posted by ApiCallback with the microInsurance of the reply; the request is kept as the source and the result code is always 6.
 */
public final class DashboardLoaded extends BaseEvent {
    public final MicroInsurance microInsurance;

    public DashboardLoaded(MicroInsuranceDashboardRequest request, MicroInsurance microInsurance) {
        super(request, 6);
        this.microInsurance = microInsurance;
    }
}
