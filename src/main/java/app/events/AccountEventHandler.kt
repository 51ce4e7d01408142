/*
 * Turns account and city events posted on an EventBus into remote calls on accountService, one
 * request per event type. Each working subscriber reads fields from its event, builds the call and
 * enqueues a ResponseCallback4 with a distinct integer from 2 to 7, this handler, false and the
 * event itself, so the reply stays tied to what triggered it. accountService is lateinit and must
 * be assigned before the first event arrives.
 */
package app.events

import api.VehicleApi2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountEventHandler {

    lateinit var accountService: VehicleApi2

    lateinit var eventBus: EventBus

    @Subscribe
    fun onEvent(event: CityHolder) {
        // The !! turns a null Call into a NullPointerException on the posting thread.
        accountService.getBalanceProducts()!!.enqueue(ResponseCallback4(4, this, false, event))
    }

    // This event is not handled; it always fails.
    @Subscribe
    fun onEvent(event: AccountDeleteEvent) {
        throw NullPointerException()
    }

    @Subscribe
    fun onEvent(event: VehicleDebitTimed) {
        accountService.debitVehicle(event.request)!!.enqueue(ResponseCallback4(2, this, false, event))
    }

    @Subscribe
    fun onEvent(event: VehicleDebitKey) {
        accountService.debitDashboard(event.key, event.request)!!.enqueue(ResponseCallback4(3, this, false, event))
    }

    @Subscribe
    fun onEvent(event: StreetListHolder) {
        accountService.searchCities(event.query, "ANDROID", "", event.latitude, event.longitude, event.accuracy)!!.enqueue(ResponseCallback4(6, this, false, event))
    }

    @Subscribe
    fun onEvent(event: GeoPointHolder) {
        accountService.getCities("ANDROID", "org.example.mobile", event.latitude, event.longitude, event.accuracy)!!.enqueue(ResponseCallback4(5, this, false, event))
    }

    @Subscribe
    fun onEvent(event: StringPairHolder) {
        accountService.getCityDetail(event.key, event.value)!!.enqueue(ResponseCallback4(7, this, false, event))
    }
}
