package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.BottomSheetInfo;

/**
 * First-billing request answered 419 (ApiCallback kind 7): the error body parsed as the bottom
 * sheet to show, or null when it was empty; the request is kept as the source and the result code
 * is 6.
 */
public final class BillingBottomSheetReceived extends BaseEvent {
    public final BottomSheetInfo bottomSheetInfo;

    public BillingBottomSheetReceived(BillingFirstHolder request, BottomSheetInfo bottomSheetInfo) {
        super(request, 6);
        this.bottomSheetInfo = bottomSheetInfo;
    }
}
