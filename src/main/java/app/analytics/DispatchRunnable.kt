package app.analytics

import app.account.handlers.NameProperty
import app.analytics2.DialogFactory
import app.callback.BarColorSpec
import app.callback.FuelingScreens
import app.callback.LayoutSession
import app.dispatch3.ClickHandler
import app.tasks.CameraLensSelector
import app.tasks.CameraPreviewBuilder
import app.tasks.CameraSurfaceRequest
import app.util.ListenerSet
import app.util.messages.AlertDialogHelper
import app.version.SheetDismissListener
import app.work2.ActionLambda
import app.work2.BrandNames
import app.work2.ListenerRegistry
import app.work2.RegistryEvent
import app.work2.WorkManagerCore
import app.work2.WorkRunBuilder
import app.work2.WorkSpecLookup
import app.valtanex.BaseFormActivity

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Pair
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.camera.view.PreviewView
import androidx.work.impl.WorkDatabase

import asyncresult.ResultFuture
import atd.e.ChallengeResultCancelled
import audio.AudioOutput
import bookingcommon.AnalyticsBundles

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.activity.user.AccountUserActivity
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.dormerix.zonaazul.utils.SecurityUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.HtmlTextSetter
import br.com.jalravo.bhz.R
import br.com.jalravo.typeform.Field
import br.com.jalravo.typeform.InitializationResult
import br.com.jalravo.typeform.InitializationResultStatus
import br.com.jalravo.typeform.Typeform

import cameraprovider.CameraProviderHandle
import capture.CaptureRequestListener
import capture.CaptureRequestTracker
import collect.ListBuilder
import collect.MediaItemList

import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.a.I

import configdata.RemoteConfigSnapshot
import connector.AnalyticsBridge
import connector.AnalyticsBridgeImpl
import coroutinekit.CoroutineHelper
import emoji.FontMetadataLoader
import emoji.FontRequestConfig
import emoji.LoadCallbackAdapter
import emoji.MetadataLoader
import org.greenrobot.eventbus.EventBus as AppEventBus
import futures.FutureHolder
import helpers.CameraLogger
import app.support.DatabaseRunner
import helpers.EmojiLoadCallback
import helpers.FontProviderLookup
import helpers.WorkSpecs
import httpcall.CallCallback
import httpcall.CallbackForwarder
import retrofit2.Response
import httpcall.ExecutorCall
import inject.LazyProvider

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import mediaqueue.CircleColorSelector
import mediasource.MediaPeriodKey
import mediasource.TripSearchEvent
import perfmodel.PerfApplicationState
import perfsession.SessionSnapshot
import personalization.PersonalizationListener
import playback.PlaybackEngine
import app.events.LoginRequest
import resultdispatch.KeyedObserverEntry
import resultdispatch.ResultDispatcher
import shared.CameraHost
import shared.ResultRelay
import taskutil.TaskCompletionHandler
import transport.MetricTransport
import workcore.FutureLauncher
import workcore.WorkLogger
import workmodel.WorkDefinition
import workops.WorkCanceller

