package app.sheet

import android.content.Intent
import android.os.Parcelable
import android.widget.FrameLayout
import app.dispatch.TaggedDelegate
import app.landing.SheetDismissListener
import app.tasks.DispatchRunnable
import app.ui2.BasePaymentActivity
import app.ui2.ItemClickListener
import br.com.dormerix.zonaazul.activity.insurer.InsurerInformLandingActivity
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDropdownActivity
import br.com.dormerix.zonaazul.utils.DelayUtils

// Deferred callback of the sheet view selected by action
class DelayedAction(private val target: FrameLayout, private val action: Int) : Runnable {
    /**
     * Each branch casts target to a fixed sheet type, so an action code paired with the wrong view
     * throws ClassCastException.
     */
    override fun run() {
        when (action) {
            0 -> {
                val listener = (target as InsuranceBottomSheet).dismissEventListener
                if (listener != null) {
                    val activity = (listener as SheetDismissListener).host as InsurerInformLandingActivity
                    // The insurer list is the first step of the insurer form.
                    val intent = Intent(activity, InsurerFormActivity::class.java)
                    intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                    // The insurer extra is put explicitly as null.
                    intent.putExtra("insurer", null as Parcelable?)
                    // Request code 125 identifies this launch in the activity's result handling.
                    activity.startActivityForResult(intent, 125)
                    activity.applyOpenTransition()
                }
            }
            1 -> {
                // The insurer form's number wheel: the picked value goes to the form through the
                // sheet's listener (InsurerQuoteFormActivity stores it and writes it, as text, to
                // the current combo field).
                val sheet = target as InsurerNumberWheelBottomSheet
                val listener = sheet.dismissEventListener
                if (listener != null) {
                    val value = sheet.selected
                    listener.onDismiss(sheet, value - 1)
                }
            }
            2 -> {
                val sheet = target as ConfirmSheet
                val listener = sheet.eventListener
                if (listener != null) {
                    // Reports which choice the promotion sheet closed with.
                    listener.onFlag(sheet.payWithGpay)
                }
            }
            3 -> {
                val listener = (target as QuoteSheetPresenter).eventListener
                if (listener != null) {
                    listener.dismiss()
                }
            }
            4 -> {
                val choiceList = target as ChoiceListView
                // The flag is cleared before the listener runs, so one pending selection is
                // delivered once. The list closes whether or not a selection was pending.
                if (choiceList.pendingSelection) {
                    choiceList.pendingSelection = false
                    // The screen that opened the list takes the choice (the dropdown screen keeps
                    // it and rebinds its field).
                    choiceList.listener?.onResult(choiceList.selectedChoice)
                }
                choiceList.hide()
            }
            else -> {
                val listener = (target as ThreeDsChallengeView).eventListener
                if (listener != null) {
                    val screen = (listener as ItemClickListener).host as BasePaymentActivity
                    screen.fingerprintPending = true
                    screen.trackSlideToPay(screen.paymentRequest, screen.fingerprintBody)
                }
            }
        }
    }
}
