package app.events;

import api.ProfileService;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.ui2.CardClickListener;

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
     * Updates the profile with the request text and id; the reply goes to a listener tagged 19.
     */
    @Subscribe
    public void onEvent(IdAndStringHolderAlt request) {
        profileService.updateProfile(request.text, request.id).enqueue(new CardClickListener(request, 19));
    }
}
