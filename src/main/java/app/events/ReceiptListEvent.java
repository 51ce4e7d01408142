/*
 * Event holding a raw List from a BusinessCardBodyWrapper source, kept by reference; the result
 * code is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ReceiptListEvent extends BaseEvent {

    public final List receipts;

    public ReceiptListEvent(final BusinessCardBodyWrapper eventSource, final List receipts) {
        super(eventSource, 6);
        this.receipts = receipts;
    }

}
