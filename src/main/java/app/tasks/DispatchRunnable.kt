package app.tasks

import android.view.View
import android.view.WindowManager
import app.ui2.BaseActivity
import app.ui2.ThreeDsFingerprintTask
import br.com.dormerix.zonaazul.activity.ActivationBalanceCheckActivity
import br.com.dormerix.zonaazul.activity.FineAppealResumeActivity
import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity
import br.com.dormerix.zonaazul.activity.MainActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDropdownActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOptionsActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexVehicleOptionsActivity
import app.location.BookingDashboardPresenter
import state.AppState

/** Runs one of several deferred actions on [target], selected by [kind]. */
class DispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Dispatches on kind, and each branch casts target to the one type it expects. A mismatched
     * target and kind pairing fails with ClassCastException when the runnable runs, not when it is
     * constructed.
     */
    override fun run() {
        when (kind) {
            // (kinds 0-8 were library internals: a window rotation watcher, a task queue, androidx.dynamicanimation
            // frame callback, media3 analytics/listeners/playback loop, Facebook app-event flush, emoji2 font loading
            // and an overlay detach; the libraries have their own)
            9 -> (target as ValtaNexDropdownActivity).onSubmit()
            10 -> (target as ValtaNexOptionsActivity).onSubmit()
            11 -> (target as ValtaNexUploadActivity).binding.emptyStateLayout.performClick()
            12 -> (target as ValtaNexVehicleOptionsActivity).onSubmit()
            13 -> (target as BookingDashboardPresenter).notifyFailure("Tempo de resgate da localização esgotado.")
            // (kinds 14-23 were library internals: Facebook session tracking, Intercom video preview, media3 codec
            // callback and player handle, WorkManager item, Material side sheet settling and slider, androidx.camera
            // open/session retries, a future cancel; the libraries have their own)
            24 -> (target as ActivationBalanceCheckActivity).run {
                reloadRequested = false

                binding.messageView.setVisibility(View.GONE)
            }
            25 -> (target as BaseActivity).run {
                try {
                    // The dialog is shown only in the foreground and on a live activity.
                    // BadTokenException covers a window that was torn down in between.
                    if (!AppState.isInBackground.get() && !isFinishing) {
                        locationDialog?.show()
                    }
                } catch (ignored: WindowManager.BadTokenException) {
                    // window token is no longer valid
                }
            }
            // The 3DS2 fingerprint failed: the payment screen handles its arguments without a
            // fingerprint body.
            26 -> (target as ThreeDsFingerprintTask).run {
                context.handleFingerprintBundle(arguments, null)
            }
            27 -> (target as FineAppealResumeActivity).hideLoading()
            28 -> (target as ForgotPasswordActivity).run { emailInput?.setReceiver(receiverListener) }
            else -> (target as MainActivity).run {
                parkingLogin?.let { if (it.hasRegularization) openVehicleRegularization(null, false) }
            }
        }
    }
}
