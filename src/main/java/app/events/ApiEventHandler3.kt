package app.events

import api.FuelingApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Turns fuel-control and fueling request events from the bus into FuelingApi calls, and each
 * callback posts the result back to [eventBus]. Both [service] and [eventBus] must be assigned
 * before the first event arrives, or the lateinit access throws.
 */
class ApiEventHandler3 {

    lateinit var service: FuelingApi
    lateinit var eventBus: EventBus

    /**
     * The kind numbers passed to ApiCallback3 in this class are 0 to 3, and each must match the
     * branch that casts this handler and the event back.
     */
    @Subscribe
    fun onEvent(event: FuelControlEvent) {
        // Calls are queued and not run straight away, so a result is delivered only through the
        // callback. A second identical event starts a second request, since nothing here removes
        // duplicates.
        val resultingCall = service.createFuelControl(event.body)
        resultingCall.enqueue(
            ApiCallback3(1, this, event),
        )
    }

    @Subscribe
    fun onEvent(eventControl: IntegerStringPair) {
        val resultingCall = service.getFuelControlDashboard(eventControl.code, eventControl.message)
        resultingCall.enqueue(
            ApiCallback3(0, this, eventControl),
        )
    }

    @Subscribe
    fun onEvent(event: ExtrasHolder) {
        val resultingCall = service.updateFuelControl(event.vehicleId, event.extras)
        resultingCall.enqueue(
            ApiCallback3(2, this, event),
        )
    }

    @Subscribe
    fun onEvent(event: FuelingRequestEvent) {
        val resultingCall = service.getFueling(event.id)
        resultingCall.enqueue(
            ApiCallback3(3, this, event),
        )
    }

    @Subscribe
    fun onEvent(event: FuelTypesRequest) {
        val resultingCall = service.getFuelTypes()
        resultingCall.enqueue(
            ResponseCallback4(23, this, false, event),
        )
    }

    @Subscribe
    fun onEvent(event: FuelQuestionsEvent) {
        val resultingCall = service.getFuelQuestions(event.fuelType)
        resultingCall.enqueue(
            ResponseCallback4(21, this, false, event),
        )
    }

    @Subscribe
    fun onEvent(event: FuelTypeSubtypesEvent) {
        val resultingCall = service.getFuelTypeSubtypes(event.fuelType)
        resultingCall.enqueue(
            ResponseCallback4(22, this, false, event),
        )
    }

    @Subscribe
    fun onEvent(event: DeleteFuelControlEvent) {
        val resultingCall = service.deleteFuelControl(event.id)
        resultingCall.enqueue(
            ResponseCallback4(24, this, false, event),
        )
    }

    @Subscribe
    fun onEvent(event: FuelOrderRequestEvent) {
        // This is the same enqueue pattern written inline, and its kind number must stay unique
        // within ResponseCallback4.
        service.submitFuelingOrder(event.request).enqueue(ResponseCallback4(25, this, false, event))
    }

    @Subscribe
    fun onEvent(event: FuelingOrderIdEvent) {
        service.getFuelingOrder(event.id).enqueue(ResponseCallback4(26, this, false, event))
    }

    @Subscribe
    fun onEvent(event: CancelFuelingOrderEvent) {
        service.cancelFuelingOrder(event.id).enqueue(ResponseCallback4(27, this, false, event))
    }

    @Subscribe
    fun onEvent(event: GasStationSearchEvent) {
        service.findGasStations(event.body).enqueue(ResponseCallback4(28, this, false, event))
    }

    @Subscribe
    fun onEvent(event: GasStationBrandsEvent) {
        service.getGasStationBrands().enqueue(ResponseCallback4(29, this, false, event))
    }
}
