/*
 * Delivers results from asynchronous Retrofit calls and from an image upload back to the app,
 * using one class that implements both ProgressListener and Retrofit's Callback. The integer type
 * chosen at construction decides which branch of onResponse and onFailure runs and how host and
 * payload are cast. For types 14 to 23 the host is an ActivationController whose bus receives the
 * result events, and some branches also update stored funds or the controller's cached activations
 * before they post. Types 24 to 28 take their bus from a handler held in payload, and any other
 * type is handled as a booking-location lookup.
 */
package app.ui2

import android.app.Activity
import api.*
import app.events.*
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.model.Activation
import br.com.dormerix.zonaazul.model.ActivationFunds
import br.com.dormerix.zonaazul.model.ActivationOptions
import br.com.dormerix.zonaazul.model.AppVersion
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.Message
import br.com.dormerix.zonaazul.model.PublicParkingLogin
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.VehiclePictureBody
import br.com.dormerix.zonaazul.model.booking.BookingLocal
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import network.HttpStatusHelper as ResponseHelper
import net.progress.ProgressListener
import session.SessionStore
import app.callback.DispatchRunnable
import java.io.IOException

/**
 * Shared callback holder; [type] selects which behaviour an instance provides,
 * [host] and [payload] hold the objects that behaviour works on.
 */
class OrderFlow : ProgressListener, ApiCallback<Any?> {
    // (the Glide encoder/decode-listener, paging retry, Guava FutureCallback and Firebase measurement event-interceptor
    // supertypes were library internals; the libraries have their own)
    @JvmField
    val type: Int
    /**
     * Never changes after construction, so an instance answers for one kind of request only; the
     * upload callbacks ignore it and always treat host as an UploadGalleryActivity.
     */
    @JvmField
    var host: Any? = null
    /**
     * Both fields are mutable so they can be filled after the one-argument constructor. Their
     * roles are not fixed: for types 14 to 23 host is the controller and payload the request, but
     * for 24 to 28 host is the request and payload the handler, while type 24 has the controller
     * in host and the handler in payload.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Leaves host and payload null; a callback that fires before they are assigned fails on its
     * first cast, because casting null to a non-null type throws.
     */
    constructor(type: Int) {
        this.type = type
    }

    // (encode, refresh, onDecodeComplete, getEncodeStrategy, onObtainBounds, createRolloutsState, interceptEvent and
    // emit were Glide / paging / Firebase remote config / measurement internals; the libraries have their own)

    override fun onStart() {
    }

    /**
     * Hides both progress indicators, then reads payload as the uploaded picture's string and
     * combines it with the vehicle id and the upload mask position into a VehiclePictureHolder. A
     * null vehicle or mask only yields null fields here.
     */
    override fun onFinish() {
        val activity = host as UploadGalleryActivity
        activity.uploadImageProgressBottomSheet.hide()
        activity.binding.loading.hide()
        activity.pictureRequestId = VehiclePictureHolder(
            activity.vehicle?.id,
            VehiclePictureBody(activity.uploadMask?.position, payload as String?)
        )
        // Posts the same object the activity now holds in pictureRequestId, on the process-wide
        // default bus rather than on a controller's bus.
        EventBus.getDefault().post(activity.pictureRequestId)
    }

    // (persistTriggerUriSources was a Firebase measurement internal)

    override fun onError(throwable: Throwable) {
        // The throwable is not inspected: every upload error shows the same generic string, tagged
        // with the activity's tag.
        val activity = host as UploadGalleryActivity
        ValidationUtils.showError(1, activity, activity.getString(R.string.global_error_message), activity.tag)
    }

    // (onFailure(Throwable) was the Firebase measurement trigger-URI FutureCallback; the library has its own)

