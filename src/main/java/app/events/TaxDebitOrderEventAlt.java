/*
 * Success event carrying a TaxDebitOrder like TaxDebitOrderEvent, but without the flag and sourced
 * from a TaxOrderHolder.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;

public final class TaxDebitOrderEventAlt extends BaseEvent {
    public final TaxDebitOrder order;

    public TaxDebitOrderEventAlt(final TaxOrderHolder ref, final TaxDebitOrder order) {
        super(ref, 6);
        this.order = order;
    }
}
