package app.events;

import api.ProfileService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself on the default bus in the constructor, so it receives events as soon as it is
 * built.
 */
public final class NotificationHandler {
    public final ProfileService profileService;

    public NotificationHandler(ProfileService profileService) {
        this.profileService = profileService;
        EventBus.getDefault().register(this);
    }

    /**
     * Asks for the gateway of a new card: the request's text is the payment type and its id the
     * card number's first digits; GatewayInfoCallback posts the answer.
     */
    @Subscribe
    public void onEvent(IdAndStringHolderAlt request) {
        profileService.getGatewayInfo(request.text, request.id).enqueue(new GatewayInfoCallback(request));
    }
}
