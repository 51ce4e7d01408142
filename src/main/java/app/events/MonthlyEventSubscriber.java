/*
 * Bus subscriber that answers each of its two request events with one DealershipApi call. Each
 * call is enqueued with ResponseCallback4, using codes 8 and 9 to tell the responses apart. The
 * monthly field must be set before events arrive.
 */
package app.events;

import api.DealershipApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class MonthlyEventSubscriber {

    @Subscribe
    public void onEvent(final MagazineListContext call) {
        monthly.getAutomakers()
                .enqueue(new ResponseCallback4(8, this, call));
    }

    @Subscribe
    public void onEvent(final MagazineDetailContext call) {
        // Only the context's body field is sent to the API.
        monthly.getDealerships(call.body)
                .enqueue(new ResponseCallback4(9, this, call));
    }

    public DealershipApi monthly;
    public EventBus bus;
}
