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

import io.intercom.android.sdk.activities.IntercomCarouselActivity

import app.ui2.BaseActivity
import base.CreatePaymentMethodForm
import base.ForgotPasswordForm
import base.InsurerRequestQuoteForm
import app.ui2.AddressFormCallbacks
import app.ui2.MicroInsurancePhoneListener

import form.RegisterUnknownModelForm

/**
 * Each kind picks one action and the type target must have, so adding a kind needs a matching
 * target at the place where the listener is built.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            28 -> {
                val activity = target as SelectTypeReceiptActivity
                activity.finish()
                // The exit transition is applied after finish so that it replaces the default
                // close animation.
                activity.applyExitTransition()
            }
            27 -> {
                val activity: BaseActivity = target as SelectPaymentMethodActivity
                activity.openHelp("PAYMENT", null)
            }
            26 -> {
                val form = target as RegisterUnknownModelForm
                form.handleClick(view)
            }
            25 -> {
                val activity = target as RegisterUnknownModelActivity
                // The launching intent is returned as the result data, so the caller gets back the
                // extras it sent.
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
                activity.applyExitTransition()
            }
            24 -> {
                val activity: BaseActivity = target as PendingBankSlipActivity
                activity.openHelp("PENDING_ORDER", null)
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
                activity.applyEnterTransition()
            }
            19 -> {
                val form = target as InsurerRequestQuoteForm
                form.handleClick(view)
            }
            18 -> {
                val activity = target as HistoryActivity
                activity.filterView.show(activity, activity.filterType)
            }
            17 -> {
                val form = target as ForgotPasswordForm
                form.handleClick(view)
            }
            16 -> {
                val activity = target as CreatePaymentMethodActivity
                val paymentMode = if (activity.debitMode) {
                    "ADD_DEBIT_CARD"
                } else {
                    "ADD_CREDIT_CARD"
                }
                activity.openHelp("PAYMENT", paymentMode)
            }
            15 -> {
                val form = target as CreatePaymentMethodForm
                form.handleClick(view)
            }
            14 -> {
                val activity = target as CancelPurchaseActivity
                val intent = Intent(activity, CancelDialog::class.java)
                intent.putExtra("title", activity.cancelTitle)
                intent.putExtra("message", activity.cancelMessage)
                intent.putExtra("style", "CANCEL")
                // The request code 120 must match the check in the activity's result handling, or
                // the dialog's answer is ignored.
                activity.startActivityForResult(intent, 120)
            }
            13 -> {
                val activity = target as BaseActivity
                var document = activity.document
                // The activity's own document comes first, and the signed-in user's document is
                // used only when it is null; both extras may still end up null.
                if (document == null) {
                    document = activity.user?.document
                }
                val intent = Intent(activity, ForgotPasswordActivity::class.java)
                intent.putExtra("DOCUMENT_EXTRA", document)
                intent.putExtra("EMAIL_EXTRA", activity.user?.email)
                activity.startActivity(intent)
                activity.applyEnterTransition()
            }
            12 -> {
                val activity: Activity = target as ActivationWarningActivity
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }
            11 -> {
                IntercomCarouselActivity.o(target as IntercomCarouselActivity, view)
            }
            10 -> {
                val activity = target as ValtaNexDropdownActivity
                activity.dropdownBottomSheet.show()
            }
            9 -> {
                val activity = target as ValtaNexDateActivity
                val datePicker = activity.datePicker
                // The picker is shown before the selection callback is added; both steps are
                // skipped when no picker exists.
                if (datePicker != null) {
                    datePicker.show(
                            activity.supportFragmentManager,
                            "DATE_PICKER"
                    )
                }
                val picker = activity.datePicker
                if (picker != null) {
                    val selectionCallback = androidx.compose.foundation.contextmenu.d_2(activity, 22)
                    picker.a.add(da.b_2(selectionCallback, 1))
                }
                val formField = activity.formField
                if (formField != null) {
                    val properties = formField.properties
                    if (properties != null) {
                        properties.buttonVisibilityMode
                    }
                }
                // The button is always made visible, whatever the field's properties hold.
                TypeformStore.isButtonVisible.setValue(true)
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
            4 -> {
                val layoutManager = target as c7.z_2
                // This runs before either animation starts, whichever overflow button was pressed.
                layoutManager.g()
                // Only the two overflow buttons start an animation; other views get only the
                // preceding call.
                if (view.id == R.id.exo_overflow_show) {
                    layoutManager.r.start()
                } else if (view.id == R.id.exo_overflow_hide) {
                    layoutManager.s.start()
                }
            }
            3 -> {
                val controlView = (target as c7.i_2).d
                val player = controlView.w1
                // 29: command for setting track selection parameters
                if (player != null && (player as x4.g_2).c(29)) {
                    // The new parameters are built from the current ones, so only the text track
                    // settings change.
                    val parameters = (controlView.w1 as e5.e0_2).F()
                    val currentPlayer = controlView.w1
                    val builder = n5.g_2(parameters as n5.h_2)
                    // 3: text track type
                    builder.b(3)
                    builder.d()
                    builder.f()
                    builder.h()
                    val trackSelectionParameters = builder.a()
                    (currentPlayer as e5.e0_2).S(trackSelectionParameters)
                    controlView.r.dismiss()
                }
            }
            2 -> {
                val viewHolder = target as c7.o_2
                val controlView = viewHolder.d
                val bindingAdapterPosition = viewHolder.bindingAdapterPosition
                val anchor = controlView.G
                // Positions 0 and 1 open their submenus at the stored anchor, which must be
                // non-null then; any other row just closes the menu.
                if (bindingAdapterPosition == 0) {
                    controlView.e(controlView.n, anchor!!)
                } else if (bindingAdapterPosition == 1) {
                    controlView.e(controlView.p, anchor!!)
                } else {
                    controlView.r.dismiss()
                }
            }
            1 -> {
                val controlView = (target as c7.i_2).d
                val player = controlView.w1
                // 29: command for setting track selection parameters
                if (player != null && (player as x4.g_2).c(29)) {
                    val parameters = (controlView.w1 as e5.e0_2).F()
                    val currentPlayer = controlView.w1
                    val builder = n5.g_2(parameters as n5.h_2)
                    // 1: audio track type
                    builder.b(1)
                    // The audio track type is cleared and the type is turned back on, which leaves
                    // the choice to automatic selection; the label is set to match.
                    builder.i(1, false)
                    val trackSelectionParameters = builder.a()
                    (currentPlayer as e5.e0_2).S(trackSelectionParameters)
                    // Index 1 of the settings summaries holds the audio entry, which now shows the
                    // automatic label.
                    controlView.m_2.b[1] = controlView.resources.getString(R.string.exo_track_selection_auto)
                    controlView.r.dismiss()
                }
            }
            0 -> {
                val controlView = target as c7.u_2
                // The toggle inverts the current state, so each click flips it.
                controlView.o(!controlView.x1)
            }
            else -> {
                val activity: BaseActivity = target as SupportCenterActivity
                activity.onBackPressed()
            }
        }
    }
}
