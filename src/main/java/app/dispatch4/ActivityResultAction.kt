package app.dispatch4

import app.analytics.AnalyticsTracker
import app.analytics.ContextBoundTask
import android.content.Intent
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlChartActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDetailActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlSubTypeActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagDisputeWithUploadActivity
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementReceiptActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorActivateActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeOptionsActivity
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.CityRepo
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.GenericItem
import br.com.dormerix.zonaazul.model.KeyValue
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import buffer.ClockSource
import camera.CameraAvailabilitySource
import chart.AxisValueFormatter
import com.google.common.util.concurrent.c0_2
import concurrent.FutureResolver
import concurrent.ResultCallback
import configcache.ConfigCacheClient
import app.intercom.AnalyticsLogger
import functions.AsyncTransform
import futures.AsyncFunction
import inject.DeferredHandler
import inject.DependencyProvider
import interop.RemoteConfigInterop
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import launch.LaunchResult
import listing.ClickHandler
import adapters.DateHeaderItem
import adapters.ItemRemovedListener
import logging.Logger
import androidx.media3.common.util.Util
import platform.DensityHolder
import reader.BookingItemComposables
import reader.MonthlyMigrationScreens
import remoteconfig.RemoteConfigComponent
import app.dispatch3.DispatchTask
import androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter as BonusClickAction
import androidx.media3.extractor.FlacStreamMetadata as StreamMetadata
import session.SessionConfigUpdater
import settings.SettingsHolder
import com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator as ActivationSource
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import taskutil.TaskUtils
import tasks.PaymentResult
import tasks.TaskContinuation
import widget.CityPickerSheet
import app.util.messages.ConfirmCallback
import app.util.messages.DelayedCallbackTask
import widget.ItemClickListener
import app.util.messages.LocationCallbackTask
import app.util.messages.Validator
import app.util.messages.VehicleBottomSheet
import zsl.ZslController

