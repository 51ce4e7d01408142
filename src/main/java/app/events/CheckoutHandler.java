/*
 * Turns request objects posted on an EventBus into asynchronous ParkingApi calls. The constructor
 * registers the handler on the given bus, so each @Subscribe method runs for matching posted
 * events. Each method reads one field of its event, starts the matching service call and enqueues
 * a ResponseCallback carrying this handler, the event and an integer that differs at every call
 * site. Three Gson body converters are prepared for checkout, order and checkout-error payloads.
 */
package app.events;

import api.ApiClient;
import api.ParkingApi;
import retrofit2.Converter;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.ParkingCheckoutError;
import br.com.dormerix.zonaazul.model.ParkingOrder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CheckoutHandler {

    /**
     * Parses response bodies into ParkingCheckoutError; unlike the other two converters, it comes
     * from a Retrofit instance built by ApiClient.createRetrofit rather than from the injected
     * factory.
     */
    public final Converter checkoutErrorLookup;
    public final Converter checkoutLookup;
    public final ParkingApi checkoutService;
    public final EventBus eventBus;
    public final Converter orderLookup;

    public CheckoutHandler(ParkingApi checkoutService, EventBus eventBus, GsonConverterFactory injector) {
        this.checkoutService = checkoutService;
        this.eventBus = eventBus;
        // From here on the bus delivers matching posted events to this instance; nothing in this
        // class unregisters it.
        eventBus.register(this);
        // Null annotations and a null Retrofit are passed because the Gson factory builds a body
        // converter from the target type alone.
        this.checkoutLookup = (Converter) injector.responseBodyConverter(ParkingCheckout.class, null, null);
        this.orderLookup = (Converter) injector.responseBodyConverter(ParkingOrder.class, null, null);
        this.checkoutErrorLookup = (Converter) ApiClient.createRetrofit().responseBodyConverter(ParkingCheckoutError.class, null, null);
    }

    @Subscribe
    public void onEvent(BaseResponse event) {
        // Handling this event always fails.
        throw null;
    }

    @Subscribe
    public void onEvent(BusinessCardBodyHolder event) {
        // enqueue returns at once and reports to the callback later, so this method never blocks;
        // the integer (16 here) is unique to this call site.
        this.checkoutService.searchPlaces(event.body).enqueue(new ResponseCallback(16, this, event));
    }

    @Subscribe
    public void onEvent(BusinessCardRequest event) {
        this.checkoutService.searchGarages(event.body).enqueue(new ResponseCallback(22, this, event));
    }

    @Subscribe
    public void onEvent(BusinessCardBodyWrapper event) {
        this.checkoutService.searchBookings(event.body).enqueue(new ResponseCallback(15, this, event));
    }

    @Subscribe
    public void onEvent(ParkingOrderIdHolder event) {
        // Lookup and cancellation send only the event's id, while searches send a body and order
        // creation and checkout send a request object.
        this.checkoutService.getOrder(event.id).enqueue(new ResponseCallback(17, this, event));
    }

    @Subscribe
    public void onEvent(ParkingOrderCancelHolder event) {
        this.checkoutService.cancelOrder(event.id).enqueue(new ResponseCallback(21, this, event));
    }

    @Subscribe
    public void onEvent(TicketPreCheckoutHolder event) {
        this.checkoutService.preCheckoutOrder(event.request).enqueue(new ResponseCallback(18, this, event));
    }

    @Subscribe
    public void onEvent(ParkingOrderHolder event) {
        this.checkoutService.createOrder(event.request).enqueue(new ResponseCallback(20, this, event));
    }

    @Subscribe
    public void onEvent(ParkingCheckoutRequestHolder event) {
        this.checkoutService.requestVehicleOrder(event.request).enqueue(new ResponseCallback(19, this, event));
    }

    @Subscribe
    public void onEvent(EstaparDashboardHolder event) {
        this.checkoutService.getDashboard(event.value).enqueue(new ResponseCallback(24, this, event));
    }

    @Subscribe
    public void onEvent(ParkingBoardRequest event) {
        this.checkoutService.getGarage(event.value).enqueue(new ResponseCallback(23, this, event));
    }
}
