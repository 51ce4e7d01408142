package events

import android.content.Context
import api.UserApi
import app.core.tasks.VehicleTransaction
import app.events.AddressHolder
import app.events.SaveAddressRequest
import app.events.AuthRequestEvent
import app.events.CallbackHandler
import app.events.DeleteVehicleRequest
import app.events.DeviceInfoHolder
import app.events.DrainEvent
import app.events.VehicleDeleteFailure
import app.events.UserFetchRequest
import app.events.EmptyMarker
import app.events.FlagNoteHolder
import app.events.EmailVerificationHolder
import app.events.NoOpHolder
import app.events.OrderHolder
import app.events.ReceiptRef
import app.events.ResendOtpHolder
import app.events.ResponseCallback3
import app.events.StatusCode
import app.events.ReferralCodeHolder
import app.events.ZipCodeHolder
import app.events.UserHolder
import app.events.UserRegistrationHolder
import app.events.VehicleHolder
import app.events.VehicleUpdateHolder
import app.events.VerifyOtpRequest
import app.events.ValidateUserErrorEvent
import app.events.ValidateUserRequest
import app.events.ValidateUserSuccessEvent
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.UserConfig
import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Turns the user's request events (profile, address, OTP, e-mail and payment verification,
 * referral code, vehicle registration) into UserApi calls. Each call's CallbackHandler kind picks
 * the result event it posts; the callbacks read the bus and the texts of their error messages
 * from an OrderHolder on [context] and [eventBus]. Both [api] and [eventBus] must be set before the
 * handler is registered.
 */
class UserHandler(private val context: Context) {

    lateinit var api: UserApi
    lateinit var eventBus: EventBus

    private val owner: OrderHolder by lazy { OrderHolder(context, eventBus) }

    @Subscribe
    fun onEvent(event: NoOpHolder) {
        api.getAddress().enqueue(CallbackHandler(0, owner, event))
    }

    @Subscribe
    fun onEvent(event: SaveAddressRequest) {
        api.saveAddress(event.address).enqueue(CallbackHandler(1, owner, event))
    }

    /** Registration: the user is posted with the social provider of its token. */
    @Subscribe
    fun onEvent(event: UserRegistrationHolder) {
        api.loginUser(event.token, event.user).enqueue(CallbackHandler(2, owner, event))
    }

    @Subscribe
    fun onEvent(event: AddressHolder) {
        api.updateAddress(event.address).enqueue(CallbackHandler(3, owner, event))
    }

    /** Sends a one-time code by SMS to the phone number of the request. */
    @Subscribe
    fun onEvent(event: FlagNoteHolder) {
        api.requestOtp(event.name).enqueue(CallbackHandler(4, owner, event))
    }

    @Subscribe
    fun onEvent(event: ResendOtpHolder) {
        api.resendOtp(event.resendOtp).enqueue(CallbackHandler(5, owner, event))
    }

    @Subscribe
    fun onEvent(event: VerifyOtpRequest) {
        api.verifyOtp(event.verifyOtp).enqueue(CallbackHandler(6, owner, event))
    }

    @Subscribe
    fun onEvent(event: EmailVerificationHolder) {
        api.verifyEmail(event.name).enqueue(CallbackHandler(7, owner, event))
    }

    @Subscribe
    fun onEvent(event: ReceiptRef) {
        api.getPaymentVerificationStatus(event.receiptId, event.receiptCode).enqueue(CallbackHandler(8, owner, event))
    }

    @Subscribe
    fun onEvent(event: AuthRequestEvent) {
        api.requestPaymentVerification(event.methodId, event.securityCode, event.deviceData, event.sdkTransactionId,
            event.sdkAppId, event.sdkReferenceNumber, event.sdkEphemeralPublicKey, event.messageVersion)
            .enqueue(CallbackHandler(9, owner, event))
    }

    @Subscribe
    fun onEvent(event: ReferralCodeHolder) {
        api.applyReferralCode(event.text).enqueue(CallbackHandler(11, owner, event))
    }

