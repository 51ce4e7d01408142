/*
 * Success event carrying BottomSheetInfo; like BillingAlreadyOkEvent, it takes a
 * BillingFirstHolder as source, with fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.BottomSheetInfo;

public final class BottomSheetEvent extends BaseEvent {
    public final BottomSheetInfo sheet;

    public BottomSheetEvent(final BillingFirstHolder holder, final BottomSheetInfo sheet) {
        super(holder, 6);
        this.sheet = sheet;
    }
}
