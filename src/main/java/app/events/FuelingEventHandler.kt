/*
 * Maps fueling request events from the EventBus to FuelingApi calls. Each @Subscribe method calls
 * the service method that matches the event's type with that event's fields and enqueues the
 * returned call: the first four use an ApiCallback3 numbered 0 to 3, the rest a ResponseCallback4
 * numbered 21 to 29, each given this handler and the event. Every call goes through the safe call
 * ?., so when the service returns null nothing is enqueued and no callback runs.
 */
package app.events

import api.FuelingApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FuelingEventHandler {

    /**
     * Lateinit: it must be assigned before any event is delivered, or Kotlin throws
     * UninitializedPropertyAccessException on the first handler.
     */
    lateinit var service: FuelingApi
    lateinit var eventBus: EventBus

    @Subscribe
    fun onEvent(event: FuelControlEvent) {
        val resultingCall = service.createFuelControl(event.body)
        // The numbers do not follow method order: this create call uses 1, while the dashboard
        // request below uses 0, so each number stays tied to its request type rather than to its
        // position.
        resultingCall?.enqueue(
            ApiCallback3(1, this, event),
        )
    }

    @Subscribe
    fun onEvent(eventControl: IntegerStringPair) {
        // The event's code and message become the dashboard call's two arguments, in that order.
        val resultingCall = service.getFuelControlDashboard(eventControl.code, eventControl.message)
        resultingCall?.enqueue(
            ApiCallback3(0, this, eventControl),
        )
    }

    @Subscribe
    fun onEvent(event: ExtrasHolder) {
        // Unchecked cast: a null extras map passes through as null, but a non-null map that is not
        // a HashMap throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val resultingCall = service.updateFuelControl(event.vehicleId, event.extras as HashMap<String, Any?>?)
        resultingCall?.enqueue(
            ApiCallback3(2, this, event),
        )
    }

    @Subscribe
    fun onEvent(event: FuelingRequest) {
        val resultingCall = service.getFueling(event.id)
        resultingCall?.enqueue(
            ApiCallback3(3, this, event),
        )
    }

    /**
     * ResponseCallback4 kinds 21 to 29 answer the requests below; the four-argument constructor
     * takes this handler first and the event last.
     */
    @Subscribe
    fun onEvent(event: CityListCacheHolder) {
        // Questions are requested for the event's fuelType alone; the event is still handed to the
        // callback whole.
        service.getFuelQuestions(event.fuelType)?.enqueue(ResponseCallback4(21, this, false, event))
    }

    @Subscribe
    fun onEvent(event: ParkingHolder) {
        service.deleteFuelControl(event.id)?.enqueue(ResponseCallback4(22, this, false, event))
    }

    @Subscribe
    fun onEvent(event: FuelTypesRequest) {
        service.getFuelTypes()?.enqueue(ResponseCallback4(23, this, false, event))
    }

    @Subscribe
    fun onEvent(event: TariffHolder) {
        service.getFuelTypeSubtypes(event.fuelType)?.enqueue(ResponseCallback4(24, this, false, event))
    }

    @Subscribe
    fun onEvent(event: PaymentHistoryHolder) {
        // The event's request field is sent as the order body unchanged.
        service.submitFuelingOrder(event.request)?.enqueue(ResponseCallback4(25, this, false, event))
    }

    @Subscribe
    fun onEvent(event: OrderSource) {
        service.getFuelingOrder(event.value)?.enqueue(ResponseCallback4(26, this, false, event))
    }

    @Subscribe
    fun onEvent(event: RenewalHolder) {
        service.cancelFuelingOrder(event.id)?.enqueue(ResponseCallback4(27, this, false, event))
    }

    @Subscribe
    fun onEvent(event: NotificationHolder) {
        service.findGasStations(event.body)?.enqueue(ResponseCallback4(28, this, false, event))
    }

    @Subscribe
    fun onEvent(event: SettingsHolder) {
        service.getGasStationBrands()?.enqueue(ResponseCallback4(29, this, false, event))
    }
}
