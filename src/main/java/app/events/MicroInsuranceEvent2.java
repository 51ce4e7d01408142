/*
 * Event carrying a MicroInsurance for an InsuranceRequestEvent; the constructor always passes 6 as
 * flags to BaseEvent.
 */
package app.events;

import br.com.dormerix.zonaazul.model.MicroInsurance;

import base.BaseEvent;

public final class MicroInsuranceEvent2 extends BaseEvent {

    public final MicroInsurance microInsurance;

    public MicroInsuranceEvent2(InsuranceRequestEvent request, MicroInsurance microInsurance) {
        super(request, 6);
        this.microInsurance = microInsurance;
    }
}
