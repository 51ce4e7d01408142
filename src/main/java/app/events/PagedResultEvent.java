/*
 * Event carrying a PagedResult; its source must be a ChargebackListRequest, and the kind is fixed
 * at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PagedResult;

public final class PagedResultEvent extends BaseEvent {
    public final PagedResult pagedResult;

    public PagedResultEvent(ChargebackListRequest source, PagedResult pagedResult) {
        super(source, 6);
        this.pagedResult = pagedResult;
    }
}
