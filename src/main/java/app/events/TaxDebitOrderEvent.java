/*
 * Success event carrying a TaxDebitOrder plus a caller-set boolean flag, with the ReferenceHolder
 * as source and fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;

public final class TaxDebitOrderEvent extends BaseEvent {
    public final TaxDebitOrder order;
    public final boolean flag;

    public TaxDebitOrderEvent(final ReferenceHolder ref, final TaxDebitOrder order, boolean flag) {
        super(ref, 6);
        this.order = order;
        this.flag = flag;
    }
}
