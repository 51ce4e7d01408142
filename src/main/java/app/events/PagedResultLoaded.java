/*
 * Event holding a PagedResult for a HistoryEntryHolder source, so the id and History.Type travel
 * with the page.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PagedResult;

public final class PagedResultLoaded extends BaseEvent {
    public final PagedResult result;

    public PagedResultLoaded(HistoryEntryHolder holder, PagedResult result) {
        super(holder, 6);
        this.result = result;
    }
}
