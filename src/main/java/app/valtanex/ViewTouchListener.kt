/*
 * One OnTouchListener dispatches on type to screen-specific touch behaviour: hiding keyboards,
 * logging analytics, forwarding to a gesture detector or edit text, and drag-to-dismiss for two
 * dialogs and an alert. The returned value decides whether the event is consumed, and false lets
 * the touched view handle it as usual. Any type without a branch, including 1 and 7, falls through
 * to hiding a MaintenanceDetailSheet keyboard, so ref must be that sheet in those cases. Each
 * branch casts ref, which throws if ref does not match the type.
 */
package app.valtanex

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import app.analytics.AnalyticsTracker
import app.sheet.AddressFormSheet
import app.sheet.MaintenanceDetailSheet
import app.util.messages.AlertDialogHelper
import app.util.messages.SlideAnimation
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity
import br.com.dormerix.zonaazul.activity.SendMailActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView

class ViewTouchListener(ref: Any, type: Int): View.OnTouchListener {

  val ref: Any
  val type: Int

  init {
    this.ref = ref
    this.type = type
  }

  /** The type 0 listener (ValtaNexInputActivity). */
  constructor(ref: Any) : this(ref, 0)

  /**
   * Every matched branch returns, so only unmatched types reach the code after the when.
   */
  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    when (type) {
      0 -> {
        val activity = ref as ValtaNexInputActivity
        activity.onViewInteraction(activity.binding.input)
        // Returning false lets the input still receive the touch after the interaction is
        // reported.
        return false
      }
      // (type 1 was a Material SearchView internal; the library has its own)
      2 -> {
        val activity: ActivationDetailActivity = ref as ActivationDetailActivity
        // The stop sheet opens only on release, but the analytics event is logged for every
        // touch event.
        if (event!!.getAction() == MotionEvent.ACTION_UP) {
          activity.updateExitCheck(false)
        }
        AnalyticsTracker.getInstance(activity).logEvent("vacancy_exit_check")
        // Every event is consumed, so the view's own click handling never runs.
        return true
      }
      3 -> {
        val acceptTerms = ref as MicroInsuranceAddressActivity
        acceptTerms.hideKeyboard()
        return false
      }
      4 -> {
        val hideInputKeyboard = ref as SendMailActivity
        val imm = hideInputKeyboard.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // v must be non-null, because the !! operator requires it.
        imm.hideSoftInputFromWindow(v!!.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
        return false
      }
      5 -> {
        val gestureDetector = (ref as WebViewActivity).gestureHelper
        // The gesture detector's result decides whether the event is consumed.
        return gestureDetector.detector.onTouchEvent(event!!)
      }
      6 -> {
        val send_analytics_event = ref as Context
        AnalyticsTracker.getInstance(send_analytics_event).logEvent("watch_video_tutorial")
        // The event is logged on every touch, but only move events are reported as consumed.
        return event!!.getAction() == MotionEvent.ACTION_MOVE
      }
      // (type 7 was a link-span library's repeat-tap handler; the library has its own)
      8 -> {
        val dismissWithoutAnimation2 = ref as CancelDialog
        // event.y is relative to the touched view.
        val touchY = event!!.y.toInt()
        when (event.action) {
          MotionEvent.ACTION_DOWN -> {
            dismissWithoutAnimation2.touchStartY = touchY
            return true
          }
          MotionEvent.ACTION_MOVE -> {
            // Only downward drags move the container. A press at 100 followed by a move to 160
            // gives 60, while a move to 80 clamps to 0.
            var newTranslation = (touchY - dismissWithoutAnimation2.touchStartY).toFloat()
            newTranslation = if (newTranslation >= 0f) newTranslation else 0f
            dismissWithoutAnimation2.getBinding().containerView.translationY = newTranslation
            return true
          }
          MotionEvent.ACTION_UP -> {
            val screenHeight = AppUtils.getScreenSize(dismissWithoutAnimation2).y
            // With a screen height of 2000 and a container height of 600, diff is 1380. Release
            // dismisses when the drag exceeds 50 px or the press started above y 1380.
            val diff = screenHeight - (dismissWithoutAnimation2.getBinding().containerView.measuredHeight + 20)
            if (dismissWithoutAnimation2.getBinding().containerView.translationY > 50 || dismissWithoutAnimation2.touchStartY < diff) {
              dismissWithoutAnimation2.dismissWithAnimation(false)
            }
            return true
          }
          else -> return true
        }
      }
      9 -> {
        val dismissWithoutAnimation =  ref as ProductBuyDialog
        val ty = event!!.y.toInt()
        when (event.action) {
          MotionEvent.ACTION_DOWN -> {
            // lastResultCode stores the press y in this branch.
            dismissWithoutAnimation.lastResultCode = ty
            return true
          }
          MotionEvent.ACTION_MOVE -> {
            var newTranslation = (ty - dismissWithoutAnimation.lastResultCode).toFloat()
            newTranslation = if (newTranslation >= 0f) newTranslation else 0f
            dismissWithoutAnimation.binding.balanceLayout.translationY = newTranslation
            return true
          }
          MotionEvent.ACTION_UP -> {
            val screenHeight = AppUtils.getScreenSize(dismissWithoutAnimation).y
            val diff = screenHeight - (dismissWithoutAnimation.binding.balanceLayout.measuredHeight + 20)
            // Uses the same dismiss rule as type 8, applied to balanceLayout and ending in
            // animateSlide(false).
            if (dismissWithoutAnimation.binding.balanceLayout.translationY > 50 || dismissWithoutAnimation.lastResultCode < diff) {
              dismissWithoutAnimation.animateSlide(false)
            }
            return true
          }
          else -> return true
        }
      }
      10 -> {
        val formMaskedInputView: FormMaskedInputView = ref as FormMaskedInputView
        return formMaskedInputView.editText.onTouchEvent(event!!)
      }
      11 -> {
        val alertDialogHelper: AlertDialogHelper = ref as AlertDialogHelper
        val viewHolder = alertDialogHelper.views
        // rawY is a screen coordinate, so it stays stable while the view moves under the finger.
        val yCoordinate: Int = if (event != null) event.rawY.toInt() else 0
        val lParams = viewHolder.container.getLayoutParams() as RelativeLayout.LayoutParams
        val topMargin = lParams.topMargin
        if (event != null && event.action == MotionEvent.ACTION_UP) {
          // A release after dragging above the top (negative margin) dismisses the alert.
          // Otherwise the alert slides back, and its automatic hide is scheduled again after
          // duration.
          if (topMargin < 0) {
            alertDialogHelper.dismiss()
          } else {
            val animate = SlideAnimation(alertDialogHelper)
            viewHolder.container.clearAnimation()
            viewHolder.container.startAnimation(animate)
            alertDialogHelper.dismissHandler = DelayUtils.postDelayed(alertDialogHelper.activity, alertDialogHelper.hideTask, alertDialogHelper.duration, true)
          }
        } else if (event != null && event.action == MotionEvent.ACTION_DOWN) {
          // Pressing cancels the pending automatic hide and records the finger's distance from the
          // view's top margin.
          DelayUtils.cancelDelayed(alertDialogHelper.dismissHandler)
          alertDialogHelper.touchOffset = yCoordinate - (v?.getLayoutParams() as RelativeLayout.LayoutParams).topMargin
        } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
          // Moves that would put the top margin above 60 are ignored rather than clamped. With an
          // offset of 20, a rawY of 100 gives 80, so the view does not move.
          val limit = 60
          val newY = yCoordinate - alertDialogHelper.touchOffset
          if (v != null && newY <= limit) {
            val layoutParams = v.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.leftMargin = 0
            layoutParams.topMargin = newY
            layoutParams.rightMargin = 0
            layoutParams.bottomMargin = 0
            v.setLayoutParams(layoutParams)
          }
        }
        // All alert touches are consumed, whatever the action.
        return true
      }
      12 -> {
        val addressFormSheet = ref as AddressFormSheet
        addressFormSheet.hideKeyboard()
        return false
      }
    }
    // This is the fallback for every type without its own branch.
    val datePickerDialog = ref as MaintenanceDetailSheet
    datePickerDialog.hideKeyboard()
    return false
  }
}
