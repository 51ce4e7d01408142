/*
 * Routes a view click to one of several screen or form actions, chosen by an integer kind fixed at
 * construction; the object that should react is passed in as an untyped target. Each branch first
 * casts the target to the one type it expects, so the constructor's kind and target must agree or
 * the click throws a ClassCastException. Branches either hand the clicked view back to a form
 * listener, close or step back from a screen, open the help center with a topic, or start another
 * activity with extras. The date branch also links the picker's selection to the activity and to a
 * shared submit-button flag.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.view.View

import br.com.dormerix.zonaazul.activity.ActivationWarningActivity
import br.com.dormerix.zonaazul.activity.BalanceDashboardActivity
import br.com.dormerix.zonaazul.activity.CancelPurchaseActivity
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity
import br.com.dormerix.zonaazul.activity.HistoryActivity
import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceZipCodeActivity
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity
import br.com.dormerix.zonaazul.activity.RegisterUnknownModelActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.SelectTypeReceiptActivity
import br.com.dormerix.zonaazul.activity.SupportCenterActivity
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchCompanyActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchValueActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDateActivity
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexDropdownActivity
import br.com.dormerix.zonaazul.utils.TypeformStore
import br.com.jalravo.bhz.R

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import java.util.Calendar

import app.ui2.BaseActivity
import app.ui2.ParkingPlansUpdateScope
import app.ui2.ForgotPasswordListener
import app.ui2.InsurerQuoteListener
import app.ui2.AddressFormCallbacks
import app.ui2.MicroInsurancePhoneListener

import form.RegisterUnknownModelForm

/**
 * One class serves many screens, because the kind, not a subclass, picks the behaviour for each
 * view it is attached to.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds with no branch of their own (0 to 4, 11, and any value outside the listed ones)
        // fall through to the else branch.
        when (kind) {
            28 -> {
                val activity = target as SelectTypeReceiptActivity
                activity.finish()
                activity.applyExitTransition()
            }
            27 -> {
                val activity: BaseActivity = target as SelectPaymentMethodActivity
                // The second help-center argument is left null here, while kind 16 passes a card
                // mode in that slot.
                activity.openHelpCenter("PAYMENT", null)
            }
            26 -> {
                val form = target as RegisterUnknownModelForm
                form.handleClick(view)
            }
            25 -> {
                val activity = target as RegisterUnknownModelActivity
                // The activity's own starting intent is returned as the result data, so the caller
                // gets back the extras it launched the screen with.
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
                activity.applyExitTransition()
            }
            24 -> {
                val activity: BaseActivity = target as PendingBankSlipActivity
                activity.openHelpCenter("PENDING_ORDER", null)
            }
            23 -> {
                val activity = target as MicroInsuranceZipCodeActivity
                activity.onBackPressed()
            }
            22 -> {
                val form = target as MicroInsurancePhoneListener
                form.onViewClicked(view)
            }
            21 -> {
                val form = target as AddressFormCallbacks
                form.onViewClicked(view)
            }
            20 -> {
                val activity = target as MainPlusActivity
                val intent = Intent(activity, BalanceDashboardActivity::class.java)
                activity.startActivity(intent)
                activity.applyOpenTransition()
            }
            19 -> {
                val form = target as InsurerQuoteListener
                form.onViewClicked(view)
            }
            18 -> {
                val activity = target as HistoryActivity
                activity.filterView.show(activity, activity.filterType)
            }
            17 -> {
                val form = target as ForgotPasswordListener
                form.onViewClicked(view)
            }
            16 -> {
                val activity = target as CreatePaymentMethodActivity
                // The help-center subject follows the screen's mode: a debit screen sends
                // ADD_DEBIT_CARD and any other sends ADD_CREDIT_CARD.
                val paymentMode = if (activity.debitMode) {
                    "ADD_DEBIT_CARD"
                } else {
                    "ADD_CREDIT_CARD"
                }
                activity.openHelpCenter("PAYMENT", paymentMode)
            }
            15 -> {
                val form = target as ParkingPlansUpdateScope
                form.onViewClicked(view)
            }
            14 -> {
                val activity = target as CancelPurchaseActivity
                val intent = Intent(activity, CancelDialog::class.java)
                intent.putExtra("title", activity.cancelTitle)
                intent.putExtra("message", activity.cancelMessage)
                intent.putExtra("style", "CANCEL")
                // The dialog's answer comes back through the activity's onActivityResult under
                // request code 120, so the activity must check for that same code.
                activity.startActivityForResult(intent, 120)
            }
            13 -> {
                val activity = target as BaseActivity
                // The document held by the activity is preferred. Only when it is null does the
                // user's document stand in, and if both are null the extra is sent as null.
                var document = activity.document
                if (document == null) {
                    document = activity.user?.document
                }
                val intent = Intent(activity, ForgotPasswordActivity::class.java)
                intent.putExtra("DOCUMENT_EXTRA", document)
                // With no user, the email extra is null, just as the document can be.
                intent.putExtra("EMAIL_EXTRA", activity.user?.email)
                activity.startActivity(intent)
                activity.applyOpenTransition()
            }
            12 -> {
                val activity: Activity = target as ActivationWarningActivity
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
            // kind 11 was an Intercom SDK internal (its carousel screen); the SDK has its own
            10 -> {
                val activity = target as ValtaNexDropdownActivity
                activity.optionsView.show()
            }
            9 -> {
                val activity = target as ValtaNexDateActivity
                val datePicker = activity.datePicker
                // If the picker has not been built, the click opens nothing, and the selection
                // listener below is not attached either.
                if (datePicker != null) {
                    datePicker.show(
                            activity.supportFragmentManager,
                            "DATE_PICKER"
                    )
                }
                // The listener is attached after show. Because show only queues the fragment
                // transaction, the listener is already in place before the user can press confirm.
                val picker = activity.datePicker
                if (picker != null) {
                    // The picked day (UTC midnight in milliseconds) becomes the activity's selected
                    // date and is shown on the select view.
                    picker.addOnPositiveButtonClickListener(MaterialPickerOnPositiveButtonClickListener<Any?> { selection ->
                        val millis = selection as Long? ?: return@MaterialPickerOnPositiveButtonClickListener
                        // The selection is a UTC-midnight instant, so a UTC calendar keeps the day
                        // intact. For example, 0 ms reads 1 Jan 1970 here, whereas a calendar in a
                        // UTC-3 zone would read 31 Dec 1969 at 21:00.
                        val calendar = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"))
                        calendar.timeInMillis = millis
                        activity.selectedDate = calendar
                        // The picker's header text is its own formatted label for the chosen date,
                        // so the select view shows exactly what the picker displayed.
                        activity.binding.select.text = picker.headerText
                    })
                }
                val formField = activity.field
                if (formField != null) {
                    val properties = formField.properties
                    if (properties != null) {
                        properties.buttonVisibilityMode
                    }
                }
                // The submit button is flagged visible as soon as the picker is opened, whether or
                // not a date is later confirmed.
                TypeformStore.showSubmitButton.value = true
            }
            8 -> {
                val activity = target as InsurerQuoteSearchVehicleModelActivity
                activity.onBackPressed()
            }
            7 -> {
                val activity = target as InsurerQuoteSearchValueActivity
                activity.onBackPressed()
            }
            6 -> {
                val activity = target as InsurerQuoteSearchCompanyActivity
                activity.onBackPressed()
            }
            5 -> {
                val activity = target as InsurerQuoteSearchBankActivity
                activity.onBackPressed()
            }
            // kinds 0-4 were androidx.media3 PlayerControlView internals; the library has its own
            else -> {
                // Every unmatched kind ends here, so a target that is not a SupportCenterActivity
                // fails this cast.
                val activity: BaseActivity = target as SupportCenterActivity
                activity.onBackPressed()
            }
        }
    }
}
