/*
 * Event holding a raw List for a TaxListRequest source; requirement 6 is fixed for BaseEvent.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ItemListFetched extends BaseEvent {
    public final List items;

    public ItemListFetched(TaxListRequest holder, List items) {
        super(holder, 6);
        this.items = items;
    }
}
