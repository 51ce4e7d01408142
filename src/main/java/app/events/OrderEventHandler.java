/*
 * Turns posted order, payment and vehicle events into asynchronous ProfileService calls,
 * registering itself on the bus in its constructor so its subscribers fire from then on. Each call
 * is enqueued with a callback that gets this handler, the original event and a fixed number:
 * ResponseCallback numbers run 0 to 8 and ApiCallback numbers 25 to 29, each used once, so a new
 * handler needs an unused number.
 */
package app.events;

import api.ProfileService;
import br.com.dormerix.zonaazul.App;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import session.SessionStore;

public final class OrderEventHandler {
    
    public final App app;
    public final ProfileService api;
    public final EventBus eventBus;
    
    public OrderEventHandler(App app, ProfileService api, EventBus eventBus) {
        this.app = app;
        this.api = api;
        this.eventBus = eventBus;
        
        // Done after the fields are assigned, so a subscriber never runs with a null api.
        eventBus.register(this);
    }
    
    @Subscribe
    public void onEvent(NoopMarker event) {
        api.getOrders().enqueue(new ResponseCallback(0, this, event));
    }
    
    @Subscribe
    public void onEvent(PaymentFlow event) {
        api.submitPaymentFlow(event.first, event.second, event.third, event.fourth, event.fifth).enqueue(new ResponseCallback(4, this, event));
    }
    
    @Subscribe
    public void onEvent(IdTextPair event) {
        api.submitIdText(event.id, event.name).enqueue(new ResponseCallback(6, this, event));
    }
    
    @Subscribe
    public void onEvent(OrderCancelHolder event) {
        api.getParkingOrder(event.value).enqueue(new ResponseCallback(8, this, event));
    }
    
    @Subscribe
    public void onEvent(LongHolder event) {
        api.getCharge(event.chargeId).enqueue(new ResponseCallback(7, this, event));
    }
    
    @Subscribe
    public void onEvent(VehicleSelectionHolder event) {
        // The vehicle is selected with the literal kind "ORDER" and the last three arguments null.
        api.selectVehicle(event.plate, event.vehicleId, "ORDER", event.name, null, null, null).enqueue(new ResponseCallback(5, this, event));
    }
    
    @Subscribe
    public void onEvent(AbstractEventBase event) {
        throw null;
    }
    
    @Subscribe
    public void onEvent(OrderPaymentRequestEvent event) {
        // Turned off before the order is enqueued, so the flag is already false when the
        // asynchronous callback runs.
        SessionStore.setEnabled(false);
        // The seventh value is upper-cased only when present, so "abc" becomes "ABC" and null
        // stays null; the fifth argument and the last three are always sent as null.
        api.createParkingOrder(event.first, event.second, event.third, event.fourth, null, event.fifth, event.sixth, (event.seventh != null) ? event.seventh.toUpperCase() : null, event.eighth, event.ninth, event.tenth, event.eleventh, event.twelfth, event.thirteenth, event.fourteenth, event.fifteenth, null, null, null).enqueue(new ResponseCallback(2, this, event));
    }
    
    @Subscribe
    public void onEvent(ParkingPaymentEvent event) {
        SessionStore.setEnabled(false);
        throw null;
    }
    
    @Subscribe
    public void onEvent(ResultMarker event) {
        // The second argument to getVehicleOrders is always null here.
        api.getVehicleOrders(event.vehicleId, null).enqueue(new ApiCallback(this, event, 28));
    }
    
    @Subscribe
    public void onEvent(TextHolder event) {
        api.sendText(event.text).enqueue(new ApiCallback(this, event, 29));
    }
    
    @Subscribe
    public void onEvent(OrderProductsRequest event) {
        // The first argument is passed as null; the event's two values fill the remaining slots.
        api.submitTextPair(null, event.first, event.second).enqueue(new ResponseCallback(3, this, event));
    }
    
    @Subscribe
    public void onEvent(MicroInsuranceOrderHolder event) {
        api.getParkingOrderDetails(event.value).enqueue(new ApiCallback(this, event, 26));
    }
    
    @Subscribe
    public void onEvent(PurchaseToCancelHolder event) {
        api.getOrderDetails(event.value).enqueue(new ApiCallback(this, event, 25));
    }
    
    @Subscribe
    public void onEvent(OrderIdHolder event) {
        api.getOrder(event.id).enqueue(new ApiCallback(this, event, 27));
    }
    
    @Subscribe
    public void onEvent(OrderEventMarker event) {
        throw null;
    }
    
    @Subscribe
    public void onEvent(ProductOrderRequest event) {
        // The fourth argument is null, so the event's fourth value goes in fifth position.
        api.submitPayment(event.first, event.second, event.third, null, event.fourth).enqueue(new ResponseCallback(1, this, event));
    }
}
