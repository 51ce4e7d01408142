/*
 * Event holding a raw List from a CityListCacheHolder source, kept by reference; result code fixed
 * at 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ReceiptsEvent extends BaseEvent {

    public final List receipts;

    public ReceiptsEvent(final CityListCacheHolder eventSource, final List receipts) {
        super(eventSource, 6);
        this.receipts = receipts;
    }

}
