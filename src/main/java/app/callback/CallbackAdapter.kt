/*
 * Lets one class serve as many unrelated callback interfaces. Each instance stores a `kind` number
 * and a `target` object. Most interface methods cast `target` to the type their branch expects and
 * delegate to it. Methods with several behaviours switch on `kind`, and single-purpose methods
 * ignore it. Correctness depends on the creator pairing each kind with a target of the matching
 * type: a mismatch surfaces as a ClassCastException only when the callback fires. attachCompleter
 * uses the same pattern on itself, creating a second adapter of kind 26 whose fallback branch
 * stores a completer on the repository.
 */
package app.callback

import activityresult.ActivityOutcome
import analytics.AnalyticsEventTime
import analytics.PlaybackStatsTracker
import android.app.Application
import android.content.ClipData
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.h2_2
import bottomsheet.OptionSelectedListener
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.PublicParkingConfig
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.FileUtils
import br.com.dormerix.zonaazul.utils.VehicleFormatter
import busevents.VehicleRegisterEvent
import camera.DeviceRepository
import camera.ImageAvailableListener
import camera.ImageSource
import camerautil.CameraExecutors
import camerautil.ThreadChecks
import camerax.CameraCore
import camerax.DeferredAction
import camerax.ImageReaderTracker
import camerax.PreviewRequest
import camerax.PreviewRequestListener
import captions.CaptionUtil
import codec.CodecInfo
import codec.CodecScorer
import codec.CodecSelector
import com.google.common.util.concurrent.ListenableFuture
import common.FutureFactory
import common.Logger
import common.VehicleStore
import converter.ResponseConverter
import kotlinx.coroutines.launch
import cues.CueBatch
import org.greenrobot.eventbus.EventBus
import extractor.FragmentExtractor
import futureadapter.FutureCompleter
import futureadapter.FutureResolver
import futures.CompletedFutures
import graphics.InsetValues
import inputcontent.CommitContentListener
import inputcontent.InputContentInfoHolder
import insets.InsetsCallback
import insets.InsetsDispatcher
import insurerui.InsurerDialog
import insurerui.PasswordCheckTask
import io.ably.lib.push.ActivationContext
import io.ably.lib.types.Callback
import io.intercom.android.sdk.activities.IntercomSheetActivity
import io.intercom.android.sdk.fcm.IntercomFcmMessengerService
import io.realm.Realm
import java.io.File
import listenerset.ListenerEvent
import location.GeoLocationManager
import media.ParsableBuffer
import media.TimedDataConsumer
import okhttp3.ResponseBody
import playercore.MediaInfo
import playercore.PlaybackIssue
import playercore.PlaybackParams
import playercore.PlayerListener
import playercore.TrackFormat
import playercore.TrackInfo
import preview.PreviewController
import tasks.CompletionListener
import tasks.PendingTask
import vehicleui.BrandField
import vehicle.edit.DelayedAction
import vehicleui.YearField