/** Runs one of several deferred actions, chosen by [kind], on the three captured arguments. */
class DispatchRunnable(
    val `first`: Any?,
    val `second`: Any?,
    val `kind`: Int,
    val `third`: Any?
) : Runnable {
    /**
     * kind selects the branch. Each branch casts first, second and third to its own types, so a
     * mismatched combination throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val balanceComponents = first as BalanceComponents
                val surface = second as CameraSurfaceRequest
                val binder = third as LazyRowContent
                val surfaceView = balanceComponents.surfaceCallback
                // Drops any earlier request before this one is handled.
                surfaceView.clearRequest()
                // A detach was flagged before this request arrived. The flag is reset once, and
                // the request is declined and its cancellation completed.
                if (surfaceView.detached) {
                    surfaceView.detached = false
                    surface.decline()
                    surface.cancellationCompleter.complete(null)
                } else {
                    surfaceView.request = surface
                    surfaceView.listener = binder
                    val size = surface.resolution
                    surfaceView.targetSize = size
                    // Cleared for the new request before tryToComplete is tried.
                    surfaceView.surfaceReady = false
                    if (!surfaceView.tryToComplete()) {
                        CameraLogger.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        // setFixedSize makes the holder produce a surface at the requested
                        // resolution. Completion waits for that surface.
                        surfaceView.owner.surfaceView.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            1 -> {
                val listenerRegistry = first as ListenerRegistry
                val futureHolder = second as FutureHolder
                val brandNames = third as BrandNames
                // This starts as true, so an interrupted or failed future still reports reschedule
                // = true.
                var reschedule = true
                try {
                    reschedule = futureHolder.future.get() as Boolean
                } catch (e: InterruptedException) {
                    // Ignore
                } catch (e: ExecutionException) {
                }
                synchronized(listenerRegistry.lock) {
                    val key = WorkSpecs.generationalId(brandNames.definition)
                    val workSpecId = key.workSpecId
                    val instances = listenerRegistry.findWorker(workSpecId)
                    // This is an identity check. The entry is removed only if it is still this
                    // run, so a newer run registered for the same id stays.
                    if (instances === brandNames) {
                        listenerRegistry.removeWorker(workSpecId)
                    }
                    val registryListener = WorkLogger.get()
                    val name = ListenerRegistry.logTag
                    registryListener.debug(
                        name,
                        ListenerRegistry::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + reschedule
                    )
                    val listeners = listenerRegistry.executionListeners
                    // Listeners are called while the lock is still held.
                    for (listener in listeners) {
                        listener.onExecuted(key, reschedule)
                    }
                }
            }
            2 -> {
                val bankDropdown = first as BankDropdown
                val registryEvent = second as RegistryEvent
                val clickHandler = third as ClickHandler?
                val listenerRegistry1 = bankDropdown.registry as ListenerRegistry
                val registryKey = registryEvent.workId
                val str = registryKey.workSpecId
                val emptyList = ArrayList<String>()
                val list = emptyList
                val workDefinition =
                    listenerRegistry1.database.n(WorkSpecLookup(listenerRegistry1, list, 0, str)) as WorkDefinition?
                if (workDefinition == null) {
                    WorkLogger.get().warning(ListenerRegistry.logTag, "Didn't find WorkSpec for id " + registryKey)
                    listenerRegistry1.reportNotExecuted(registryKey)
                } else {
                    val lock = listenerRegistry1.lock
                    synchronized(lock) {
                        var chooseAvailableRaw = true
                        // The enclosing block already holds this lock. JVM monitors are reentrant,
                        // so this inner block does not deadlock.
                        synchronized(listenerRegistry1.lock) {
                            if (listenerRegistry1.findWorker(str) != null) {
                                chooseAvailableRaw = true
                            } else {
                                chooseAvailableRaw = false
                            }
                        }
                        // A worker is already running for this id. workRuns is filled together
                        // with runningWorkers further down, so the set exists and holds at least
                        // the event that started that worker.
                        if (chooseAvailableRaw) {
                            val set = listenerRegistry1.workRuns.get(str)!!
                            // A matching generation means this event joins the running worker's
                            // set instead of starting another. Any other generation is reported as
                            // not executed.
                            if (set.iterator().next().workId.generation == registryKey.generation) {
                                set.add(registryEvent)
                                WorkLogger.get().debug(
                                    ListenerRegistry.logTag,
                                    "Work " + registryKey + " is already enqueued for processing"
                                )
                            } else {
                                listenerRegistry1.reportNotExecuted(registryKey)
                            }
                            // Returning inside the lock also skips the "processing" log below.
                            return
                        } else if (workDefinition.generation != registryKey.generation) {
                            listenerRegistry1.reportNotExecuted(registryKey)
                            return
                        } else {
                            val context = listenerRegistry1.appContext
                            val workDatabase = listenerRegistry1.configuration
                            val taskExecutor = listenerRegistry1.taskExecutor
                            val scheduler = listenerRegistry1.database
                            val workerFactory =
                                WorkRunBuilder(context, workDatabase, taskExecutor, listenerRegistry1, scheduler, workDefinition, list)
                            if (clickHandler != null) {
                                workerFactory.extras = clickHandler
                            }
                            val container = BrandNames(workerFactory)
                            val returnTask = FutureLauncher.launch(
                                container.executor.dispatcher.plus(CoroutineHelper.newJob()),
                                ActionLambda(container, null, 1)
                            )
                            // Kind 1 of this class runs on the main executor when the launched
                            // future completes, and it unregisters the worker.
                            val lambda = DispatchRunnable(listenerRegistry1, returnTask, 1, container)
                            val taskExecutor2 = listenerRegistry1.taskExecutor.mainExecutor
                            returnTask.future.addListener(lambda, taskExecutor2)
                            // Both maps are written under the lock in the same step. The
                            // already-running branch above relies on this.
                            listenerRegistry1.runningWorkers.put(str, container)
                            val newSet = HashSet<RegistryEvent>()
                            newSet.add(registryEvent)
                            listenerRegistry1.workRuns.put(str, newSet)
                        }
                    }
                    val registryListener2 = WorkLogger.get()
                    val name2 = ListenerRegistry.logTag
                    registryListener2.debug(
                        name2,
                        ListenerRegistry::class.java.simpleName + ": processing " + registryKey
                    )
                }
            }
            3 -> {
                val parent = first as ViewGroup
                val child = second as View?
                val lifecycle = third as androidx.fragment.app.f_2
                // Finishes the view transition on child before the next call.
                parent.endViewTransition(child)
                lifecycle.c.a.c(lifecycle)
            }
            4 -> {
                val p0 = first as androidx.fragment.app.k2_2
                val p1 = second as androidx.fragment.app.k2_2
                val p2 = third as androidx.fragment.app.p_2
                androidx.fragment.app.y1_2.a(
                    p0.c, p1.c, p2.o,
                    p2.n,
                )
            }
            5 -> {
                ChallengeResultCancelled.b(
                    first as ChallengeResultCancelled,
                    second as String,
                    third as WeakReference<*>
                )
            }
            6 -> {
                val accountUserActivity = first as AccountUserActivity
                val str1 = second as String
                val str2 = third as String
                val b = accountUserActivity.isRegister.value as Boolean
                // When not registering, the fingerprint value stored under a key ending in str1 is
                // overwritten with null.
                if (!b) {
                    val provider = SecurityUtils.keyStoreProvider
                    AppUtils.saveFingerprintValue(
                        accountUserActivity,
                        null,
                        "KEY_FINGERPRINT_DOCUMENT_CREDENTIALS_$str1"
                    )
                } else {
                    val name = NameProperty.instance
                    accountUserActivity.getViewModel().setProperty(str1, name)
                    accountUserActivity.onBeforeLogin()
                    val user = accountUserActivity.user
                    val str3 = user?.socialProvider
                    val str4 = user?.token
                    val email = user?.email
                    val document = user?.document
                    // These fields come from user and are null when there is no user. str2 goes in
                    // the fifth slot.
                    val loginRequest = LoginRequest(
                        str3,
                        str4,
                        email,
                        document,
                        str2,
                        null,
                        null,
                        null
                    )
                    accountUserActivity.loginRequest = loginRequest
                    AppEventBus.getDefault().post(accountUserActivity.loginRequest)
                }
            }
            7 -> {
                val container2 = first as CaptureRequestTracker
                val lambda2 = second as CaptureRequestListener
                val continuation = third as com.google.common.util.concurrent.c0_2
                val tag = "RequestMonitor"
                Log.d(tag, "RequestListener $lambda2 done $container2")
                val list2 = container2.pendingRequests as MutableList<com.google.common.util.concurrent.c0_2>
                // The finished future is removed from the tracker's pending list.
                list2.remove(continuation)
            }
            8 -> {
                render.SurfaceAttachHelper.attach(
                    first as render.SurfaceAttachHelper,
                    second as SurfaceView,
                    third as BillingDayClickLambda
                )
            }
            9 -> {
                val messagingService = first as com.google.firebase.messaging.f_2
                val intent = second as Intent
                val completionHandler = third as TaskCompletionHandler
                try {
                    messagingService.handleIntent(intent)
                } finally {
                    completionHandler.complete(null)
                }
            }
            10 -> {
                val preCheckout = first as InsurerPreCheckout?
                val quoteActivity = second as InsurerQuoteActivity
                val smallQuote = third as InsuranceQuote
                // With a pre-checkout, payment starts on the web. Otherwise the quote is selected
                // with no pre-checkout.
                if (preCheckout != null) {
                    quoteActivity.preCheckout.value = preCheckout
                    quoteActivity.startWebPayment(preCheckout.webPaymentInfo)
                } else {
                    quoteActivity.onQuoteSelected(smallQuote, null)
                }
            }
            11 -> {
                val spec = first as BarColorSpec
                val builder = second as ListBuilder
                val id = third as MediaPeriodKey?
                val playbackEngine = spec.engine
                val items = builder.build()
                val trackSelectorManager = playbackEngine.queueTracker
                val layoutSession = playbackEngine.player
                trackSelectorManager.queue = MediaItemList.copyOf(items)
                // An empty list leaves the playing and reading periods unchanged. When items
                // exist, id must be non-null; !! throws otherwise.
                if (!items.isEmpty()) {
                    trackSelectorManager.playingPeriod = items.get(0) as MediaPeriodKey
                    trackSelectorManager.readingPeriod = id!!
                }
                // currentPeriod is resolved only when unset, and an existing value is kept.
                if (trackSelectorManager.currentPeriod == null) {
                    val current = CircleColorSelector.resolveCurrent(
                        layoutSession,
                        trackSelectorManager.queue,
                        trackSelectorManager.playingPeriod,
                        trackSelectorManager.period
                    )
                    trackSelectorManager.currentPeriod = current
                }
                val tracks = (layoutSession as LayoutSession).timeline()
                trackSelectorManager.update(tracks)
            }
            12 -> {
                val screens = first as FuelingScreens
                val selectedListener = second as Pair<Int, MediaPeriodKey>
                val state = third as TripSearchEvent
                val engine = screens.dispatcher.listener as PlaybackEngine
                val windowIndex1 = selectedListener.first as Int
                val mediaPeriodId1 = selectedListener.second as MediaPeriodKey
                engine.dispatchEvent(windowIndex1, mediaPeriodId1, state)
            }
            13 -> {
                val configRequest = first as FontRequestConfig
                val callback = second as EmojiLoadCallback
                val fontRequestExecutor = third as ThreadPoolExecutor
                // Any throwable from the lookup, the cast or load is reported to callback. The
                // executor is then shut down, so its threads do not outlive a failed load.
                try {
                    val provider =
                        FontProviderLookup.find(configRequest.context) ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val metadataLoader = provider.b as FontMetadataLoader
                    // The executor is set under the loader's lock before load starts.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = fontRequestExecutor
                    }
                    (provider.b as MetadataLoader).load(LoadCallbackAdapter(callback, fontRequestExecutor))
                } catch (throwable: Throwable) {
                    callback.onFailed(throwable)
                    fontRequestExecutor.shutdown()
                }
            }
            14 -> releaseTrack()
            15 -> {
                SessionManager.b(first as SessionManager, second as Context, third as SessionSnapshot)
            }
            16 -> {
                val result = first as InitializationResult
                val typeform = second as Typeform
                val baseFormActivity = third as BaseFormActivity
                // Statuses not listed here do nothing.
                when (result.status) {
                    InitializationResultStatus.SUCCESS -> {
                        val stateHolder = TypeformStore.selectedValueState
                        stateHolder.setValue(typeform)
                        var field: Field?
                        val f: Typeform? = stateHolder.value as Typeform?
                        if (f != null) {
                            field = f.currentField
                        } else {
                            field = null
                        }
                        TypeformStore.currentField = field
                        baseFormActivity.onFormReady()
                    }

                    InitializationResultStatus.REDIRECT -> baseFormActivity.openRedirect(
                        result.redirect
                    )

                    InitializationResultStatus.UNKNOWN_ERROR, InitializationResultStatus.NOT_FOUND -> {
                        val defaultType = AlertDialogHelper.DEFAULT_TYPE
                        val dialog = DialogFactory.from(
                            baseFormActivity,
                            null
                        )
                        dialog.showError(
                            300L,
                            baseFormActivity.getString(R.string.global_error_message)
                        )
                    }
                }
            }
            17 -> {
                val workDatabase = first as WorkDatabase
                val tag = second as String
                val id = third as WorkManagerCore
                // Each id returned for tag is cancelled one at a time through id.
                for (str in DatabaseRunner.execute(workDatabase.w().database, true, false, HtmlTextSetter(tag, 11))) {
                    WorkCanceller.cancel(id, str)
                }
            }
            18 -> {
                val controller = first as MetricTransport
                val metric = second as GaugeMetric
                val type = third as PerfApplicationState
                // Cases 18 to 20 differ only in which metric the PerfMetric builder wraps.
                val newBuilder = PerfMetric.newBuilder()
                newBuilder.withGauge(metric)
                controller.dispatch(newBuilder, type)
            }
            19 -> {
                val controller = first as MetricTransport
                val metric = second as TraceMetric
                val type = third as PerfApplicationState
                val newBuilder = PerfMetric.newBuilder()
                newBuilder.withTrace(metric)
                controller.dispatch(newBuilder, type)
            }
            20 -> {
                val controller = first as MetricTransport
                val metric = second as NetworkRequestMetric
                val type = third as PerfApplicationState
                val newBuilder = PerfMetric.newBuilder()
                newBuilder.withNetworkRequest(metric)
                controller.dispatch(newBuilder, type)
            }
            21 -> {
                val throwable = first as Throwable?
                val resolver = second as ResultDispatcher
                val pair = third as List<*>?
                if (throwable != null) {
                    resolver.callback.onError(throwable)
                } else {
                    resolver.callback.onResult(pair)
                }
            }
            22 -> {
                val observers = first as ArrayList<KeyedObserverEntry>
                val owner = second as androidx.lifecycle.l0_2
                val requestKey = third as String
                // An IllegalArgumentException from the lookup or the call is swallowed.
                try {
                    var requestKeyHolder: KeyedObserverEntry? = null
                    // Only the first entry whose key matches is used.
                    for (entry in observers) {
                        if (entry.key() == requestKey) {
                            requestKeyHolder = entry
                            break
                        }
                    }
                    if (requestKeyHolder != null) {
                        val lifecycle = requestKeyHolder.liveData()
                        if (lifecycle != null) {
                            lifecycle.i(owner)
                            return
                        }
                        return
                    }
                    return
                } catch (ignore: IllegalArgumentException) {
                }
            }
            23 -> {
                val listenableFuture = first as ResultFuture
                val useCaseGroupBuilder = second as CameraHost
                val previewView = third as PreviewView?
                val listener = listenableFuture.get()
                val processCameraProvider = listener as CameraProviderHandle
                val previewUseCase = CameraPreviewBuilder(1).build()
                // With no previewView, the surface provider is null.
                val surfaceProvider = previewView?.surfaceProvider
                previewUseCase.attachSurfaceProvider(surfaceProvider)
                val dismissListener = SheetDismissListener(16, 0.toByte()).create()
                useCaseGroupBuilder.analysisUseCase = dismissListener
                // A null frontCamera selects the back lens.
                val isFront = useCaseGroupBuilder.frontCamera == true
                val cameraSelector = if (isFront) CameraLensSelector.front else CameraLensSelector.back

                try {
                    // Everything bound is released before the new preview and analysis use cases
                    // are bound. A binding failure is logged and nothing else is done.
                    processCameraProvider.cameras.unbindAll()
                    processCameraProvider.bind(useCaseGroupBuilder, cameraSelector, previewUseCase, useCaseGroupBuilder.analysisUseCase)
                } catch (e: Exception) {
                    Log.e("[BaseCamera]", "Use case binding failed", e)
                    return
                }
            }
            24 -> {
                val context = first as ResultRelay
                val returnValue = second as Long?
                val callMethod = third as String
                // A null value reports nothing.
                if (returnValue != null) {
                    context.activity.reportResult(true, returnValue, callMethod, false)
                }
            }
            25 -> reportArmAssignment()
            26 -> {
                I.a(first as Application, second as ClarityConfig, third as com.microsoft.clarity.k.d_2)
            }
            27 -> {
                val call = first as CallbackForwarder
                val lambda = second as CallCallback
                val response = third as Response<Any?>
                val mCall = call.target as ExecutorCall
                // A cancelled call reports failure with IOException("Canceled") even though a
                // response arrived.
                if (mCall.delegate.isCanceled()) {
                    val e: IOException = IOException("Canceled")
                    lambda.onFailure(mCall, e)
                } else {
                    lambda.onResponse(mCall, response)
                }
            }
            28 -> {
                val call = first as CallbackForwarder
                val lambda = second as CallCallback
                val e = third as Throwable
                lambda.onFailure(call.target as ExecutorCall, e)
            }
            else -> {
                com.microsoft.clarity.g.b0_2.b(
                    first as Function0<Unit>,
                    second as Function1<Any?, Unit>,
                    third as Function0<Unit>
                )
            }
        }
    }

    /**
     * Logs a personalization assignment only when all of these hold: the analytics bridge is
     * present, both config objects are non-empty, the key has an entry, and its choiceId is
     * non-empty.
     */
    private fun reportArmAssignment() {
        val activeExperiment = first as PersonalizationListener
        val key = second as String
        val config = third as RemoteConfigSnapshot
        val provider = activeExperiment.state.analyticsProvider as LazyProvider
        val connector = provider.get() as AnalyticsBridge?
        if (connector != null) {
            val jSONObject = config.personalization
            if (jSONObject.length() >= 1) {
                val jSONObject2 = config.values
                if (jSONObject2.length() >= 1) {
                    val optJSONObject = jSONObject.optJSONObject(key)
                    if (optJSONObject != null) {
                        val optString = optJSONObject.optString("choiceId")
                        if (!optString.isEmpty()) {
                            // The check and the write happen under the map's lock, so a choiceId
                            // is logged once per key until it changes. For example, with "c1"
                            // stored, an incoming "c1" returns here; an incoming "c2" replaces it
                            // and both events are logged.
                            synchronized(activeExperiment.state.loggedChoiceIds) {
                                if (optString == activeExperiment.state.loggedChoiceIds[key]) {
                                    return
                                } else {
                                    activeExperiment.state.loggedChoiceIds.put(key, optString)
                                }
                            }
                            val bundle = AnalyticsBundles.of(
                                "arm_key",
                                key
                            )
                            bundle.putString("arm_value", jSONObject2.optString(key))
                            bundle.putString(
                                "personalization_id",
                                optJSONObject.optString("personalizationId")
                            )
                            // armIndex falls back to -1 when the entry lacks it.
                            bundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1))
                            bundle.putString("group", optJSONObject.optString("group"))
                            val bridge = connector as AnalyticsBridgeImpl
                            bridge.logEvent(
                                bundle,
                                "fp",
                                "personalization_assignment"
                            )
                            // The second event carries only the choiceId, under "_fpid".
                            val bundle2 = Bundle()
                            bundle2.putString("_fpid", optString)
                            bridge.logEvent(
                                bundle2,
                                "fp",
                                "_fpc"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Flushes and releases the track. Even if either call throws, it then posts kind 6 of
     * app.tasks.DispatchRunnable and counts the release down.
     */
    private fun releaseTrack() {
        val audioTrack = first as AudioTrack
        val handler = second as Handler
        val listeners = third as ListenerSet
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            val thread = handler.looper.thread
            // A handler whose looper thread has ended would not run the posted task, so posting is
            // skipped.
            if (thread.isAlive) {
                val listener2 = app.tasks.DispatchRunnable(listeners, 6)
                handler.post(listener2)
            }
            val obj = AudioOutput.releaseLock
            synchronized(obj) {
                // Each release decrements the shared count under releaseLock. For example, with 2
                // pending the first release leaves 1; the second reaches 0, which shuts the
                // executor down and clears it.
                AudioOutput.pendingReleaseCount = AudioOutput.pendingReleaseCount - 1
                if (AudioOutput.pendingReleaseCount == 0) {
                    val shutDownHandler = AudioOutput.releaseExecutor
                    // Reaching zero assumes an executor was set; !! throws otherwise.
                    shutDownHandler!!.shutdown()
                    AudioOutput.releaseExecutor = null
                }
            }
        }
    }
}
