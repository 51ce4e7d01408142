package app.ui2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import api.*
import appcore.AppInstance
import bitmap.BitmapEncoder
import bitmap.BitmapResource
import bitmap.DecodeListener
import bitmap.RecyclableBufferedStream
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
import com.google.android.gms.internal.measurement.s0_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.common.util.concurrent.FutureCallback
import decode.ExceptionCapturingStream
import engine.Resource
import org.greenrobot.eventbus.EventBus
import exceptions.ConfigClientException
import flow.MutableState
import flow.ReadOnlyState
import flow.StateFlows
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import installations.InstallationsProvider
import interop.ConnectorProvider
import load.EncodeStrategy
import load.Options
import load.ResourceEncoder
import measurement.DelayedTask
import measurement.EventInterceptor
import measurement.MeasurementComponent
import measurement.MeasurementCore
import measurement.MeasurementFlags
import measurement.MeasurementLogger
import measurement.TriggerRegistrar
import measurement.TriggerUri
import network.HttpStatusHelper as ResponseHelper
import paging.PagingController
import paging.RetryListener
import pool.BitmapPool
import net.progress.ProgressListener
import remoteconfig.ConfigCache
import remoteconfig.ConfigContainer
import remoteconfig.ConfigMetadata
import remoteconfig.FetchHandler
import remoteconfig.RealtimeHandler
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsState
import session.SessionManager2 as SessionManager
import ui.ActivityRunnable
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONException

/**
 * Shared callback holder; [type] selects which behaviour an instance provides,
 * [host] and [payload] hold the objects that behaviour works on.
 */
