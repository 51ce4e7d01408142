/*
 * Turns activation-related EventBus events into ActivationApi calls. The controller registers
 * itself on the given bus when it is built. Each @Subscribe handler copies one event type's fields
 * into one API method and enqueues the call with a callback tagged by a kind number and the
 * originating event, so the reply can be matched to its request. The create and extend handlers
 * first update local state: creation stores a PENDING Activation through SessionStore, and
 * extension marks the stored Realm Activation PENDING. The companion helpers do this state work
 * and post PauseEvent on the default bus.
 */
package app.events

import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Activation

import app.ui2.OrderFlow as MultiCallback2

import api.ActivationApi

import session.SessionStore

import util.CityCodeMapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ActivationController(val app: App, val api: ActivationApi, val bus: EventBus) {
    /**
     * Registering here means every handler below receives matching events from bus as soon as the
     * constructor returns.
     */
    init { bus.register(this) }

    /**
     * The ten handlers use kinds 14 through 23, one each, so every enqueued call carries a
     * distinct tag alongside its event.
     */
    @Subscribe
    fun onEvent(event: ActivationOptionsCallback) {
        api.prepareActivation(
            event.latitude,
            event.longitude,
            event.vehicleId,
            event.accuracy,
            event.imei,
            event.udid,
            event.preferredWallet,
            event.type
        ).enqueue(callback(16, event))
    }

    @Subscribe
    fun onEvent(event: ActivationCallback) {
        // A null scheduledAt leaves date null. Otherwise the pattern prints a literal Z, so the
        // formatter must run in UTC: a moment shown as 09:30 in a UTC-3 zone is sent as 12:30:00Z,
        // and without the UTC zone it would go out as 09:30:00Z.
        val date = event.scheduledAt?.let {
            // A new formatter per call means no SimpleDateFormat instance, which is not
            // thread-safe, is shared between events.
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            format.timeZone = UTC
            format.format(it)
        }
        // Runs before the request is enqueued, so a PENDING Activation is stored under vehicleId
        // while the call is in flight; a null vehicleId skips this step.
        createActivation(event.vehicleId, true)
        // The wallet card processor goes through CityCodeMapper only when present; otherwise null
        // is sent in its place.
        api.createActivation(
            event.latitude,
            event.longitude,
            event.locationId,
            event.quantity,
            event.zoneTypeId,
            date,
            event.paymentMethodId,
            event.paymentType,
            event.product?.id,
            event.accuracy,
            event.vehicleId,
            event.imei,
            event.udid,
            event.reparking,
            event.tfa,
            event.redeemCode,
            event.token,
            event.tokenType,
            event.type,
            event.walletCardProcessor?.let { CityCodeMapper.map(it) },
            event.walletCardType,
            null,
            event.deviceData,
            event.sdkTransactionId,
            event.sdkAppId,
            event.sdkReferenceNumber,
            event.sdkEphemeralPublicKey,
            event.messageVersion,
            event.microInsuranceProductId
        ).enqueue(callback(17, event))
    }

    @Subscribe
    fun onEvent(event: ActivationExtendRequest) {
        // The stored Activation with this id becomes PENDING in Realm before the extend call is
        // sent, because the transaction runs synchronously on the handler's thread.
        setActivationStatus(event.activationId, true)
        api.extendActivation(
            event.activationId,
            event.paymentMethodId,
            event.paymentType,
            event.product?.id,
            event.imei,
            event.udid,
            event.tfa,
            event.redeemCode,
            event.token,
            event.tokenType,
            event.walletCardProcessor?.let { CityCodeMapper.map(it) },
            event.walletCardType,
            null,
            event.deviceData,
            event.sdkTransactionId,
            event.sdkAppId,
            event.sdkReferenceNumber,
            event.sdkEphemeralPublicKey,
            event.messageVersion,
            event.microInsuranceProductId
        ).enqueue(callback(20, event))
    }

    @Subscribe
    fun onEvent(event: ActivationLoadHolder) {
        api.getActivation(event.timestamp).enqueue(callback(18, event))
    }

    @Subscribe
    fun onEvent(event: ActivationFundsRequest) {
        api.getActivationFunds(event.activationId, event.name, event.code).enqueue(callback(22, event))
    }

    /**
     * An ActivationFundsCallback event leads to stopActivation for the activation it names.
     */
    @Subscribe
    fun onEvent(event: ActivationFundsCallback) {
        api.stopActivation(event.activationId).enqueue(callback(21, event))
    }

    @Subscribe
    fun onEvent(event: ActivationCancelHolder) {
        api.cancelCouponActivation(event.id).enqueue(callback(14, event))
    }

    @Subscribe
    fun onEvent(event: VehicleListCallback) {
        api.searchAddress(event.latitude, event.longitude, event.distance, event.address).enqueue(callback(23, event))
    }

    @Subscribe
    fun onEvent(event: HeatMapRequest) {
        api.getHeatMap().enqueue(callback(15, event))
    }

    @Subscribe
    fun onEvent(event: ActivationUpdateCallback) {
        api.addMicroInsurance(
            event.activationId,
            event.microInsuranceProductId,
            event.value,
            event.preferredPaymentMethodId,
            event.preferredWallet
        ).enqueue(callback(19, event))
    }

    // OrderFlow handles every reply as Any?; the kind number tells it which type the body holds.
    @Suppress("UNCHECKED_CAST")
    private fun <T> callback(kind: Int, event: Any): retrofit2.Callback<T> =
        MultiCallback2(kind, this, event) as retrofit2.Callback<T>

    companion object {
        // Used by the formatter in the ActivationCallback handler; @JvmField exposes it to Java as
        // a static field.
        @JvmField
        val UTC: TimeZone = TimeZone.getTimeZone("UTC")

        // A null activationId does nothing. Otherwise the id goes in the second
        // SessionStore.setActivation slot, unlike updateActivation, and PauseEvent is posted on
        // the default bus rather than the instance's bus.
        @JvmStatic
        fun onActivated(activationController: ActivationController?, activationId: Long?, activation: Activation?) {
            if (activationId != null) {
                SessionStore.setActivation(null, activationId, activation)
                EventBus.getDefault().post(PauseEvent(null, 6))
            }
        }

        @JvmStatic
        fun updateActivation(activationId: Long?, activation: Activation?) {
            if (activationId != null) {
                SessionStore.setActivation(activationId, null, activation)
                EventBus.getDefault().post(PauseEvent(null, 6))
            }
        }

        // When enabled is true, a fresh Activation started now with status PENDING is stored; when
        // false, null is passed instead. Both paths go through updateActivation, so each one posts
        // PauseEvent.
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
                // use closes the Realm after the transaction finishes, even if it throws, and
                // executeTransaction blocks until ActivationStatusTransaction has run and
                // committed.
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction(ActivationStatusTransaction(activationId, pending))
                }
            }
        }
    }
}