/** Callback shared by several screens; [kind] picks the behaviour and [target] is the object it acts on. */
class ActivityResultAction(
    val target: Any?,
    val kind: Int,
) : DeferredHandler, ActivationSource, ConfirmCallback, ActivityResultCallback<Any?>, ItemClickListener,
    Validator, ItemRemovedListener, ClickHandler, TaskContinuation, BonusClickAction, FutureResolver,
    MonthlyMigrationScreens, AxisValueFormatter, AsyncFunction {

    /**
     * Hands the input to the wrapped transform and casts its result to the future type; the cast
     * fails at runtime if the transform returns anything else.
     */
    override fun apply(input: Any?): c0_2 {
        return (target as AsyncTransform).invoke(input) as c0_2
    }

    /**
     * Turns an absolute corner size into one relative to the shorter side of the target rectangle.
     * For a 200 by 100 rect and a 25 px corner the result is 25 / 100 = 0.25.
     */
    override fun apply(size: CornerSize): CornerSize {
        val bounds = target as RectF
        // A relative size is already independent of the bounds, so it is returned unchanged rather
        // than divided a second time.
        if (size is RelativeCornerSize) {
            return size
        }
        // A zero-width or zero-height rectangle makes this a division by zero, which yields an
        // infinite or NaN fraction rather than throwing.
        return RelativeCornerSize(size.getCornerSize(bounds) / Math.min(bounds.width(), bounds.height()))
    }

    /**
     * Continuation whose behaviour depends on kind: 13 releases a waiting latch, 17 delegates to
     * the settings holder, and any other kind runs the target and completes with a null result.
     */
    override fun then(task: PaymentResult): Any? {
        return when (kind) {
            13 -> {
                (target as CountDownLatch).countDown()
                // Returning null instead of a task is only correct for callers that ignore this
                // continuation's result.
                null
            }
            17 -> (target as SettingsHolder).call() as PaymentResult
            else -> {
                (target as Runnable).run()
                TaskUtils.forResult(null)
            }
        }
    }

    override fun onImageAvailable(reader: BookingItemComposables) {
        val controller = target as ZslController
        try {
            // The catch below covers the case where the reader throws IllegalStateException here;
            // that error is logged and the frame is dropped.
            val image = reader.acquireLatestImage()
            // acquireLatestImage returns null when no new frame is ready, so that case is skipped
            // without logging.
            if (image != null) {
                (controller.imageRingBuffer as ClockSource).enqueue(image)
            }
        } catch (e: IllegalStateException) {
            Logger.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun onActivityResult(result: Any?) {
        // Stays null when the result carries no Intent, which the kind-less branch below treats as
        // a failed request.
        var requestCode: Int? = null
        when (kind) {
            4 -> TagDashboardActivity.handleResult(target as TagDashboardActivity, result as LaunchResult)
            6 -> {
                val activity = target as TagRechargeActivity
                val launchResult = result as LaunchResult
                val stability = TagRechargeActivity.STABILITY
                val resultCode = launchResult.resultCode
                val data = launchResult.data
                if (data != null) {
                    requestCode = data.getIntExtra("REQUEST_CODE", -1)
                }
                // Result code 5 is passed straight back to this activity's caller together with
                // the same data, and the screen closes.
                if (resultCode == 5) {
                    activity.setResult(5, data)
                    activity.finish()
                }
                Log.i(
                    "FORM>",
                    "startActivityForResultLauncher! requestCode: " + requestCode + " - resultCode: " + resultCode + "\n" +
                        data
                )
            }
            else -> {
                val activity = target as TagRequestActivity
                val launchResult = result as LaunchResult
                val stability = TagRequestActivity.STABILITY
                val resultCode = launchResult.resultCode
                val data = launchResult.data
                if (data != null) {
                    requestCode = data.getIntExtra("REQUEST_CODE", -1)
                }
                if (resultCode == 5) {
                    activity.setResult(5, data)
                    activity.finish()
                } else if (requestCode == null || requestCode != 101 || resultCode != -1) {
                    activity.stepState.intValue = 1
                }
            }
        }
    }

    override fun registerRemoteConfigSubscriber(provider: DependencyProvider) {
        // Adds the subscriber to the rollouts handler's set before reading the cache, so the
        // success listener below finds it already registered.
        val subscriber = target as ParcelLongWriter
        val handler = ((provider.get() as RemoteConfigInterop) as RemoteConfigComponent).get("firebase").rolloutsHandler
        (handler.e as MutableSet<Any?>).add(subscriber)
        val task = (handler.b_3 as ConfigCacheClient).get()
        // The listener runs on the handler's own executor once the cached config loads; if the
        // load fails, no listener fires.
        task.addOnSuccessListener(handler.d as Executor, ContextBoundTask(handler, task, 17, subscriber))
        // Level 3 is Log.DEBUG, so the message is only written when debug logging is on for this
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
        }
    }

    override fun timeUsToTargetTime(l: Long): Long {
        val metadata = target as StreamMetadata
        // Converts microseconds to a sample index and clamps it to the valid range. At 44100 Hz,
        // 500000 µs gives 22050. If totalSamples is 0, the upper bound is -1.
        return Util.constrainValue(l * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun formatAxisLabel(f: Float): String {
        val labels = (target as FuelControlChartActivity).labels
        // The modulo wraps axis positions beyond the label count back to the start: 5 labels and a
        // value of 7.0 give labels[2]. Negative values give a negative index, and an empty list
        // divides by zero.
        return labels[(f.toInt()) % labels.size]
    }

    override fun onConfirm() {
        when (kind) {
            2 -> {
                // A null function makes confirm a no-op.
                val function = target as (() -> Unit)?
                function?.invoke()
            }
            else -> {
                val activity = target as CancelDialog
                val stability = CancelDialog.STABILITY
                // Returns -1 (RESULT_OK) together with the dialog's own launching intent, so the
                // caller gets back the extras it sent in.
                activity.setResult(-1, activity.intent)
                activity.finish()
                // The event is logged after finish(), which only schedules the close, so the
                // activity is still usable as a context here.
                AnalyticsTracker.from(activity).logEvent("slide_to_leave")
            }
        }
    }

    fun toPixels(f: Float): Float {
        return when (kind) {
            // Kind 28 uses Compose density conversion; all other kinds multiply the raw density
            // factor directly.
            28 -> (target as Density).run { Dp(f).toPx() }
            else -> (target as DensityHolder).densitySource.density * f
        }
    }

    override fun onItemRemoved(view: View, item: DateHeaderItem, position: Int) {
        when (kind) {
            11 -> {
                val sheet = target as SelectVehicleBottomSheet
                val defaultState = SelectVehicleBottomSheet.DEFAULT_STATE
                // Only the add button reacts. The flag is set before collapsing so that the
                // collapse handling can tell a pending add from a dismissal.
                if (view.id == R.id.add_button) {
                    sheet.pendingSelection = true
                    sheet.collapse()
                }
            }
            else -> {
                val sheet = target as VehicleBottomSheet
                val stability = VehicleBottomSheet.STABILITY
                if (view.id == R.id.add_button) {
                    // The callback is delayed 300 ms so it runs after the sheet's close animation
                    // has started. It is posted before close() is called, but it still fires
                    // afterwards.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedCallbackTask(sheet, 1), 300L)
                    sheet.close()
                }
            }
        }
    }

    override fun validate(first: String, second: String): Boolean {
        val input = target as FormMaskedInputView
        val defaultValue = FormMaskedInputView.defaultValue
        // Only the second string's length is checked against the minimum; the first argument is
        // ignored.
        return second.length >= input.minLength
    }

    override fun onItemSelected(view: View?, comparable: br.com.dormerix.zonaazul.model.Comparable?) {
        when (kind) {
            5 -> {
                val activity = target as TagDisputeWithUploadActivity
                val item = comparable as GenericItem?
                val stability = TagDisputeWithUploadActivity.STABILITY
                // Both the PDF and image pickers share this request code, so the result handler
                // has to tell files from images by their content.
                val requestCode: Int = 1002
                activity.setError(null)
                when (item?.id) {
                    "ARCHIVE" -> {
                        val intent = Intent("android.intent.action.GET_CONTENT")
                        intent.type = "application/pdf"
                        intent.putExtra("android.intent.extra.LOCAL_ONLY", true)
                        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets this app read the
                        // picked content URI.
                        intent.addFlags(1)
                        intent.addCategory("android.intent.category.OPENABLE")
                        activity.startActivityWithCode(Intent.createChooser(intent, "Selecione um arquivo PDF"), requestCode, true)
                    }
                    "GALLERY" -> {
                        val intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        intent.type = "image/*"
                        intent.addFlags(1)
                        activity.startActivityWithCode(Intent.createChooser(intent, "Selecione uma imagem"), requestCode, true)
                    }
                    "CAMERA" -> {
                        // When the camera check fails, permission is requested instead, and the
                        // camera does not open in this pass.
                        if (LocationUtils.isCameraAvailable(activity)) {
                            activity.openCamera()
                        } else {
                            activity.requestCameraPermission()
                        }
                    }
                }
            }
            8 -> {
                val activity = target as ZalreLorStatementReceiptActivity
                val keyValue = comparable as KeyValue?
                val item = activity.dashboardItem
                if (item?.canOpenDispute == true) {
                    // Throws if the item is null while a dispute is allowed.
                    activity.unusedText = keyValue!!.key
                    val item1 = activity.dashboardItem
                    // Parking disputes go to the upload screen; any other place type uses the
                    // in-place bottom sheet.
                    if (item1?.placeType == "PARKING") {
                        val intent = Intent(activity, TagDisputeWithUploadActivity::class.java)
                        intent.putExtra("TOLL_TAG_DASHBOARD_ITEM_EXTRA", activity.dashboardItem)
                        intent.putExtra("SELECTED_REASON_EXTRA", keyValue)
                        activity.startActivityWithCode(intent, 2001, true)
                    } else {
                        activity.disputeTagBottomSheet.show()
                    }
                } else {
                    AnalyticsLogger.displayMessageComposer2()
                }
            }
            else -> {
                val activity = target as ZalreLorActivateActivity
                val vehicle = comparable as Vehicle?
                activity.selectedVehicle = vehicle
                activity.vehicle = vehicle
                activity.binding.setVehicle(vehicle)
                // The preference is only written for a real vehicle, so clearing the selection
                // keeps the last stored id.
                if (vehicle != null) {
                    AppUtils.putLongPref(activity, "VEHICLE_SELECTED_ID", vehicle.id)
                }
            }
        }
    }

    override fun onOptionSelected(view: View?, o: Any?, i2: Int) {
        when (kind) {
            10 -> {
                val sheet = target as CityPickerSheet
                val city = o as City?
                sheet.selectedCity = city
                sheet.updateSelection()
                // Delayed 300 ms so the selection highlight can be seen before the callback acts
                // on the city.
                Handler(Looper.getMainLooper()).postDelayed(LocationCallbackTask(sheet, 0), 300L)
                Log.i("City>", "select: \n" + CityRepo.printJson(city))
            }
            16 -> {
                val activity = target as ZalreLorAutoRechargeOptionsActivity
                val options = o as ZalreLorBillingOptions?
                activity.selectedOption = options
                val chargeValue = options?.chargeValue
                val editor = activity.applicationContext
                    .getSharedPreferences("PREFS_UTILS", 0).edit()
                // Throws NullPointerException when no option is selected or it has no charge
                // value, after the selection field has already been updated.
                editor.putFloat("TOLL_TAG_BILLING_SELECTED_VALUE", chargeValue!!)
                editor.apply()
                activity.adapter?.notifyDataSetChanged()
            }
            24 -> {
                val activity = target as FuelControlDashboardActivity
                val fueling = o as Fueling?
                val defaultValue = FuelControlDashboardActivity.DEFAULT_VALUE
                val intent = Intent(activity, FuelControlDetailActivity::class.java)
                intent.putExtra("fueling", fueling)
                activity.startActivity(intent)
                activity.applyOpenTransition()
            }
            25 -> {
                val activity = target as FuelControlResumeActivity
                val fuelType = o as FuelType?
                if (i2 == 0) {
                    val noIndex = FuelControlResumeActivity.NO_INDEX
                    val intent = Intent(activity, FuelControlSubTypeActivity::class.java)
                    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP: an existing sub-type screen is brought
                    // forward, and the screens above it are closed instead of stacking a new one.
                    intent.setFlags(67108864)
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    activity.startActivity(intent)
                    activity.animateForward()
                } else {
                    val list: List<FuelQuestion?>? = activity.questions
                    val question: FuelQuestion? = list?.firstOrNull<FuelQuestion?> {
                        // firstOrNull yields null when no question matches or the list is null,
                        // and the sheet is then given a null question.
                        it?.field == fuelType!!.type
                    }
                    val sheet = activity.registerVehicleOdometerBottomSheet
                    sheet.setFuelQuestion(question)
                    sheet.show()
                }
            }
            else -> {
                val activity = target as FuelControlSubTypeActivity
                activity.selectedFuelType = o as FuelType?
                activity.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The returned string only labels the pending future for debugging; the real result reaches
     * the completer from the executor task.
     */
    override fun updateAsync(completer: ResultCallback): Any {
        return when (kind) {
            19 -> {
                val updater = target as SessionConfigUpdater
                updater.executor.execute(DispatchTask(14, updater, completer))
                "updateSessionConfigAsync"
            }
            else -> {
                val source = target as CameraAvailabilitySource
                (source.executor as Executor).execute(DispatchTask(19, source, completer))
                "FetchData for CameraAvailability"
            }
        }
    }
}