class OrderFlow : ProgressListener, ResourceEncoder, DecodeListener, RetryListener, FutureCallback<Any?>,
    EventInterceptor, ApiCallback<Any?> {
    /**
     * Selects the behaviour: the two onFailure overloads and onResponse branch on it, and each
     * branch casts host and payload to the types that branch expects, so a wrong pairing fails
     * with ClassCastException on first use.
     */
    @JvmField
    val type: Int
    @JvmField
    var host: Any? = null
    @JvmField
    var payload: Any? = null

    /**
     * Leaves host and payload null; only branches that never read them, or callers that assign
     * them afterwards, can use an instance built this way.
     */
    constructor(type: Int) {
        this.type = type
    }

    override fun encode(data: Any?, file: File?, options: Options?): Boolean {
        // The data must be a Resource whose get() returns a BitmapDrawable; the bitmap is wrapped
        // with the pool held in host and handed to the BitmapEncoder in payload.
        val resource = data as Resource
        return (payload as BitmapEncoder).encode(
            BitmapResource((resource.get() as BitmapDrawable).bitmap, host as BitmapPool?), file, options
        )
    }

    override fun refresh() {
        (payload as PagingController).refreshing.set(true)
    }

    override fun onDecodeComplete(bitmap: Bitmap?, pool: BitmapPool) {
        // A failure captured by the stream during decoding is rethrown here so it reaches the
        // caller instead of yielding a partial bitmap.
        val exception = (payload as ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                // The decoded bitmap is returned to the pool before throwing, since the caller
                // never receives it and would otherwise not reuse its memory.
                pool.put(bitmap)
            }
            throw exception
        }
    }

    override fun getEncodeStrategy(options: Options?): EncodeStrategy {
        return EncodeStrategy.TRANSFORMED
    }

    override fun onObtainBounds() {
        val stream = host as RecyclableBufferedStream
        synchronized(stream) {
            // Raising the mark limit to the whole buffer lets the stream be reset to its start
            // after the bounds pass reads ahead; the stream's own lock guards the change against
            // concurrent reads.
            stream.markLimit = stream.buf.size
        }
    }

    @Throws(ConfigClientException::class)
    fun createRolloutsState(container: ConfigContainer): RolloutsState {
        val rolloutMetadata = container.rolloutMetadata
        val templateVersion = container.templateVersion
        val assignments = HashSet<Any?>()
        var i = 0
        while (i < rolloutMetadata.length()) {
            try {
                val rollout = rolloutMetadata.getJSONObject(i)
                val rolloutId = rollout.getString("rolloutId")
                val parameterKeys = rollout.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used, so extra keys are logged and ignored.
                if (parameterKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, parameterKeys
                        )
                    )
                }
                // An empty key array yields an empty parameter key, which is looked up like any
                // other key.
                val parameterKey = parameterKeys.optString(0, "")
                // The active cache is loaded again for every rollout, blocking the calling thread
                // each time.
                val activeConfigs = (host as ConfigCache).loadBlocking()
                var defaultValue: String? = null
                var parameterValue: String?
                if (activeConfigs != null) {
                    // A key absent from the active configs gives null here, sending the lookup on
                    // to the defaults.
                    parameterValue = try {
                        activeConfigs.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    parameterValue = null
                }
                // Fall back to the default configs, then to an empty value
                if (parameterValue == null) {
                    val defaultConfigs = (payload as ConfigCache).loadBlocking()
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    // When neither cache has the key, the value is an empty string, so
                    // parameterValue is never null when stored in the builder.
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                builder.rolloutId = rolloutId
                // A missing variantId throws JSONException, which the catch below turns into
                // ConfigClientException.
                val variantId = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                builder.variantId = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                // Sets bit 0 of the builder's flags alongside the assigned fields; the bit is ORed
                // in so other bits already set are kept.
                builder.setFlags = (builder.setFlags.toInt() or 1).toByte()
                assignments.add(builder.build())
                // The index only advances after a successful entry; a failure leaves the loop
                // through the thrown exception.
                i++
            } catch (e: JSONException) {
                throw ConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        // Assignments are held in a HashSet, so identical ones collapse and their order is not
        // kept.
        return RolloutsState(assignments)
    }

    /**
     * A RemoteException from the forwarded call is logged as a warning and swallowed; if the
     * service has no core, it is dropped silently.
     */
    override fun interceptEvent(timestamp: Long, params: Bundle?, origin: String?, name: String?) {
        try {
            (host as s0_2).a(timestamp, params, origin, name)
        } catch (e: RemoteException) {
            val core = (payload as AppMeasurementDynamiteService).a
            if (core != null) {
                val logger = core.logger
                MeasurementCore.ensureLogger(logger)
                logger.warnLog.log(e, "Event interceptor threw exception")
            }
        }
    }

    /**
     * Pairs the data with a counter one above the current one, so each emission differs from the
     * last even when the data is equal. Starting from Int.MIN_VALUE, the first emit stores
     * MIN_VALUE + 1.
     */
    fun emit(data: Any) {
        val state = host as MutableState
        val pair = Pair(((state.value as Pair<*, *>).first as Number).toInt() + 1, data)
        state.update(null, pair)
    }

    override fun onStart() {
    }

    /**
     * Closes the progress UI first, then builds the picture request from the selected vehicle, the
     * mask position and the uploaded value in payload, and posts it; a null vehicle or mask passes
     * null fields.
     */
    override fun onFinish() {
        val activity = host as UploadGalleryActivity
        activity.uploadImageProgressBottomSheet.dismiss()
        activity.binding.loadingView.hide()
        activity.updatePictureRequest = UpdateVehiclePictureRequest(
            activity.vehicle?.id,
            VehiclePictureBody(activity.uploadMask?.position, payload as String?)
        )
        EventBus.getDefault().post(activity.updatePictureRequest)
    }

    /**
     * Records this trigger's source and timestamp, then writes all known sources as two parallel
     * arrays so index i of each belongs to the same source.
     */
    fun persistTriggerUriSources() {
        val core = (payload as TriggerRegistrar).core as MeasurementCore
        val prefs = core.prefs
        MeasurementCore.ensurePrefs(prefs)
        val sources = prefs.triggerUriSources()
        val trigger = host as TriggerUri
        // A source already present has its timestamp replaced, keeping one entry per source.
        sources.put(trigger.source, trigger.timestamp)
        val prefsToSave = core.prefs
        MeasurementCore.ensurePrefs(prefsToSave)
        val uriSources = IntArray(sources.size())
        val uriTimestamps = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            uriSources[i] = sources.keyAt(i)
            uriTimestamps[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", uriSources)
        bundle.putLongArray("uriTimestamps", uriTimestamps)
        prefsToSave.uriSourcesPref.save(bundle)
    }

    override fun onError(throwable: Throwable) {
        ValidationUtils.showError(host as UploadGalleryActivity, null)
    }

    /**
     * Clears the registering flag first so a later registration can start, then decides whether to
     * retry now, retry with growing delay, or drop the URI.
     */
    override fun onFailure(t: Throwable) {
        val trigger = host as TriggerUri
        val registrar = payload as TriggerRegistrar
        registrar.checkOnWorkerThread()
        registrar.registering = false
        val core = registrar.core as MeasurementCore
        val config = core.config
        val logger = core.logger
        val classifyErrors = config.getBoolean(null, MeasurementFlags.TRIGGER_URI_ERROR_HANDLING)
        // 1: retriable, 2: may retry with backoff, 3: drop the URI
        var outcome = 2
        if (classifyErrors) {
            val message = t.message
            registrar.backgroundRestricted = false
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or a
                // ServiceUnavailableException count as retriable; a SecurityException whose
                // message does not end with READ_DEVICE_CONFIG drops the URI; anything else keeps
                // the default.
                if (t !is IllegalStateException && !message.contains("garbage collected")
                    && t.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (t is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        outcome = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        // Marks that the failure came from a background restriction; it was reset
                        // to false above so it reflects only this error.
                        registrar.backgroundRestricted = true
                    }
                    outcome = 1
                }
            }
        }
        when (outcome) {
            1 -> {
                MeasurementCore.ensureLogger(logger)
                logger.warnLog.log(
                    MeasurementLogger.wrap(core.appInfo().appId()), MeasurementLogger.wrap(t.toString()),
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
                )
                // A retriable error resets the backoff and requeues the trigger without scheduling
                // a retry here.
                registrar.backoffSeconds = 1
                registrar.pendingTriggers().add(trigger)
            }
            2 -> {
                registrar.pendingTriggers().add(trigger)
                // Once the backoff exceeds the configured maximum, it is reset to 1 and no retry
                // is scheduled; the trigger stays queued.
                if (registrar.backoffSeconds > (MeasurementFlags.TRIGGER_URI_MAX_BACKOFF.get(null) as Int)) {
                    registrar.backoffSeconds = 1
                    MeasurementCore.ensureLogger(logger)
                    logger.warnLog.log(
                        MeasurementLogger.wrap(core.appInfo().appId()), MeasurementLogger.wrap(t.toString()),
                        "registerTriggerAsync failed. May try later. App ID, throwable"
                    )
                    return
                }
                MeasurementCore.ensureLogger(logger)
                logger.warnLog.log(
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    MeasurementLogger.wrap(core.appInfo().appId()),
                    MeasurementLogger.wrap(registrar.backoffSeconds.toString()),
                    MeasurementLogger.wrap(t.toString())
                )
                // The delay uses the backoff before it is doubled, so successive failures wait 1,
                // 2, 4, 8 seconds and so on until the maximum is passed.
                val delaySeconds = registrar.backoffSeconds
                if (registrar.retryTask == null) {
                    // The retry task is created once and reused, so rescheduling replaces the
                    // pending delay rather than adding tasks.
                    registrar.retryTask = DelayedTask(registrar, core, 1)
                }
                registrar.retryTask!!.schedule(delaySeconds * 1000L)
                val backoff = registrar.backoffSeconds
                registrar.backoffSeconds = backoff + backoff
            }
            else -> {
                MeasurementCore.ensureLogger(logger)
                logger.errorLog.log(
                    MeasurementLogger.wrap(core.appInfo().appId()), t,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                // A dropped URI is still recorded as handled, the backoff reset, and the next
                // queued trigger started so the queue keeps moving.
                persistTriggerUriSources()
                registrar.backoffSeconds = 1
                registrar.registerNext()
            }
        }
    }

    override fun onResponse(call: ApiCall<Any?>?, response: ApiResponse<Any?>) {
        when (type) {
            14 -> {
                val request = payload as ActivationUpdateRequest
                val controller = host as ActivationController
                val eventBus = controller.eventBus
                // A 200 with an empty body still posts the updated event, with a null activation;
                // only a non-null body updates funds and the cache.
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activation = response.body as CompleteActivation?
                    if (activation != null) {
                        SessionManager.updateUserFunds(activation.userFunds)
                        ActivationController.cacheActivation(controller, activation.id, Activation(activation))
                    }
                    eventBus.postSticky(ActivationUpdatedEvent(request, activation))
                } else {
                    eventBus.postSticky(ActivationUpdateFailure(request, response, null))
                }
            }
            15 -> {
                val request = payload as ActivationListRequest
                val eventBus = (host as ActivationController).eventBus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activations = response.body as List<*>?
                    eventBus.postSticky(ActivationListEvent(request, activations))
                } else {
                    eventBus.postSticky(ActivationListFailure(request, response, null))
                }
            }
            16 -> {
                val request = payload as ActivationOptionsRequest
                val eventBus = (host as ActivationController).eventBus
                val code = ResponseHelper.statusCode(call, response)
                if (code != 200) {
                    // 412 carries a fixed message about exceeding the limit of active items; other
                    // non-200 codes carry none.
                    if (code != 412) {
                        eventBus.post(ActivationOptionsFailure(request, response, null, null, 0))
                    } else {
                        eventBus.post(
                            ActivationOptionsFailure(request, response, null, "Excedeu o limite de CADs ativos simultaneamente.", 0)
                        )
                    }
                } else {
                    val options = response.body as ActivationOptions?
                    eventBus.post(ActivationOptionsEvent(request, options))
                }
            }
            17 -> {
                val request = payload as CreateActivationRequest
                val vehicleId = request.vehicleId
                val controller = host as ActivationController
                val app = controller.app
                val eventBus = controller.eventBus
                val activation: CompleteActivation?
                if (ResponseHelper.statusCode(call, response) != 200) {
                    ActivationController.setActivationPending(vehicleId, false)
                    activation = null
                } else {
                    activation = response.body as CompleteActivation?
                    if (activation != null) {
                        ActivationController.storeActivation(vehicleId, Activation(activation))
                    }
                }
                // The message is chosen from the raw HTTP code, which may differ from the status
                // computed above; each known failure code maps to a fixed user-facing message.
                when (response.raw().code) {
                    200 -> {
                        if (activation != null) {
                            SessionManager.updateUserFunds(activation.userFunds)
                        }
                        // On success the activated vehicle is remembered as the selected one.
                        AppUtils.putLong(app, "VEHICLE_SELECTED_ID", vehicleId)
                        eventBus.postSticky(ActivationCreatedEvent(request, activation))
                    }
                    402 -> eventBus.postSticky(
                        CreateActivationFailure(
                            request, response, null,
                            "Precisa comprar Cad(s) para realizar a ativa\u00e7\u00e3o. Cliente deve solicitar novamente o m\u00e9todo /prepare",
                            0
                        )
                    )
                    404 -> eventBus.postSticky(
                        CreateActivationFailure(request, response, null, "Ve\u00edculo ou meio de pagamento n\u00e3o encontrado.", 0)
                    )
                    406 -> eventBus.postSticky(
                        CreateActivationFailure(
                            request, response, null,
                            "Problema para efetuar a transa\u00e7\u00e3o com o cart\u00e3o de cr\u00e9dito.", 0
                        )
                    )
                    409 -> eventBus.postSticky(
                        CreateActivationFailure(
                            request, response, null,
                            "Ve\u00edculo j\u00e1 possui uma ativa\u00e7\u00e3o em andamento (ativa ou agendada).", 0
                        )
                    )
                    410 -> eventBus.postSticky(
                        CreateActivationFailure(request, response, null, "Produto n\u00e3o encontrado.", 0)
                    )
                    412 -> eventBus.postSticky(
                        CreateActivationFailure(request, response, null, "Excedeu o limite de CADs ativos simultaneamente.", 0)
                    )
                    451 -> {
                        if (request.authCode != null) {
                            // On an authentication mismatch a stored fingerprint code is cleared,
                            // but only when this request used one.
                            AppUtils.saveFingerprintValue(app, null, "KEY_FINGERPRINT_CODE_VALUE")
                        }
                        eventBus.postSticky(
                            CreateActivationFailure(request, response, null, "Autentica\u00e7\u00e3o n\u00e3o confere.", 0)
                        )
                    }
                    else -> eventBus.postSticky(CreateActivationFailure(request, response, null, null, 0))
                }
            }
            18 -> {
                val request = payload as ActivationDetailsRequest
                val controller = host as ActivationController
                val eventBus = controller.eventBus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activation = response.body as CompleteActivation?
                    ActivationController.cacheActivation(controller, request.vehicleId, Activation(activation))
                    eventBus.post(ActivationDetailsEvent(request, activation))
                } else {
                    eventBus.post(ActivationDetailsFailure(request, response, null))
                }
            }
            19 -> {
                val request = payload as ActivationStatusRequest
                val controller = host as ActivationController
                val eventBus = controller.eventBus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activation = response.body as CompleteActivation?
                    if (activation != null) {
                        ActivationController.cacheActivation(controller, request.vehicleId, Activation(activation))
                    }
                    eventBus.post(ActivationStatusEvent(request, activation))
                } else {
                    eventBus.post(ActivationStatusFailure(request, response, null))
                }
            }
            20 -> {
                val request = payload as ExtendActivationRequest
                val vehicleId = request.vehicleId
                val controller = host as ActivationController
                val eventBus = controller.eventBus
                // Any non-200 clears the extension pending flag before the error event is posted.
                if (ResponseHelper.statusCode(call, response) != 200) {
                    ActivationController.setExtensionPending(vehicleId, false)
                }
                when (response.raw().code) {
                    200 -> {
                        val activation = response.body as CompleteActivation?
                        if (activation != null) {
                            SessionManager.updateUserFunds(activation.userFunds)
                            ActivationController.cacheActivation(controller, vehicleId, Activation(activation))
                        }
                        eventBus.postSticky(ActivationCompletedEvent(request, activation))
                    }
                    402 -> eventBus.postSticky(
                        RequestError(
                            request, response, null,
                            "Precisa comprar Cad(s) para realizar a ativa\u00e7\u00e3o. Cliente deve solicitar novamente o m\u00e9todo /prepare",
                            0
                        )
                    )
                    406 -> eventBus.postSticky(
                        RequestError(
                            request, response, null,
                            "Problema para efetuar a transa\u00e7\u00e3o com o cart\u00e3o de cr\u00e9dito.", 0
                        )
                    )
                    428 -> eventBus.postSticky(
                        RequestError(request, response, null, "Ativa\u00e7\u00e3o n\u00e3o pode ser estendida.", 0)
                    )
                    451 -> {
                        if (request.authCode != null) {
                            AppUtils.saveFingerprintValue(controller.app, null, "KEY_FINGERPRINT_CODE_VALUE")
                        }
                        eventBus.postSticky(
                            RequestError(request, response, null, "Autentica\u00e7\u00e3o n\u00e3o confere.", 0)
                        )
                    }
                    else -> eventBus.postSticky(RequestError(request, response, null, null, 0))
                }
            }
            21 -> {
                val request = payload as ActivationFundsCallback
                val controller = host as ActivationController
                val eventBus = controller.eventBus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val activation = response.body as CompleteActivation?
                    if (activation != null) {
                        SessionManager.updateUserFunds(activation.userFunds)
                        ActivationController.cacheActivation(controller, request.vehicleId, Activation(activation))
                    }
                    eventBus.post(CompletedActivationEvent(request, activation))
                } else {
                    eventBus.post(CompletedActivationFailure(request, response, null))
                }
            }
            22 -> {
                val request = payload as ActivationFundsRequest
                val eventBus = (host as ActivationController).eventBus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val funds = response.body as ActivationFunds?
                    eventBus.post(ActivationFundsEvent(request, funds))
                } else {
                    eventBus.post(ErrorEvent(request, response, null))
                }
            }
            23 -> {
                val request = payload as VehicleListCallback
                val eventBus = (host as ActivationController).eventBus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val items = response.body as List<*>?
                    eventBus.post(ItemsEvent(request, items))
                } else {
                    eventBus.post(ItemsFailure(request, response, null))
                }
            }
            24 -> {
                val appVersionController = host as AppVersionController
                val manager = payload as AppVersionManager
                val eventBus = manager.eventBus
                val code = response.raw().code
                // 202 carries a version in the body; 406 carries one in the error body and is
                // posted with the flag set; 204 posts nothing; other codes post a failure.
                if (code != 202) {
                    if (code != 204) {
                        if (code != 406) {
                            eventBus.post(AppVersionFailure(appVersionController, response, null))
                        } else {
                            try {
                                // If the error body cannot be converted, the outcome falls back to
                                // a plain failure.
                                val version = manager.appVersionService.convert(response.errorBody) as AppVersion?
                                eventBus.post(AppVersionEvent(appVersionController, version, true))
                            } catch (e: IOException) {
                                eventBus.post(AppVersionFailure(appVersionController, response, null))
                            }
                        }
                    }
                } else {
                    val version = response.body as AppVersion?
                    eventBus.post(AppVersionEvent(appVersionController, version, false))
                }
            }
            25 -> {
                val loginCallback = host as PublicParkingLoginCallback
                val eventBus = (payload as LoginController).eventBus
                if (response.raw().code != 200) {
                    eventBus.post(PublicParkingLoginFailure(loginCallback, response, null))
                } else {
                    val login = response.body as PublicParkingLogin?
                    eventBus.post(PublicParkingLoginEvent(loginCallback, login))
                }
            }
            26 -> {
                val loginRequest = host as LoginRequest
                val eventBus = (payload as LoginController).eventBus
                val code = response.raw().code
                // 411 posts a retry failure and 426 an upgrade-required failure, so the screen can
                // react differently from a generic login failure.
                if (code != 200) {
                    if (code != 411) {
                        if (code != 426) {
                            eventBus.post(LoginFailure(loginRequest, response, null))
                        } else {
                            eventBus.post(UpgradeRequiredFailure(loginRequest, response, null))
                        }
                    } else {
                        eventBus.post(RetryFailure(loginRequest, response, null))
                    }
                } else {
                    val user = response.body as User?
                    eventBus.post(UserEvent(loginRequest, user))
                }
            }
            27 -> {
                val stringPair = host as StringPair
                val eventBus = (payload as LoginController).eventBus
                if (response.raw().code != 200) {
                    eventBus.post(ErrorEventEighteenth(stringPair, response, null))
                } else {
                    eventBus.post(EmptyEvent(stringPair, 6))
                }
            }
            28 -> {
                val stringPairHolder = host as StringPairHolder
                val eventBus = (payload as LoginController).eventBus
                if (response.raw().code != 200) {
                    eventBus.post(ErrorEventBasic(stringPairHolder, response, null))
                } else {
                    val message = response.body as Message?
                    val messageEvent = MessageEvent(stringPairHolder, 6)
                    messageEvent.message = message
                    eventBus.post(messageEvent)
                }
            }
            else -> {
                // Every type not listed above is treated as a booking-location request, so an
                // unexpected type fails on these casts.
                val bookingCallback = payload as BookingCallback
                val eventBus = (host as TripEventHandler).eventBus
                if (ResponseHelper.statusCode(call, response) == 200) {
                    val local = response.body as BookingLocal?
                    eventBus.post(BookingLocationEvent(bookingCallback, local))
                } else {
                    eventBus.post(BookingLocationFailure(bookingCallback, response, null))
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val registrar = payload as TriggerRegistrar
        registrar.checkOnWorkerThread()
        // The source is recorded before the state is reset, then the next queued trigger starts.
        persistTriggerUriSources()
        registrar.registering = false
        registrar.backoffSeconds = 1
        val logger = (registrar.core as MeasurementCore).logger
        MeasurementCore.ensureLogger(logger)
        logger.verboseLog.log((host as TriggerUri).uri, "Successfully registered trigger URI")
        registrar.registerNext()
    }

    override fun retry() {
        (host as OrderFlow).emit(Unit)
    }

    override fun onProgress(vararg integers: Int?) {
        // Only the first value is read; an empty call throws.
        val progress = integers[0]
        if (progress != null) {
            // Scale the upload progress to 70% of the bar
            val scaled = (progress * 0.7).toInt()
            val activity: Activity = host as UploadGalleryActivity
            activity.runOnUiThread(ActivityRunnable(activity, scaled, 3))
        }
    }

    constructor(type: Int, host: Any?, payload: Any?) {
        this.type = type
        this.host = host
        this.payload = payload
    }

    /**
     * The flag only selects this overload, with host and payload in swapped order; it is not
     * stored.
     */
    constructor(type: Int, payload: Any?, flag: Boolean, host: Any?) {
        this.type = type
        this.host = host
        this.payload = payload
    }

    constructor(component: MeasurementComponent) {
        type = 11
        payload = component
    }

    constructor() {
        type = 7
        // The counter starts at Int.MIN_VALUE so emit can increment many times before overflowing;
        // payload exposes the same state read-only.
        val state = StateFlows.mutable(Pair<Int, Any?>(Int.MIN_VALUE, null)) as MutableState
        host = state
        payload = ReadOnlyState(state, 6)
    }

    constructor(connectorProvider: ConnectorProvider) {
        type = 4
        // The map is synchronized so concurrent callers can share it.
        payload = Collections.synchronizedMap(HashMap<Any?, Any?>())
        host = connectorProvider
    }

    constructor(
        app: AppInstance,
        installations: InstallationsProvider,
        fetchHandler: FetchHandler,
        activatedCache: ConfigCache,
        context: Context,
        namespace: String,
        metadata: ConfigMetadata,
        executor: ScheduledExecutorService
    ) {
        type = 3
        // The same listener set is held here and passed to the realtime handler, so listeners
        // added through host are seen by the handler.
        val listeners = LinkedHashSet<Any?>()
        host = listeners
        payload = RealtimeHandler(app, installations, fetchHandler, activatedCache, context, namespace, listeners, metadata, executor)
    }

    constructor(controller: PagingController, retryEventBus: OrderFlow) {
        type = 8
        payload = controller
        host = retryEventBus
    }

    /**
     * Transport failures post the same failure events as a bad response, with a null response and
     * the throwable.
     */
    override fun onFailure(call: ApiCall<Any?>?, t: Throwable?) {
        when (type) {
            14 -> (host as ActivationController).eventBus.postSticky(
                ActivationUpdateFailure(payload as ActivationUpdateRequest, null, t)
            )
            15 -> (host as ActivationController).eventBus.postSticky(
                ActivationListFailure(payload as ActivationListRequest, null, t)
            )
            16 -> (host as ActivationController).eventBus.post(
                ActivationOptionsFailure(payload as ActivationOptionsRequest, null, t, null, 0)
            )
            17 -> {
                val controller = host as ActivationController
                val request = payload as CreateActivationRequest
                // Clears the stored activation for the vehicle so a failed create leaves no stale
                // entry.
                ActivationController.storeActivation(request.vehicleId, null)
                controller.eventBus.postSticky(CreateActivationFailure(request, null, t, null, 0))
            }
            18 -> (host as ActivationController).eventBus.post(
                ActivationDetailsFailure(payload as ActivationDetailsRequest, null, t)
            )
            19 -> (host as ActivationController).eventBus.post(
                ActivationStatusFailure(payload as ActivationStatusRequest, null, t)
            )
            20 -> {
                val controller = host as ActivationController
                val request = payload as ExtendActivationRequest
                // As with an error response, the pending extension flag is cleared before
                // reporting.
                ActivationController.setExtensionPending(request.vehicleId, false)
                controller.eventBus.postSticky(RequestError(request, null, t, null, 0))
            }
            21 -> (host as ActivationController).eventBus.postSticky(
                CompletedActivationFailure(payload as ActivationFundsCallback, null, t)
            )
            22 -> (host as ActivationController).eventBus.post(
                ErrorEvent(payload as ActivationFundsRequest, null, t)
            )
            23 -> (host as ActivationController).eventBus.post(
                ItemsFailure(payload as VehicleListCallback, null, t)
            )
            24 -> (payload as AppVersionManager).eventBus.post(
                AppVersionFailure(host as AppVersionController, null, t)
            )
            25 -> (payload as LoginController).eventBus.post(
                PublicParkingLoginFailure(host as PublicParkingLoginCallback, null, t)
            )
            26 -> (payload as LoginController).eventBus.post(
                LoginFailure(host as LoginRequest, null, t)
            )
            27 -> (payload as LoginController).eventBus.post(
                ErrorEventEighteenth(host as StringPair, null, t)
            )
            28 -> (payload as LoginController).eventBus.post(
                ErrorEventBasic(host as StringPairHolder, null, t)
            )
            else -> (host as TripEventHandler).eventBus.post(
                BookingLocationFailure(payload as BookingCallback, null, t)
            )
        }
    }
}
