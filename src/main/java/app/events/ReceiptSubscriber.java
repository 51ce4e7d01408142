/*
 * Redeems gift cards from bus events: each RedeemCodeHolder's body goes to redeemGiftCard,
 * enqueued with ResponseCallback2 and code 16.
 */
package app.events;

import api.GiftCardApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ReceiptSubscriber {
    public final GiftCardApi service;
    public final EventBus bus;

    public ReceiptSubscriber(final GiftCardApi service, final EventBus bus) {
        this.service = service;
        this.bus = bus;
        // Registering last means constructing an instance starts delivery, with service and bus
        // already assigned for the handler.
        bus.register(this);
    }

    @Subscribe
    public void onEvent(final RedeemCodeHolder event) {
        service.redeemGiftCard(event.body)
                .enqueue(new ResponseCallback2(16, this, event));
    }
}