    override fun onResponse(call: ApiCall<Any?>?, response: ApiResponse<Any?>) {
        // Some branches test ResponseHelper.statusCode(call, response) and others
        // response.raw().code, so changing how one is read leaves the branches that use the other
        // unaffected.
        when (type) {
            // On 200, funds and the cached activation are updated only when a body exists, but the
            // completed event is posted even with a null body.
            14 -> {
                val request = payload as ActivationCancelHolder
                val controller = host as ActivationController
                val eventBus = controller.bus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activation = response.body() as CompleteActivation?
                    if (activation != null) {
                        SessionStore.updateUserFunds(activation.userFunds)
                        ActivationController.onActivated(controller, activation.id, Activation(activation))
                    }
                    // A sticky post keeps the latest event of this class on the bus, so a screen
                    // that registers later still receives it; the next sticky event of the same
                    // class replaces it.
                    eventBus.postSticky(ActivationCompletedEvent(request, activation))
                } else {
                    eventBus.postSticky(ActivationCancelFailedEvent(request, response, null))
                }
            }
            // The body is taken as an untyped list; an empty body reaches subscribers as null, not
            // as an empty list.
            15 -> {
                val request = payload as HeatMapRequest
                val eventBus = (host as ActivationController).bus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activations = response.body() as List<*>?
                    eventBus.postSticky(HeatMapEvent(request, activations))
                } else {
                    eventBus.postSticky(HeatMapFailure(request, response, null))
                }
            }
            // Uses plain post, not postSticky, so only subscribers registered right now see the
            // result. Example: code 412 gets the fixed limit message, while code 500 passes both
            // checks and gets an error event whose message is null.
            16 -> {
                val request = payload as ActivationOptionsCallback
                val eventBus = (host as ActivationController).bus
                val code = ResponseHelper.statusCode(call, response)
                if (code != 200) {
                    if (code != 412) {
                        eventBus.post(ActivationOptionsErrorEvent(request, response, null, null, 0))
                    } else {
                        eventBus.post(
                            ActivationOptionsErrorEvent(request, response, null, "Excedeu o limite de CADs ativos simultaneamente.", 0)
                        )
                    }
                } else {
                    val options = response.body() as ActivationOptions?
                    eventBus.post(ActivationOptionsEvent(request, options))
                }
            }
            // Works in two stages: the helper status first decides how the controller's cache
            // changes, then the raw HTTP code alone decides which event is posted.
            17 -> {
                val request = payload as ActivationCallback
                val vehicleId = request.vehicleId
                val controller = host as ActivationController
                val app = controller.app
                val eventBus = controller.bus
                val activation: CompleteActivation?
                if (ResponseHelper.statusCode(call, response) != 200) {
                    ActivationController.createActivation(vehicleId, false)
                    activation = null
                } else {
                    activation = response.body() as CompleteActivation?
                    if (activation != null) {
                        ActivationController.updateActivation(vehicleId, Activation(activation))
                    }
                }
                // Each listed code maps to its own fixed user message; any other code, for example
                // 500, falls to else and posts an error event with a null message.
                when (response.raw().code) {
                    200 -> {
                        if (activation != null) {
                            SessionStore.updateUserFunds(activation.userFunds)
                        }
                        // The vehicle id is stored in app preferences only on a 200 answer, never
                        // on any error code.
                        AppUtils.putLong(app, "VEHICLE_SELECTED_ID", vehicleId)
                        eventBus.postSticky(ActivationCreatedEvent(request, activation))
                    }
                    402 -> eventBus.postSticky(
                        ActivationErrorEvent(
                            request, response, null,
                            "Precisa comprar Cad(s) para realizar a ativa\u00e7\u00e3o. Cliente deve solicitar novamente o m\u00e9todo /prepare",
                            0
                        )
                    )
                    404 -> eventBus.postSticky(
                        ActivationErrorEvent(request, response, null, "Ve\u00edculo ou meio de pagamento n\u00e3o encontrado.", 0)
                    )
                    406 -> eventBus.postSticky(
                        ActivationErrorEvent(
                            request, response, null,
                            "Problema para efetuar a transa\u00e7\u00e3o com o cart\u00e3o de cr\u00e9dito.", 0
                        )
                    )
                    409 -> eventBus.postSticky(
                        ActivationErrorEvent(
                            request, response, null,
                            "Ve\u00edculo j\u00e1 possui uma ativa\u00e7\u00e3o em andamento (ativa ou agendada).", 0
                        )
                    )
                    410 -> eventBus.postSticky(
                        ActivationErrorEvent(request, response, null, "Produto n\u00e3o encontrado.", 0)
                    )
                    412 -> eventBus.postSticky(
                        ActivationErrorEvent(request, response, null, "Excedeu o limite de CADs ativos simultaneamente.", 0)
                    )
                    // Saves null under KEY_FINGERPRINT_CODE_VALUE only when the request carried a
                    // tfa value, and this happens before the error event is posted.
                    451 -> {
                        if (request.tfa != null) {
                            AppUtils.saveFingerprintValue(app, null, "KEY_FINGERPRINT_CODE_VALUE")
                        }
                        eventBus.postSticky(
                            ActivationErrorEvent(request, response, null, "Autentica\u00e7\u00e3o n\u00e3o confere.", 0)
                        )
                    }
                    else -> eventBus.postSticky(ActivationErrorEvent(request, response, null, null, 0))
                }
            }
            // The cache entry here is keyed by request.timestamp, whereas the other branches key
            // it by an activation or vehicle id.
            18 -> {
                val request = payload as ActivationLoadHolder
                val controller = host as ActivationController
                val eventBus = controller.bus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activation = response.body() as CompleteActivation?
                    ActivationController.onActivated(controller, request.timestamp, Activation(activation))
                    eventBus.post(ActivationLoadedEvent(request, activation))
                } else {
                    eventBus.post(ActivationLoadFailedEvent(request, response, null))
                }
            }
            // Not sticky; the activation is cached under request.activationId only when a body is
            // present.
            19 -> {
                val request = payload as ActivationUpdateCallback
                val controller = host as ActivationController
                val eventBus = controller.bus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activation = response.body() as CompleteActivation?
                    if (activation != null) {
                        ActivationController.onActivated(controller, request.activationId, Activation(activation))
                    }
                    eventBus.post(CompleteActivationEvent(request, activation))
                } else {
                    eventBus.post(ActivationUpdateFailedEvent(request, response, null))
                }
            }
            // The local named vehicleId actually holds request.activationId, and both
            // setActivationStatus and onActivated are keyed by it.
            20 -> {
                val request = payload as ActivationExtendRequest
                val vehicleId = request.activationId
                val controller = host as ActivationController
                val eventBus = controller.bus
                // Any non-200 status sets the activation status to false before the raw code picks
                // an event, so subscribers see an already-updated status.
                if (ResponseHelper.statusCode(call, response) != 200) {
                    ActivationController.setActivationStatus(vehicleId, false)
                }
                when (response.raw().code) {
                    200 -> {
                        val activation = response.body() as CompleteActivation?
                        if (activation != null) {
                            SessionStore.updateUserFunds(activation.userFunds)
                            ActivationController.onActivated(controller, vehicleId, Activation(activation))
                        }
                        eventBus.postSticky(ActivationExtendedEvent(request, activation))
                    }
                    402 -> eventBus.postSticky(
                        ActivationExtendFailedEvent(
                            request, response, null,
                            "Precisa comprar Cad(s) para realizar a ativa\u00e7\u00e3o. Cliente deve solicitar novamente o m\u00e9todo /prepare",
                            0
                        )
                    )
                    406 -> eventBus.postSticky(
                        ActivationExtendFailedEvent(
                            request, response, null,
                            "Problema para efetuar a transa\u00e7\u00e3o com o cart\u00e3o de cr\u00e9dito.", 0
                        )
                    )
                    // 428 is special to extension and has no counterpart in the creation branch;
                    // codes such as 404 or 409, which creation names, fall to the null-message
                    // else here.
                    428 -> eventBus.postSticky(
                        ActivationExtendFailedEvent(request, response, null, "Ativa\u00e7\u00e3o n\u00e3o pode ser estendida.", 0)
                    )
                    451 -> {
                        if (request.tfa != null) {
                            AppUtils.saveFingerprintValue(controller.app, null, "KEY_FINGERPRINT_CODE_VALUE")
                        }
                        eventBus.postSticky(
                            ActivationExtendFailedEvent(request, response, null, "Autentica\u00e7\u00e3o n\u00e3o confere.", 0)
                        )
                    }
                    else -> eventBus.postSticky(ActivationExtendFailedEvent(request, response, null, null, 0))
                }
            }
            // Success updates stored funds and the cache under request.activationId; failure is
            // reported as ActivationStopFailedEvent, not as a generic error.
            21 -> {
                val request = payload as ActivationFundsCallback
                val controller = host as ActivationController
                val eventBus = controller.bus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activation = response.body() as CompleteActivation?
                    if (activation != null) {
                        SessionStore.updateUserFunds(activation.userFunds)
                        ActivationController.onActivated(controller, request.activationId, Activation(activation))
                    }
                    eventBus.post(CompletedActivationEvent(request, activation))
                } else {
                    eventBus.post(ActivationStopFailedEvent(request, response, null))
                }
            }
            // Only reads the body; it changes no stored state on either outcome.
            22 -> {
                val request = payload as ActivationFundsRequest
                val eventBus = (host as ActivationController).bus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val funds = response.body() as ActivationFunds?
                    eventBus.post(ActivationFundsEvent(request, funds))
                } else {
                    eventBus.post(ErrorEvent(request, response, null))
                }
            }
            // Success posts the raw list; a non-200 status is reported as AddressSearchFailure.
            23 -> {
                val request = payload as VehicleListCallback
                val eventBus = (host as ActivationController).bus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val items = response.body() as List<*>?
                    eventBus.post(ItemsEvent(request, items))
                } else {
                    eventBus.post(AddressSearchFailure(request, response, null))
                }
            }
            // 202 posts the version from the body with the flag false, and 406 reads the version
            // from the error body with the flag true. 204 posts nothing at all, so a subscriber
            // waiting on this request gets no event; any other code posts AppVersionFailure.
            24 -> {
                val appVersionController = host as AppVersionController
                val manager = payload as AppVersionHandler
                val eventBus = manager.eventBus
                val code = response.raw().code
                if (code != 202) {
                    if (code != 204) {
                        if (code != 406) {
                            eventBus.post(AppVersionFailure(appVersionController, response, null))
                        } else {
                            // Only an IOException from the converter is turned into
                            // AppVersionFailure, with a null throwable; any other exception thrown
                            // by convert propagates out of onResponse.
                            try {
                                val version = manager.appVersionService.convert(response.errorBody()) as AppVersion?
                                eventBus.post(AppVersionEvent(appVersionController, version, true))
                            } catch (e: IOException) {
                                eventBus.post(AppVersionFailure(appVersionController, response, null))
                            }
                        }
                    }
                } else {
                    val version = response.body() as AppVersion?
                    eventBus.post(AppVersionEvent(appVersionController, version, false))
                }
            }
            // Only a raw 200 counts as success, and the body is cast to PublicParkingLogin.
            25 -> {
                val loginCallback = host as PublicParkingLoginCallback
                val eventBus = (payload as ParkingApiHandler).eventBus
                if (response.raw().code != 200) {
                    eventBus.post(PublicParkingLoginFailure(loginCallback, response, null))
                } else {
                    val login = response.body() as PublicParkingLogin?
                    eventBus.post(PublicParkingLoginEvent(loginCallback, login))
                }
            }
            26 -> {
                val loginRequest = host as LoginRequest
                // A raw 200 posts the body as User; codes other than 200, 411 and 426 post
                // SignInFailure.
                val eventBus = (payload as ParkingApiHandler).eventBus
                val code = response.raw().code
                // 411 posts a retry failure and 426 the failure that asks for the phone code, so the screen can
                // react differently from a generic login failure.
                if (code != 200) {
                    if (code != 411) {
                        if (code != 426) {
                            eventBus.post(SignInFailure(loginRequest, response, null))
                        } else {
                            eventBus.post(ImageFailure(loginRequest, response, null))
                        }
                    } else {
                        eventBus.post(RetryFailure(loginRequest, response, null))
                    }
                } else {
                    val user = response.body() as User?
                    eventBus.post(UserEvent(loginRequest, user))
                }
            }
            // Success carries no body; the event gets the request holder and the constant 6 as-is.
            27 -> {
                val stringPair = host as PasswordResetCheckHolder
                val eventBus = (payload as ParkingApiHandler).eventBus
                if (response.raw().code != 200) {
                    eventBus.post(PasswordResetCheckFailure(stringPair, response, null))
                } else {
                    eventBus.post(EmptyEvent(stringPair, 6))
                }
            }
            // The message is assigned after the event is built, so MessageEvent's constructor
            // alone never sets it.
            28 -> {
                val stringPairHolder = host as PasswordResetSendHolder
                val eventBus = (payload as ParkingApiHandler).eventBus
                if (response.raw().code != 200) {
                    eventBus.post(ErrorEventBasic(stringPairHolder, response, null))
                } else {
                    val message = response.body() as Message?
                    val messageEvent = MessageEvent(stringPairHolder, 6)
                    messageEvent.message = message
                    eventBus.post(messageEvent)
                }
            }
            else -> {
                // Any type outside 14 to 28, including values below 14, lands here and casts
                // payload to BookingCallback and host to TripEventHandler.
                val bookingCallback = payload as BookingCallback
                val eventBus = (host as TripEventHandler).eventBus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val local = response.body() as BookingLocal?
                    eventBus.post(BookingLocationEvent(bookingCallback, local))
                } else {
                    eventBus.post(BookingLocationFailure(bookingCallback, response, null))
                }
            }
        }
    }

    // (onSuccess and retry were Firebase measurement / paging internals)

    override fun onProgress(vararg integers: Int?) {
        // Only the first vararg value is read; calling with no arguments throws an index
        // exception, and a null first value is skipped without any update.
        val progress = integers[0]
        if (progress != null) {
            // Scale the upload progress to 70% of the bar
            val scaled = (progress * 0.7).toInt()
            // Example: progress 50 becomes (50 * 0.7).toInt() = 35, and toInt truncates, so 99
            // becomes 69 and 100 becomes 70.
            val activity: Activity = host as UploadGalleryActivity
            // The update is handed to the UI thread because progress can arrive from another
            // thread; the activity, the scaled value and 3 go to DispatchRunnable unchanged.
            activity.runOnUiThread(DispatchRunnable(activity, scaled, 3))
        }
    }

    /**
     * Sets all three fields at once, so no assignment step is needed before the request is sent.
     */
    constructor(type: Int, host: Any?, payload: Any?) {
        this.type = type
        this.host = host
        this.payload = payload
    }

    /**
     * The flag is ignored, and payload comes before host here while the other constructor takes
     * host first, so swapping the two arguments breaks every cast at callback time.
     */
    constructor(type: Int, payload: Any?, flag: Boolean, host: Any?) {
        this.type = type
        this.host = host
        this.payload = payload
    }

    // (the measurement, state-counter, connector, remote-config realtime and paging constructors were library internals)

    override fun onFailure(call: ApiCall<Any?>?, t: Throwable?) {
        // Called when no HTTP response arrives: each type posts its failure event with a null
        // response and the throwable. Sticky versus plain posting matches the corresponding
        // onResponse branch.
        when (type) {
            14 -> (host as ActivationController).bus.postSticky(
                ActivationCancelFailedEvent(payload as ActivationCancelHolder, null, t)
            )
            15 -> (host as ActivationController).bus.postSticky(
                HeatMapFailure(payload as HeatMapRequest, null, t)
            )
            16 -> (host as ActivationController).bus.post(
                ActivationOptionsErrorEvent(payload as ActivationOptionsCallback, null, t, null, 0)
            )
            17 -> {
                val controller = host as ActivationController
                val request = payload as ActivationCallback
                // On transport failure the cached activation for the vehicle is set to null,
                // whereas a non-200 response calls createActivation(vehicleId, false) instead.
                ActivationController.updateActivation(request.vehicleId, null)
                controller.bus.postSticky(ActivationErrorEvent(request, null, t, null, 0))
            }
            18 -> (host as ActivationController).bus.post(
                ActivationLoadFailedEvent(payload as ActivationLoadHolder, null, t)
            )
            19 -> (host as ActivationController).bus.post(
                ActivationUpdateFailedEvent(payload as ActivationUpdateCallback, null, t)
            )
            20 -> {
                val controller = host as ActivationController
                val request = payload as ActivationExtendRequest
                // Matches the non-200 path of onResponse, so the status is false after either kind
                // of failure.
                ActivationController.setActivationStatus(request.activationId, false)
                controller.bus.postSticky(ActivationExtendFailedEvent(request, null, t, null, 0))
            }
            21 -> (host as ActivationController).bus.post(
                ActivationStopFailedEvent(payload as ActivationFundsCallback, null, t)
            )
            22 -> (host as ActivationController).bus.post(
                ErrorEvent(payload as ActivationFundsRequest, null, t)
            )
            23 -> (host as ActivationController).bus.post(
                AddressSearchFailure(payload as VehicleListCallback, null, t)
            )
            // The handler in payload supplies the bus and the controller in host becomes the
            // event's source, the same roles as in onResponse.
            24 -> (payload as AppVersionHandler).eventBus.post(
                AppVersionFailure(host as AppVersionController, null, t)
            )
            25 -> (payload as ParkingApiHandler).eventBus.post(
                PublicParkingLoginFailure(host as PublicParkingLoginCallback, null, t)
            )
            // A transport failure always posts SignInFailure, never the retry or phone-code
            // failures that codes 411 and 426 produce.
            26 -> (payload as ParkingApiHandler).eventBus.post(
                SignInFailure(host as LoginRequest, null, t)
            )
            27 -> (payload as ParkingApiHandler).eventBus.post(
                PasswordResetCheckFailure(host as PasswordResetCheckHolder, null, t)
            )
            28 -> (payload as ParkingApiHandler).eventBus.post(
                ErrorEventBasic(host as PasswordResetSendHolder, null, t)
            )
            else -> (host as TripEventHandler).eventBus.post(
                BookingLocationFailure(payload as BookingCallback, null, t)
            )
        }
    }
}