    @Subscribe
    fun onEvent(event: UserHolder) {
        api.updateUser(event.user).enqueue(CallbackHandler(12, owner, event))
    }

    @Subscribe
    fun onEvent(event: UserFetchRequest) {
        api.get().enqueue(CallbackHandler(13, owner, event))
    }

    @Subscribe
    fun onEvent(event: VehicleHolder) {
        api.addVehicle(event.vehicle).enqueue(CallbackHandler(16, owner, event))
    }

    /** Saves an edited vehicle: only the fields set on the body go into the map of changes. */
    @Subscribe
    fun onEvent(event: VehicleUpdateHolder) {
        val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
        val updates: Map<String, Any> = gson.fromJson(gson.toJson(event.body), object : TypeToken<Map<String, Any>>() {}.type)
        api.updateVehicle(event.id, updates).enqueue(CallbackHandler(17, owner, event))
    }

    /** Loads the alert settings layout of the alerts screen. */
    @Subscribe
    fun onEvent(event: EmptyMarker) {
        api.getUserConfigLayout().enqueue(ResponseCallback3(26, owner, event) as Callback<List<UserConfig>>)
    }

    /** Looks up the address of a zip code; ResponseCallback3 answers it in its default branch. */
    @Subscribe
    fun onEvent(event: ZipCodeHolder) {
        api.getAddressForm(event.token).enqueue(ResponseCallback3(29, owner, event) as Callback<UserAddress>)
    }

    /** Checks that the document and e-mail are free before registration; 200 means they are. */
    @Subscribe
    fun onEvent(event: ValidateUserRequest) {
        api.validateUser(event.document, event.email).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.code() == 200) {
                    eventBus.post(ValidateUserSuccessEvent(event))
                } else {
                    eventBus.post(ValidateUserErrorEvent(event, response, null))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                eventBus.post(ValidateUserErrorEvent(event, null, t))
            }
        })
    }

    /** Confirms a payment method with the amount charged to the card; 200 answers with the method. */
    @Subscribe
    fun onEvent(event: ValuePaymentRequest) {
        api.verifyPaymentMethod(event.paymentMethodId, event.verifyAmount, event.productId, event.category,
            event.amount, event.installments, event.units).enqueue(object : Callback<PaymentMethod> {
            override fun onResponse(call: Call<PaymentMethod>, response: Response<PaymentMethod>) {
                if (response.code() == 200) {
                    eventBus.post(ProductOrderCreated(event, response.body()))
                } else {
                    eventBus.post(ValuedPaymentProductOrderError(event, response, null))
                }
            }

            override fun onFailure(call: Call<PaymentMethod>, t: Throwable) {
                eventBus.post(ValuedPaymentProductOrderError(event, null, t))
            }
        })
    }

    /** Removes a vehicle from the account; any 2xx reply is a DrainEvent, anything else a VehicleDeleteFailure. */
    @Subscribe
    fun onEvent(event: DeleteVehicleRequest) {
        api.deleteVehicle(event.vehicleId).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    // The removed vehicle leaves the stored ones before the screens rebuild from them.
                    Realm.getDefaultInstance().use { realm ->
                        realm.where(Vehicle::class.java).equalTo("id", event.vehicleId).findFirst()
                            ?.let { realm.executeTransaction(VehicleTransaction(it, 0)) }
                    }
                    eventBus.post(DrainEvent(event, 6))
                } else {
                    eventBus.post(VehicleDeleteFailure(event, response, null))
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                eventBus.post(VehicleDeleteFailure(event, null, t))
            }
        })
    }

    /** Sends the rating that a star of the survey chose (NpsActivity); the reply carries nothing to show. */
    @Subscribe
    fun onEvent(event: StatusCode) {
        api.submitNps(event.code).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {}

            override fun onFailure(call: Call<Void>, t: Throwable) {}
        })
    }

    /** Registers this device's push token with the account; the reply carries nothing to show. */
    @Subscribe
    fun onEvent(event: DeviceInfoHolder) {
        api.registerDevice(event.deviceId, "android", event.appId).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {}

            override fun onFailure(call: Call<Void>, t: Throwable) {}
        })
    }
}
