/*
 * Serves two uses chosen by mode. Mode 0 reacts to the terms checkbox by logging an
 * agree_with_terms event and storing the new value. Any other mode acts as a DisposableEffect body
 * that attaches a global layout listener to the activity's root view. The listener and the
 * returned disposable both get that view, and the listener also gets the agreed state.
 */
package parking.monthly.ui

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsTracker
import player.PlayerDisposable

class TermsAgreementHandler(
    private val mode: Int,
    private val context: Context,
    private val agreedState: MutableState<Boolean>) : kotlin.jvm.functions.Function1<Any?, Any?> {
    override operator fun invoke(obj: Any?): Any {
        when (mode) {
            0 -> {
                val bool = obj as Boolean
                AnalyticsTracker.getInstance(this.context).logEvent("agree_with_terms")
                this.agreedState.value = bool
                return Unit
            }
            else -> {
                val scope = obj as DisposableEffectScope
                // When context is not an Activity, view stays null, no listener is registered, and
                // the disposable gets a null view.
                val activity = this.context as? Activity
                var view: View? = null
                if (activity != null) {
                    val window = activity.window
                    if (window != null) {
                        val decorView = window.decorView
                        if (decorView != null) {
                            view = decorView.rootView
                        }
                    }
                }
                val layoutListener = com.google.firebase.perf.util.c_2(view, this.agreedState)
                if (view != null) {
                    val viewTreeObserver = view.viewTreeObserver
                    if (viewTreeObserver != null) {
                        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                    }
                }

                return PlayerDisposable(6, view, layoutListener)
            }
        }
    }
}
