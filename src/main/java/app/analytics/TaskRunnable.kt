package app.analytics

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.view.Surface

import androidx.work.impl.WorkDatabase

import logging.AppLogger

import br.com.dormerix.zonaazul.activity.SearchMapActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.model.VehicleDebitRequest

import tasks.SurfaceCallback
import tasks.TaskRecord

import app.ui2.ChallengeResultHandler

import app.events.TransactionInfo
import app.events.VehicleDebitOrderEvent
import app.events.VehicleListCallback

import org.greenrobot.eventbus.EventBus

import layout.LayoutEvents
import layout.LayoutPredictor
import layout.PredictionHistory

import crash.CrashReporter
import text.TextFormatter
import sdk.AppContextHolder
import prediction.PredictionModel
import prediction.PredictionType

import store.TaskStore
import alternate.AlternateTaskStore
import futures.ResultCallback
import futures.SurfaceTask

import metadata.SyncContext
import content.ContentWriter

import capture.CaptureCallbackHolder

import callbacks.ScheduleCallback

import transport.EncodedPayload
import transport.LocationRequest

import scheduling.EventScheduler
import backends.TransportFactory
import dispatch.Dispatcher

import work.WorkItem
import work.WorkScheduling

import workconfig.WorkContext

import storage.RegistryPayload

import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

/**
 * Runs one of several small callbacks; [type] selects which one and the
 * meaning of the four arguments.
 */
class TaskRunnable : Runnable {

