/*
 * For each posted VehicleTypesRequest, calls getTypes asynchronously and passes the result to a
 * CallbackHandler along with this handler and the event.
 */
package app.events;

import api.TypesService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class TypesHandler {
    public EventBus eventBus;

    public TypesService typesService;

    @Subscribe
    public void onEvent(VehicleTypesRequest event) {
        typesService.getTypes().enqueue(new CallbackHandler(20, this, event));
    }
}
