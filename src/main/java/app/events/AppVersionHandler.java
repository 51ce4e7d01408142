package app.events;

import api.ApiClient;
import api.AppVersionApi;
import br.com.dormerix.zonaazul.model.AppVersion;
import app.ui2.MultiCallback2;
import eventbus.EventBus;
import eventbus.Subscribe;
import app.fuel.api.Lazy2;

/**
 * Registers itself on the bus during construction, so it starts receiving events as soon as it is
 * built.
 */
public final class AppVersionHandler {

    public final AppVersionApi api;
    public final EventBus eventBus;
    public final Lazy2 appVersionService;

    public AppVersionHandler(AppVersionApi api, EventBus eventBus) {
        this.api = api;
        this.eventBus = eventBus;
        eventBus.register(this);
        appVersionService = (Lazy2) ApiClient.createRetrofit().converter(AppVersion.class, null, null);
    }

    @Subscribe
    public void onEvent(final AppVersionController event) {
        // The version string is a fixed literal, so it must be changed when the app version
        // changes.
        api.getPlatformVersion("4.12.7").enqueue(new MultiCallback2(24, this, false, event));
    }

}
