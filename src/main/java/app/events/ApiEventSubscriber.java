/*
 * Turns bus events into PaymentMethodApi calls. Each @Subscribe handler copies fields from its
 * request object into one API method and enqueues the call asynchronously. Each callback gets a
 * distinct integer, this subscriber and the original request, so responses can be matched to their
 * request. The api field is dereferenced directly, so it must be set before any event is posted.
 */
package app.events;

import api.PaymentMethodApi;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class ApiEventSubscriber {

    @Subscribe
    public void onEvent(final ProductDataHolder call) {
        // The fourth argument is always true here; it is not read from the event.
        api.addPaymentMethod(call.title, call.subtitle, call.description, true, call.codeNumber, call.url, call.ratio,
                call.count, call.label, call.rank, call.plate, call.color, call.enabled, call.amount, call.note,
                call.street, call.city, call.state, call.zipCode, call.country)
                .enqueue(new ResponseCallback(25, this, call));
    }

    @Subscribe
    public void onEvent(final VehicleIdState call) {
        api.deletePaymentMethod(call.vehicleId)
                .enqueue(new ResponseCallback(26, this, call));
    }

    @Subscribe
    public void onEvent(final PaymentMethodHolder call) {
        // A null paymentMethod throws here, before any call is enqueued.
        api.undeletePaymentMethod(call.paymentMethod.getId())
                .enqueue(new ResponseCallback(27, this, call));
    }

    @Subscribe
    public void onEvent(final PaymentDraft call) {
        // The wallet type is the fixed literal GOOGLEPAY for every call.
        api.getWalletPaymentMethod("GOOGLEPAY", call.id, call.title, call.weight, call.quantity, call.price)
                .enqueue(new ResponseCallback(28, this, call));
    }

    @Subscribe
    public void onEvent(final ProductPaymentRequest call) {
        // The fifth argument is fixed at 1 rather than taken from the request.
        api.getPaymentMethod(call.userId, call.itemId, call.description, call.amount, 1, call.total)
                .enqueue(new ResponseCallback(29, this, call));
    }
    
    @Subscribe
    public void onEvent(final ValueTriple call) {
        // Only this handler uses ResponseCallback2, with code 0.
        api.getBalancePaymentMethod(call.amount, call.label, call.rate)
                .enqueue(new ResponseCallback2(0, this, call));
    }



    public PaymentMethodApi api;
    public EventBus bus;

}