    /**
     * Chooses the run() branch: 0 releases a surface, 1 schedules work, 2 dispatches an event, 3
     * and 4 and 7 post events, 5 predicts, 6 and 8 submit to a store, 9 writes content, 10 and 11
     * forward capture callbacks, and any other value forwards a capture failure.
     */
    @JvmField
    val type: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        type: Int,
    ) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Store constructor with type 6; third is left as an empty map because branch 6 never reads
     * it.
     */
    constructor(
        store: TaskStore?,
        taskRecord: TaskRecord?,
        callback: ResultCallback?,
    ) {
        type = 6
        first = store
        second = taskRecord
        third = Collections.emptyMap<Any, Any>()
        fourth = callback
    }

    /**
     * Same layout as the TaskStore constructor, with type 8 selecting the AlternateTaskStore
     * branch.
     */
    constructor(
        store: AlternateTaskStore?,
        taskRecord: TaskRecord?,
        callback: ResultCallback?,
    ) {
        type = 8
        first = store
        second = taskRecord
        third = Collections.emptyMap<Any, Any>()
        fourth = callback
    }

    /**
     * Each branch casts the four slots to the types it expects, so a slot with the wrong type for
     * its branch throws ClassCastException here.
     */
    override fun run() {
        when (type) {
            0 -> {
                val textureView = first as ActivityNavigator
                val surface = second as Surface
                val surfaceTask = third as SurfaceTask?
                val surfaceCallback = fourth as SurfaceCallback?
                AppLogger.debug("TextureViewImpl", "Safe to release surface.")
                // The release listener is notified once and then cleared, so a later release does
                // not notify it again.
                val listener = textureView.releaseListener
                if (listener != null) {
                    listener.notifyListener()
                    textureView.releaseListener = null
                }
                surface.release()
                // Fields are cleared only when they still point to this task and callback; if a
                // newer surface replaced them in the meantime, they are kept.
                if (textureView.surfaceTask === surfaceTask) textureView.surfaceTask = null
                if (textureView.surfaceCallback === surfaceCallback) textureView.surfaceCallback =
                    null
            }

            1 -> {
                val list = first as List<WorkItem>
                val db = second as RegistryPayload
                val context = third as WorkContext
                val database = fourth as WorkDatabase
                // Each item is tagged with the payload id before scheduling, so scheduling sees
                // the enqueued state.
                list.forEach {
                    it.enqueue(db.id)
                }
                WorkScheduling.schedule(
                    context,
                    database,
                    list
                )
            }

            2 -> {
                val eventScheduler = first as EventScheduler
                val request = second as LocationRequest
                val backendName = request.backendName
                val callback = third as ScheduleCallback
                val payload = fourth as EncodedPayload
                val logger = EventScheduler.logger
                try {
                    val backend = eventScheduler.backends.findOrNull(backendName)
                    // An unknown backend is reported through the callback, not thrown, so the
                    // caller always gets exactly one finish() call.
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.finish(IllegalArgumentException(message))
                    } else {
                        val encodedPayload = (backend as TransportFactory).transform(payload)
                        val task = DeferredTask(eventScheduler, request, 2, encodedPayload)
                        (eventScheduler.guard as Dispatcher).dispatch(task)
                        // finish(null) means the task was handed to the dispatcher, not that it
                        // has been delivered.
                        callback.finish(null)
                    }
                } catch (ex: Exception) {
                    logger.warning("Error scheduling event " + ex.message)
                    callback.finish(ex)
                }
            }

            3 -> {
                val handler = first as ChallengeResultHandler
                val activity = handler.activity
                activity.showLoading()
                activity.transactionInfo = TransactionInfo(
                    second as Long?,
                    third as String?,
                    fourth as String?
                )
                // Posted sticky, so subscribers that register later still get the last transaction
                // info.
                EventBus.getDefault().postSticky(activity.transactionInfo)
            }

            4 -> {
                val viewModel = (first as SearchMapActivity)
                viewModel.activeRequest = VehicleListCallback(
                    second as Double?,
                    third as Double?,
                    fourth as Float?,
                    viewModel.pendingText
                )
                EventBus.getDefault().post(viewModel.activeRequest)
            }

            5 -> {
                val json = first as JSONObject
                val buttonText = second as String?
                val listener = third as LayoutEvents
                val pathId = fourth as String?
                if (!CrashReporter.isObjectCrashing(LayoutEvents::class.java)) {
                    try {
                        // Ordinary exceptions are swallowed by the inner catch; only non-Exception
                        // throwables reach the reporter below.
                        try {
                            val appName = (TextFormatter.getLanguage(AppContextHolder.getContext()) as String)
                                .lowercase(Locale.getDefault())
                            val features: FloatArray? = LayoutPredictor.denseFeatures(json, appName)
                            val text = LayoutPredictor.buildText(
                                buttonText,
                                listener.elementName,
                                appName
                            )
                            // No features means no prediction and no history entry.
                            if (features != null) {
                                val predictionResult = PredictionModel.predict(
                                    PredictionType.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(features),
                                    arrayOf(text)
                                )
                                if (predictionResult != null) {
                                    // One input row was passed, so only the first result is read.
                                    val prediction = predictionResult[0]
                                    PredictionHistory.addPrediction(pathId, prediction)
                                    // Every prediction is kept in history, but an "other" result
                                    // is not saved as a feature match.
                                    if (prediction != "other") {
                                        LayoutPredictor.save(
                                            prediction,
                                            buttonText,
                                            features
                                        )
                                    }
                                }
                            }
                        } catch (ex: Exception) {
                        }
                    } catch (t: Throwable) {
                        CrashReporter.handleThrowable(t, LayoutEvents::class.java)
                    }
                }
            }

            6 -> {
                val store = first as TaskStore
                val taskRecord = second as TaskRecord?
                val callback = fourth as ResultCallback
                // Only RuntimeException is sent to the callback; any other throwable propagates
                // out of run().
                try {
                    store.delegate.submit(taskRecord)
                    callback.set(null)
                } catch (ex: RuntimeException) {
                    callback.setException(ex)
                }
            }

            7 -> {
                val activity = first as VehicleLicensingActivity
                val request = second as VehicleDebitRequest?
                activity.licensingEvent = VehicleDebitOrderEvent(
                    activity.vehicle,
                    request,
                    third as String?,
                    fourth as String?,
                    activity.requestParams.value,
                    activity.source
                )
                EventBus.getDefault().post(activity.licensingEvent)
            }

            8 -> {
                val store = first as AlternateTaskStore
                val taskRecord = second as TaskRecord?
                val callback = fourth as ResultCallback
                try {
                    store.delegate.submit(taskRecord)
                    callback.set(null)
                } catch (ex: RuntimeException) {
                    callback.setException(ex)
                }
            }

            9 -> {
                val syncContext = first as SyncContext
                val name = second as String?
                val map: Map<*, *> = third as Map<*, *>
                val collection: List<*> = fourth as List<*>
                val contentWriter: ContentWriter = syncContext.writer as ContentWriter
                val atomicMarkableReference = syncContext.userId as AtomicMarkableReference<*>
                // The name is written only when the user-id reference holds a non-null string; an
                // empty map or empty list is skipped the same way.
                if (atomicMarkableReference.reference as String? != null) {
                    contentWriter.writeName(
                        name,
                        atomicMarkableReference.reference as String?
                    )
                }
                if (map.isNotEmpty()) {
                    contentWriter.writeMap(
                        name,
                        map,
                        false
                    )
                }
                if (collection.isNotEmpty()) {
                    contentWriter.writeList(
                        name,
                        collection
                    )
                }
            }

            10 -> {
                // Types 10, 11 and anything else forward to the held capture callback on the
                // thread running this task.
                val holder = first as CaptureCallbackHolder
                (holder.callback as CameraCaptureSession.CaptureCallback).onCaptureCompleted(
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as TotalCaptureResult
                )
            }

            11 -> {
                val holder = first as CaptureCallbackHolder
                (holder.callback as CameraCaptureSession.CaptureCallback).onCaptureProgressed(
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as CaptureResult
                )
            }

            else -> {
                val holder = first as CaptureCallbackHolder
                (holder.callback as CameraCaptureSession.CaptureCallback).onCaptureFailed(
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as CaptureFailure
                )
            }
        }
    }
}
