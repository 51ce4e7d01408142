/*
 * Sends the token and body of each posted SocialLoginBodyHolder to socialLogin and hands the reply
 * to a ResponseCallback2. No constructor is shown here, so both fields must be assigned before any
 * event arrives.
 */
package app.events;

import api.SocialLoginApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class OrderLookupHandler {
    public EventBus eventBus;
    public SocialLoginApi orderService;

    @Subscribe
    public void onEvent(SocialLoginBodyHolder event) {
        orderService.socialLogin(event.token, event.body).enqueue(new ResponseCallback2(17, this, event));
    }
}
