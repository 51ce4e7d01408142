/*
 * Success event carrying a HistoryReceipt, sourced from the NameIdPair that requested it, with
 * fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.HistoryReceipt;

public final class HistoryReceiptEvent extends BaseEvent {
    public final HistoryReceipt receipt;

    public HistoryReceiptEvent(final NameIdPair nameIdPair, final HistoryReceipt receipt) {
        super(nameIdPair, 6);
        this.receipt = receipt;
    }
}
