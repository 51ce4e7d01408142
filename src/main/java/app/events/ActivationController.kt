package app.events

import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Activation

import app.ui2.OrderFlow as MultiCallback2

import api.ActivationApi

import session.SessionManager2

import util.CityCodeMapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Registers itself on the bus when built, so it starts receiving events at once. Each handler
 * turns one event type into one API call, and the MultiCallback2 kind number selects how the reply
 * is handled.
 */
class ActivationController(val app: App, val api: ActivationApi, val bus: EventBus) {
    init { bus.register(this) }

    @Subscribe
    fun onEvent(event: ActivationOptionsCallback) {
        api.prepareActivation(
            event.latitude,
            event.longitude,
            event.zoneId,
            event.distance,
            event.address,
            event.number,
            event.zoneName,
            event.city
        ).enqueue(MultiCallback2(16, this, event))
    }

    @Subscribe
    fun onEvent(event: ActivationCallback) {
        // The start date is sent as a UTC ISO-8601 string. For example, 13:00 at UTC-3 becomes
        // "...T16:00:00Z". A null start date sends null.
        val date = event.startDate?.let {
            // A new formatter is created on every call because SimpleDateFormat is not
            // thread-safe.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            format.timeZone = UTC
            format.format(it)
        }
        // A local PENDING activation is stored before the request is sent, so the session shows it
        // while the call is in flight.
        createActivation(event.activationId, true)
        api.startActivation(
            event.latitude,
            event.longitude,
            event.address,
            event.number,
            event.vehicleId,
            date,
            event.parkingZoneId,
            event.zoneName,
            event.product?.id,
            event.distance,
            event.activationId,
            event.plate,
            event.model,
            event.active,
            event.city,
            event.state,
            event.country,
            event.zipCode,
            event.neighborhood,
            event.cityCode?.let { CityCodeMapper.map(it) },
            event.complement,
            null,
            event.street,
            event.streetNumber,
            event.reference,
            event.mapsUrl,
            event.placeName,
            event.insuranceId,
            event.ticketId
        ).enqueue(MultiCallback2(17, this, event))
    }

    @Subscribe
    fun onEvent(event: CompleteActivationSourceAlt) {
        // The stored activation is marked PENDING before the extension request goes out.
        setActivationStatus(event.activationId, true)
        api.extendActivation(
            event.activationId,
            event.userId,
            event.name,
            event.product?.id,
            event.productName,
            event.price,
            event.startDate,
            event.endDate,
            event.zipCode,
            event.address,
            event.cityCode?.let { CityCodeMapper.map(it) },
            event.complement,
            null,
            event.city,
            event.state,
            event.country,
            event.fare,
            event.neighborhood,
            event.reference,
            event.vehicleId
        ).enqueue(MultiCallback2(20, this, event))
    }

    @Subscribe
    fun onEvent(event: TimestampHolder1) {
        api.getActivation(event.timestamp).enqueue(MultiCallback2(18, this, event))
    }

    @Subscribe
    fun onEvent(event: ActivationFundsRequest) {
        api.getActivationFunds(event.activationId, event.name, event.code).enqueue(MultiCallback2(22, this, event))
    }

    @Subscribe
    fun onEvent(event: ActivationFundsCallback) {
        api.cancelCouponActivation(event.activationId).enqueue(MultiCallback2(21, this, event))
    }

    @Subscribe
    fun onEvent(event: LongHolder2) {
        api.stopActivation(event.id).enqueue(MultiCallback2(14, this, event))
    }

    @Subscribe
    fun onEvent(event: VehicleListCallback) {
        api.searchAddress(event.latitude, event.longitude, event.distance, event.address).enqueue(MultiCallback2(23, this, event))
    }

    @Subscribe
    fun onEvent(event: EmptyMarker5) {
        api.getHeatMap().enqueue(MultiCallback2(15, this, event))
    }

    @Subscribe
    fun onEvent(event: ActivationUpdateCallback) {
        api.addMicroInsurance(
            event.activationId,
            event.microInsuranceId,
            event.insuranceName,
            event.productId,
            event.productName
        ).enqueue(MultiCallback2(19, this, event))
    }

    companion object {
        @JvmField
        val UTC: TimeZone = TimeZone.getTimeZone("UTC")

        @JvmStatic
        fun onActivated(activationController: ActivationController?, activationId: Long?, activation: Activation?) {
            if (activationId != null) {
                SessionManager2.setActivation(null, activationId, activation)
                // Posted only after the session is updated, so subscribers read the new state.
                EventBus.getDefault().post(PauseEvent(null, 6))
            }
        }

        @JvmStatic
        fun updateActivation(activationId: Long?, activation: Activation?) {
            if (activationId != null) {
                SessionManager2.setActivation(activationId, null, activation)
                EventBus.getDefault().post(PauseEvent(null, 6))
            }
        }

        @JvmStatic
        fun createActivation(activationId: Long?, enabled: Boolean) {
            if (activationId != null) {
                if (enabled) {
                    val activation = Activation().apply {
                        startDate = Date()
                        status = "PENDING"
                    }
                    updateActivation(activationId, activation)
                } else {
                    updateActivation(activationId, null)
                }
            }
        }

        @JvmStatic
        fun setActivationStatus(activationId: Long?, pending: Boolean) {
            if (activationId != null) {
                // use closes the Realm instance after the synchronous transaction, so no instance
                // stays open on this thread.
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction(ActivationStatusTransaction(activationId, pending))
                }
            }
        }
    }
}