// Shared implementation of many callback interfaces; `kind` selects the behaviour and `target` its receiver.
class CallbackAdapter : TimedDataConsumer, ActivityResultCallback<Any?>, FutureResolver, PreviewRequestListener,
    ImageAvailableListener, Realm.Transaction, CommitContentListener, OnApplyWindowInsetsListener,
    OptionSelectedListener, CompletionListener, CodecScorer, ResponseConverter, ListenerEvent {
    /**
     * Selects the branch taken by multi-behaviour methods, for example 6, 7, 13 or 14 in
     * onActivityResult; single-purpose methods such as score, execute or convert never read it.
     */
    @JvmField
    val kind: Int
    /**
     * Receiver of the delegated work; its required runtime type depends on the method being called
     * and on kind.
     */
    @JvmField
    val target: Any

    /**
     * Records only kind and target; the eventTime argument is not stored.
     */
    constructor(eventTime: AnalyticsEventTime, target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Passes each timed buffer to CaptionUtil together with the caption outputs currently held by
     * the FragmentExtractor target.
     */
    override fun consume(time: Long, buffer: ParsableBuffer) {
        CaptionUtil.consume(time, buffer, (target as FragmentExtractor).captionOutputs)
    }

    override fun onImageAvailable(image: ImageSource) {
        when (this.kind) {
            // The image is counted while holding the tracker's lock, and dispatch happens only
            // after that lock is released, so a consumer does not run inside it.
            10 -> {
                val tracker = target as ImageReaderTracker
                synchronized(tracker.lock) {
                    tracker.imageCount++
                }
                tracker.dispatchImage(image)
            }
            else -> {
                // Any other kind drains one pending image and closes it immediately, logging it as
                // unexpected rather than leaving it open. assertMainThread requires this path to
                // run on the main thread. An IllegalStateException from acquireNextImage is
                // swallowed, so a closed or exhausted source ends the call quietly.
                try {
                    val obj = image.acquireNextImage()
                    if (obj != null) {
                        ThreadChecks.assertMainThread()
                        Logger.log("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $obj")
                        obj.close()
                    }
                } catch (unused: IllegalStateException) {
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (this.kind) {
            // Handles the vehicle register screen's result using the brand state held by the
            // activity.
            6 -> {
                val activity = target as VehicleRegisterActivity
                val state = activity.brandState
                val outcome = result as ActivityOutcome
                val data = outcome.data
                // Missing data gives null, and data without the extra gives -1; neither matches
                // 211 or 221, so nothing happens.
                val requestCode: Int? = data?.getIntExtra("REQUEST_CODE", -1)

                // -1 is Activity.RESULT_OK; any other result code leaves the form untouched.
                if (outcome.resultCode == -1) {
                    // Request code 221 takes the else branch below, which only applies a brand.
                    // Code 211 builds and registers a whole vehicle. Null or any other code does
                    // nothing.
                    if (requestCode == null || requestCode != 221) {
                        if (requestCode != null && requestCode == 211) {
                            val plate = data?.getStringExtra("VEHICLE_PLATE_EXTRA")
                            state.value = data?.getParcelableExtra<VehicleBrand>("VEHICLE_BRAND_EXTRA")
                            // A missing year defaults to -1, and only a positive year is written
                            // into the form.
                            val year = data?.getIntExtra("VEHICLE_YEAR_EXTRA", -1) ?: -1
                            if (year > 0) {
                                activity.formController().updateField(year.toString(), YearField)
                            }
                            // The vehicle type defaults to "CAR" when the extra is absent.
                            val stringExtra = data?.getStringExtra("VEHICLE_TYPE_EXTRA") ?: "CAR"
                            val vehicle = Vehicle(
                                null, stringExtra, null, plate, null, null, null,
                                state.value?.brand,
                                state.value?.brandId,
                                state.value?.model,
                                state.value?.modelId
                            )
                            // The year is read back from the form state rather than the extra, so
                            // a value already in the form also counts. An empty field is treated
                            // as "0" and skipped. For example, "2019" sets vehicle.year to 2019.
                            val yearText = activity.viewState.value.form.year
                            if ((if (yearText.isEmpty()) "0" else yearText).toInt() > 0) {
                                vehicle.year = activity.viewState.value.form.year.toInt()
                            }
                            // An empty insurance field parses as false; parseBoolean yields true
                            // only for "true", ignoring case.
                            val insuranceText = activity.viewState.value.form.hasInsurance
                            vehicle.hasInsurance = java.lang.Boolean.parseBoolean(
                                if (insuranceText.isEmpty()) "false" else insuranceText
                            )
                            // With a current user, loading is raised and the vehicle is posted as
                            // a VehicleRegisterEvent on EventBus. pendingVehicle is set only when
                            // no stored vehicle has the same plate. Without a user, the vehicle is
                            // saved locally. The activity then either opens the next screen or
                            // returns the vehicle to its caller under VEHICLE_EXTRA with result
                            // -1.
                            if (VehicleStore.currentUser() != null) {
                                if (VehicleStore.findByPlate(vehicle.registrationPlate) == null) {
                                    activity.pendingVehicle = vehicle
                                }
                                activity.loading.value = true
                                activity.registerEvent = VehicleRegisterEvent(vehicle)
                                EventBus.getDefault().post(activity.registerEvent)
                            } else {
                                VehicleStore.save(activity, vehicle)
                                if (activity.openNextOnSave) {
                                    activity.openNext()
                                } else {
                                    activity.intent.putExtra("VEHICLE_EXTRA", vehicle)
                                    activity.setResult(-1, activity.intent)
                                    activity.finish()
                                }
                            }
                        }
                    } else {
                        // Brand-only result: the brand label goes into the form, or an empty
                        // string when brandLabel gives null. The keyboard is hidden. If the brand
                        // lists years, a DelayedAction of kind 0 runs 200 ms later on the main
                        // looper.
                        state.value = data?.getParcelableExtra<VehicleBrand>("VEHICLE_BRAND_EXTRA")
                        activity.formController().updateField(
                            VehicleFormatter.brandLabel(state.value) ?: "",
                            BrandField
                        )
                        val softwareKeyboardController = activity.keyboardController
                        softwareKeyboardController?.hide()
                        val years = state.value?.years
                        if (years != null) {
                            Handler(Looper.getMainLooper()).postDelayed(DelayedAction(0, activity, years), 200L)
                        }
                    }
                }
            }

            7 -> {
                // The State holds a function. Its value at call time is invoked with the raw
                // result, so replacing the State's value changes the handler without registering
                // again.
                @Suppress("UNCHECKED_CAST")
                ((target as State<*>).value as (Any?) -> Any?).invoke(result)
            }
            13 -> {
                // Policy results are handled entirely by the dashboard activity.
                InsurerDashboardActivity.handlePolicyResult(target as InsurerDashboardActivity, result as ActivityOutcome)
            }
            14 -> {
                // Handles a picked insurance policy document; a result code other than -1 is
                // ignored.
                val activity = target as InsurerFormActivity
                val outcome = result as ActivityOutcome
                if (outcome.resultCode == -1) {
                    val data: Uri? = outcome.data?.data
                    val isProtected = FileUtils.isPasswordProtected(activity, data)
                    val uiState = activity.viewState
                    val documentUri = activity.documentUri
                    val insurer = uiState.value.insurer
                    // The file key joins insurer id and expiration month; for example, insurerId
                    // 12 and expirationMonth 3 give "ID12EM3". With no insurer, no file is copied.
                    val fileKey = if (insurer != null) {
                        "ID" + insurer.insurerId + "EM" + insurer.expirationMonth
                    } else {
                        null
                    }
                    val file: File? = if (fileKey != null) {
                        var plate = ""
                        val registrationPlate = activity.vehicle?.registrationPlate
                        if (registrationPlate != null) {
                            // Spaces and hyphens are stripped from the plate, so "ABC-1 234"
                            // becomes "ABC1234". A null plate stays "".
                            plate = registrationPlate.replace(" ", "", false).replace("-", "", false)
                        }
                        FileUtils.copyToFile(activity, "INSURER_POLICY", data, plate, fileKey, ".pdf", true)
                    } else {
                        null
                    }
                    // documentUri changes only when the copy produced an existing file. Otherwise
                    // its previous value remains, and that is what the upload below receives.
                    if (file != null && file.exists()) {
                        documentUri.value = Uri.fromFile(file)
                    }
                    // Password protection is checked on the picked Uri itself. A protected PDF
                    // shows the password dialog and launches PasswordCheckTask instead of
                    // uploading.
                    if (isProtected) {
                        activity.dialogState.value = InsurerDialog.PDF_PASSWORD
                        activity.scope.launch(block = PasswordCheckTask(activity, 0))
                    } else {
                        activity.uploadDocument(documentUri.value)
                    }
                }
            }
            else -> {
                // Any other kind hands the outcome to the Intercom sheet activity target.
                IntercomSheetActivity.o(target as IntercomSheetActivity, result as ActivityOutcome)
            }
        }
    }

    /**
     * Scores a codec for the target format. It returns 1 when the codec's MIME type equals the
     * format's sample MIME type or CodecSelector's alternative type, and it supports both the
     * format and adaptation; otherwise it returns 0. For example, a codec with a matching MIME
     * type but no adaptation support scores 0.
     */
    override fun score(p1: Any?): Int {
        val format = target as TrackFormat
        val codecInfo = p1 as CodecInfo
        val mimeType = codecInfo.mimeType
        if (mimeType != format.sampleMimeType && mimeType != CodecSelector.alternativeMimeType(format)) {
            return 0
        }
        if (codecInfo.supportsFormat(format, false) && codecInfo.supportsAdaptation(format)) {
            return 1
        }
        return 0
    }

    /**
     * Runs as a Realm transaction. It deletes the first stored City and the first
     * PublicParkingConfig before copying the target City in. Only the first record of each class
     * is removed, so any others remain.
     */
    override fun execute(realm: Realm) {
        val citySync = target as City
        val first = realm.where(City::class.java).findFirst()
        val first2 = realm.where(PublicParkingConfig::class.java).findFirst()
        if (first2 != null) {
            first2.deleteFromRealm()
        }
        first?.deleteFromRealm()
        realm.copyToRealm(citySync)
    }

    /**
     * An empty body with contentLength 0 converts to null without calling the wrapped converter.
     * An unknown length, which OkHttp reports as -1, still goes to the converter.
     */
    override fun convert(p1: Any?): Any? {
        val converter = target as ResponseConverter
        val responseBody = p1 as ResponseBody
        return if (responseBody.contentLength() == 0L) {
            null
        } else converter.convert(responseBody)
    }

    /**
     * Forwards preview requests unchanged to the PreviewController target.
     */
    override fun onRequest(request: PreviewRequest) {
        (target as PreviewController).onRequest(request)
    }

    /**
     * Applied once per listener or tracker passed in. Kinds 0 to 4 push the target's data to a
     * PlayerListener. Kind 3 reads the media info from the forwarder's owner at call time rather
     * than when the adapter was built.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val mediaInfo = target as MediaInfo
                (p1 as PlayerListener).onMediaInfoChanged(mediaInfo)
            }
            1 -> {
                val trackInfo = target as TrackInfo
                (p1 as PlayerListener).onTrackInfoChanged(trackInfo)
            }
            2 -> {
                val cues = target as CueBatch
                (p1 as PlayerListener).onCues(cues)
            }
            3 -> {
                val forwarder = target as PlayerEventForwarder
                (p1 as PlayerListener).onMediaInfoChanged(forwarder.owner.mediaInfo)
            }
            4 -> {
                val params = target as PlaybackParams
                (p1 as PlayerListener).onPlaybackParamsChanged(params)
            }
            // Kind 11 stores the issue on the stats tracker. Any other kind adds frame counts: 5
            // dropped frames already recorded plus 2 from the counters gives 7.
            11 -> {
                (p1 as PlaybackStatsTracker).pendingIssue = target as PlaybackIssue
            }
            else -> {
                val counters = target as FrameCounters
                val tracker = p1 as PlaybackStatsTracker
                tracker.droppedFrameCount += counters.droppedFrames
                tracker.skippedFrameCount += counters.skippedFrames
            }
        }
    }

    /**
     * Handles the upload options sheet; a null item or an unknown id matches no branch and does
     * nothing.
     */
    override fun onOptionSelected(view: View?, comparable: br.com.dormerix.zonaazul.model.Comparable?) {
        val valtaNexUploadActivity = target as ValtaNexUploadActivity
        val item = comparable as GenericItem?
        when (item?.id) {
            "REMOVE" -> {
                // REMOVE deletes the local file, clears the shown URL and resets the stored URL
                // and file name; the return skips the rest.
                valtaNexUploadActivity.selectedFile?.delete()
                val binding = valtaNexUploadActivity.binding
                binding.setFileUrl(null)
                valtaNexUploadActivity.uploadImageUrl = null
                valtaNexUploadActivity.uploadFileName = null
                return
            }
            "VISUALIZER" -> {
                // VISUALIZER opens the PDF renderer with the current upload URL, which may be
                // null, and then closes the menu.
                val intent = Intent(valtaNexUploadActivity, PDFRendererActivity::class.java).putExtra(
                    "uploadImageUrl",
                    valtaNexUploadActivity.uploadImageUrl
                )
                valtaNexUploadActivity.startActivity(intent)
                valtaNexUploadActivity.closeMenu()
            }
            "CHANGE" -> {
                // When the sheet is showing, it is dismissed first and a DeferredAction of kind 11
                // runs 300 ms later. Otherwise the change button is clicked directly.
                val uploadBottomSheet = valtaNexUploadActivity.optionsSheet
                if (uploadBottomSheet != null && uploadBottomSheet.isShowing) {
                    uploadBottomSheet.dismiss(true)
                    DelayUtils.runDelayed(
                        valtaNexUploadActivity,
                        DeferredAction(
                            valtaNexUploadActivity,
                            11
                        ),
                        300L,
                        false
                    )
                } else {
                    val binding = valtaNexUploadActivity.binding
                    binding.changeButton.performClick()
                }
            }
            "CAMERA_FRONT", "ARCHIVE", "PHOTO_VIDEO", "CAMERA" -> {
                // item is non-null here because a null id matches none of these strings.
                valtaNexUploadActivity.handleOption(item!!.id)
            }
        }
    }

    /**
     * Recomputes two combined inset values from the incoming insets. Callbacks are notified only
     * when either value differs from the stored pair, so repeated identical insets cause no
     * dispatch. Callbacks are updated from last to first, and the insets are returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dispatcher = target as InsetsDispatcher
        val listeners: List<*> = dispatcher.callbacks
        val visibleInsets: InsetValues =
            InsetValues.combine(insets.e(h2_2.h()), insets.e(h2_2.j()))
        val allInsets: InsetValues = InsetValues.combine(insets.f(h2_2.h()), insets.f(h2_2.j()))
        if (visibleInsets != dispatcher.visibleInsets || allInsets != dispatcher.allInsets) {
            dispatcher.visibleInsets = visibleInsets
            dispatcher.allInsets = allInsets
            var size: Int = listeners.size - 1
            while (size >= 0) {
                val callback: InsetsCallback = listeners[size] as InsetsCallback
                callback.visibleInsets = visibleInsets
                callback.allInsets = allInsets
                callback.dispatchInsets()
                size--
            }
        }
        return insets
    }

    /**
     * Turns content committed by an input method into a payload passed, together with the EditText
     * target, to ViewCompat.
     */
    override fun onCommitContent(info: InputContentInfoHolder, flags: Int, bundle: Bundle?): Boolean {
        val editText = target as androidx.appcompat.widget.y_2
        val sdkInt = Build.VERSION.SDK_INT
        var extras: Bundle? = bundle
        // On API 25 and later with flag bit 1 set, permission is requested first; if that fails,
        // the call logs a warning and returns false, refusing the content. The unwrapped platform
        // info is added to a copy of the extras, or to a new Bundle, so the caller's Bundle is not
        // modified.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                info.impl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val contentInfoParcel = info.impl.unwrap() as Parcelable
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfoParcel)
        }

        val contentInfo = info.impl
        // The clip carries the content's description and URI. Source value 2 is used by both
        // builders: the one on API 31 and later, and the compat one below it.
        val clipData = ClipData(contentInfo.description(), ClipData.Item(contentInfo.contentUri()))
        val builder: androidx.core.view.e_2
        if (sdkInt >= 31) {
            builder = androidx.core.view.d_2(clipData, 2)
        } else {
            val compatBuilder = androidx.core.view.f_2()
            builder = compatBuilder
            compatBuilder.b = clipData
            compatBuilder.c = 2
        }
        builder.a(contentInfo.linkUri())
        builder.setExtras(extras)
        // Reports acceptance only when the ViewCompat call returns null.
        return ViewCompat.P(editText, builder.build()) == null
    }

    override fun onComplete(task: PendingTask) {
        when (kind) {
            20 -> {
                val manager = target as GeoLocationManager
                // A successful task with a null result is treated like a failure. onLocation
                // receives null, and the warning logs task.exception(), which may itself be null.
                if (task.isSuccessful() && task.result() != null) {
                    manager.onLocation(task.result() as Location)
                } else {
                    manager.onLocation(null)
                    Log.w("GeoLocationManager::", "getLastLocation:exception", task.exception())
                }
            }
            21 -> {
                // Kind 21 hands the task to the Ably activation context with the callback target;
                // any other kind goes to the Intercom messaging service with the Application
                // target.
                ActivationContext.a(target as Callback, task)
            }
            else ->
                IntercomFcmMessengerService.b(target as Application, task)
        }
    }

    /**
     * Returns a label string. Kind 8 shuts the camera core down; any other kind records the
     * completer on the DeviceRepository target.
     */
    override fun attachCompleter(completer: FutureCompleter): Any? {
        when (kind) {
            8 -> {
                val core = target as CameraCore
                // The controller is stopped before any device is released.
                core.controller.stop()
                val repository = core.repository
                val shutdownFuture: ListenableFuture<*> = synchronized(repository.lock) {
                    // With no devices, the existing release future is reused, or an already
                    // completed one is used. Otherwise the release future is created only if
                    // absent, through an adapter of kind 26 that stores its completer in
                    // repository.releaseCompleter. Each device is then moved to releasingDevices
                    // and given a release listener on a direct executor, and the devices map is
                    // cleared.
                    if (repository.devices.isEmpty()) {
                        repository.releaseFuture ?: CompletedFutures.empty
                    } else {
                        var pending = repository.releaseFuture
                        if (pending == null) {
                            pending = FutureFactory.create(CallbackAdapter(repository, 26))
                            repository.releaseFuture = pending
                        }
                        repository.releasingDevices.addAll(repository.devices.values)
                        for (device in repository.devices.values) {
                            device.release().addListener(
                                io.intercom.android.sdk.overlay.b_2(6, repository, device),
                                CameraExecutors.direct()
                            )
                        }
                        repository.devices.clear()
                        pending
                    }
                }
                // Once the release future finishes, a DelayedAction of kind 3 runs on the core's
                // executor with the outer completer.
                shutdownFuture.addListener(DelayedAction(3, core, completer), core.executor)
                return "CameraX shutdownInternal"
            }
            else -> {
                val repository = target as DeviceRepository
                synchronized(repository.lock) {
                    // Assigned under the same lock that guards the device bookkeeping in kind 8.
                    repository.releaseCompleter = completer
                }
                return "CameraRepository-deinit"
            }
        }
    }

    /**
     * Records only kind and target, like the three-argument constructor.
     */
    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }
}
