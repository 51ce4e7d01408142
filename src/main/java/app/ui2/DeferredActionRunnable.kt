package app.ui2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.PermissionRequest
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics2.CleanupRunnable
import booking.ui.BookingSheetLambda
import booking.ui.BookingSheetType
import br.com.dormerix.zonaazul.activity.NpsActivity
import br.com.dormerix.zonaazul.activity.OTPRequestCodeActivity
import br.com.dormerix.zonaazul.activity.RegisterInfoActivity
import br.com.dormerix.zonaazul.activity.SplashActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteDetailActivity
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.magazine.MagazineHomeActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.microsoft.clarity.g.S
import com.microsoft.clarity.i.P
import com.microsoft.clarity.i.q_2
import crashguard.ErrorReporter
import dispatch.ResultDispatcher
import dropdown.AutoCompleteDropdown
import dropdown.DropdownState
import errors.ErrorMessage2
import java.util.concurrent.ScheduledFuture
import kotlinx.coroutines.launch
import navigation.NavigationEventQueue
import privacy.ViewFilter
import recreate.ActivityLeakGuard
import recreate.ActivityLifecycleCallbacks
import selector.ShareSelectorProvider
import session.SessionManager2
import state.ReferenceCounter
import state.ReleaseHelper
import state.StateHolder
import video.SurfaceHolder
import ui.layout.LayoutListener
import ui.layout.ViewEventLogger
import ui.layout.ViewTraversal
import viewutils.ActivityViewFinder

// Runnable that performs one of several deferred actions on its target, selected by kind.
class DeferredActionRunnable(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as NpsActivity).finishSurvey(true, true)
            }
            1 -> {
                val activity = target as OTPRequestCodeActivity
                val input = activity.codeInput
                val editText = input?.editText
                if (editText != null && editText.requestFocus()) {
                    val imgr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            2 -> {
                (target as RegisterInfoActivity).imageBottomSheet.open()
            }
            3 -> {
                (target as SplashActivity).navigateNext()
            }
            4 -> {
                val activity = target as TollPlannerRouteDetailActivity
                val intent = Intent(activity, TagDashboardActivity::class.java)
                val sessionData = activity.sessionData ?: SessionManager2.currentVehicle(activity)
                activity.sessionData = sessionData
                sessionData?.apply { intent.putExtra("registrationPlate", registrationPlate) }
                activity.startActivity(intent)
                activity.transitionFromRight()
            }
            5 -> {
                (target as UploadGalleryActivity).postVehicleRequest()
            }
            6 -> {
                val activity = target as VehicleCRLVActivity
                activity.retryPending = false
                activity.setLoading(!activity.crlvViewModel().uploadState.isReady())
            }
            7 -> {
                (target as VehicleMarketValueActivity).reload()
            }
            8 -> {
                val request = target as PermissionRequest
                request.grant(request.getResources())
            }
            9 -> {
                MaterialButton.a(target as MaterialButton)
            }
            10 -> {
                (target as SwipeRefreshLayout).f()
            }
            11 -> {
                val activity = target as BookingAvailabilityActivity
                activity.sheetType.value = BookingSheetType.COUPON
                activity.scope.launch { BookingSheetLambda(0, activity) }
            }
            12 -> {
                val activity = target as MagazineHomeActivity
                activity.openPath(activity.path)
                activity.path = null
            }
            13 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            14 -> {
                (target as NavigationEventQueue).dispatchEvent(null)
            }
            15 -> {
                (target as CarouselLayoutManager).v0()
            }
            16 -> {
                val activity = target as ParkingAccessCheckoutActivity
                activity.handleOrderStatus(activity.getViewModel().order.value as ParkingAccessOrder)
            }
            17 -> {
                val state = target as DropdownState
                state.updateIcon(true)
            }
            18 -> {
                val drop = target as AutoCompleteDropdown
                val showing = drop.textView.isPopupShowing()
                drop.setIconChecked(showing)
                drop.popupShowing = showing
            }
            19 -> {
                (target as TextInputLayout).e.requestLayout()
            }
            20 -> {
                S.a(target as S)
            }
            21 -> {
                val holder = target as StateHolder
                holder.callbacks.dispatch()
            }
            22 -> {
                val client = target as ReferenceCounter
                client.count -= 1
            }
            23 -> {
                ReleaseHelper.release(target as ReleaseHelper)
            }
            24 -> {
                P.a(target as P)
            }
            25 -> {
                q_2.b(target as q_2)
            }
            26 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val g = ActivityLeakGuard.mainHandler
                    val f = ActivityLeakGuard.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        if (((sdk != 26 && sdk != 27) || f != null)
                            && (ActivityLeakGuard.stopMethod != null || ActivityLeakGuard.legacyStopMethod != null)) {
                            try {
                                val activityThread = ActivityLeakGuard.tokenField.get(activity)
                                if (activityThread != null) {
                                    val thisProcess = ActivityLeakGuard.mainThreadField.get(activity)
                                    if (thisProcess != null) {
                                        val application = activity.application
                                        val maintainer = ActivityLifecycleCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(maintainer)

                                        g.post(CleanupRunnable(8, maintainer, activityThread))

                                        // API 26/27 relaunch reflectively, other levels recreate directly
                                        val recreateFirst = (sdk == 26 || sdk == 27)
                                        try {
                                            if (recreateFirst) {
                                                f.invoke(
                                                    thisProcess, activityThread, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            g.post(CleanupRunnable(9, application, maintainer))
                                        }
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        activity.recreate()
                    }
                }
            }
            27 -> {
                val error = ErrorMessage2(3, "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.")
                val provider: ShareSelectorProvider = target as ShareSelectorProvider
                (provider.callback() as ResultDispatcher).onError(error)
            }
            28 -> {
                val holder = target as SurfaceHolder
                val surface = holder.surface
                if (surface != null) {
                    for (cb in holder.listeners) {
                        cb.player.setVideoOutput(null)
                    }
                }
                holder.surfaceTexture?.release()
                if (surface != null) {
                    surface.release()
                }
                holder.surfaceTexture = null
                holder.surface = null
            }
            else -> {
                val listener = target as LayoutListener
                if (!ErrorReporter.isCrashing(LayoutListener::class.java)) {
                    try {
                        val activityRef = listener.activityRef
                        val rootView: View? = ActivityViewFinder.findRootView(activityRef.get())
                        val activity = activityRef.get()
                        if (rootView != null && activity != null) {
                            val viewTree = ViewTraversal.collectViews(rootView)
                            for (view in viewTree) {
                                if (ViewFilter.isExcluded(view)) {
                                    continue
                                }

                                val textValue = ViewTraversal.textOf(view)
                                if (textValue.length > 0 && textValue.length <= 300) {
                                    ViewEventLogger.attach(view, rootView, activity.localClassName)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    } catch (throwable: Throwable) {
                        ErrorReporter.report(throwable, LayoutListener::class.java)
                    }
                }
            }
        }
    }
}
