package app.events;

import api.ApiClient;
import api.AppVersionApi;
import br.com.dormerix.zonaazul.model.AppVersion;
import app.ui2.OrderFlow;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Callback;
import retrofit2.Converter;

/**
 * Registers itself on the bus during construction, so it starts receiving events as soon as it is
 * built.
 */
public final class AppVersionHandler {

    public final AppVersionApi api;
    public final EventBus eventBus;
    public final Converter appVersionService;

    public AppVersionHandler(AppVersionApi api, EventBus eventBus) {
        this.api = api;
        this.eventBus = eventBus;
        eventBus.register(this);
        appVersionService = (Converter) ApiClient.createRetrofit().responseBodyConverter(AppVersion.class, null, null);
    }

    @Subscribe
    public void onEvent(final AppVersionController event) {
        // OrderFlow serves every response type, so it is passed as a raw Callback.
        // The version string is a fixed literal, so it must be changed when the app version
        // changes.
        api.getPlatformVersion("4.12.7").enqueue((Callback) new OrderFlow(24, this, false, event));
    }

}
