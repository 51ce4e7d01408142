/*
 * Turns posted history, receipt and lookup requests into asynchronous HistoryApi calls, each
 * answered by an ApiCallback3 that gets this handler and the original event, tagged 6 for history,
 * 7 for receipts, 8 for history lookups and 9 for parking lookups. The api and eventBus fields are
 * public and are not assigned in this class, so api must be set before any event arrives.
 */
package app.events;

import api.HistoryApi;
import br.com.dormerix.zonaazul.model.History;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class HistoryEventHandler {
    
    public HistoryApi api;
    public EventBus eventBus;
    
    @Subscribe
    public void onEvent(final HistoryEntryHolder event) {
        // A null type fetches the whole history by id; a type such as PARKING goes to the
        // service-history endpoint, and any other type to getHistoryByType.
        if (event.type == null) {
            api.getHistory(event.id).enqueue(new ApiCallback3(6, this, false, event));
        } else if (event.type.equals(History.Type.TAXES) || event.type.equals(History.Type.PARKING) || event.type.equals(History.Type.TAG) || event.type.equals(History.Type.INSURANCE)) {
            api.getServiceHistoryByType(event.type.toString(), event.id).enqueue(new ApiCallback3(6, this, false, event));
        } else {
            api.getHistoryByType(event.type.toString(), event.id).enqueue(new ApiCallback3(6, this, false, event));
        }
    }

    @Subscribe
    public void onEvent(final ReceiptSource event) {
        api.getReceipt(event.first, event.second, event.third, event.fourth, event.fifth, event.sixth).enqueue(new ApiCallback3(7, this, false, event));
    }

    @Subscribe
    public void onEvent(final HistoryLookupRequest event) {
        api.lookupHistory(event.first, event.second, event.third).enqueue(new ApiCallback3(8, this, false, event));
    }

    @Subscribe
    public void onEvent(final ParkingLookupRequest event) {
        api.lookupParking(event.first, event.second, event.third, event.fourth).enqueue(new ApiCallback3(9, this, false, event));
    }
}
