/*
 * Turns the direct debit screen's actions into one no-argument function, and the branch number
 * given at construction picks the action: going back, opening help, submitting the form, or
 * starting bank search. The submit branch hides the keyboard and checks the required fields of the
 * outer form, then those of the direct debit sub-form. It then builds an answers body keyed by the
 * first field's id and posts it on the default EventBus only when both checks pass. The bank
 * search branch launches another activity through the activity's result launcher, passing along
 * the pre-checkout id.
 */
package app.insurer.ui

import android.content.Intent
import android.util.Log
import android.view.inputmethod.InputMethodManager

import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteDirectDebitActivity
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchBankActivity
import br.com.dormerix.zonaazul.model.form.InsurerFormAnswersBody
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import app.events.InsurerFormHolder
import app.ui.form.FormValues

class DirectDebitLambda(val activity: InsurerQuoteDirectDebitActivity, val branch: Int) : () -> Any? {
    override fun invoke(): Any? = when (branch) {
        0 -> {
            activity.onBackPressed()
        }
        1 -> {
            activity.openHelpCenter(null, null)
            Unit
        }
        2 -> {
            // Validates the form and its direct debit sub-form, then posts the answers.
            val imm = activity.getSystemService("input_method") as InputMethodManager
            // With no focused view there is no window token, so hiding the keyboard is skipped.
            val view = activity.getCurrentFocus()
            view?.let {
                imm.hideSoftInputFromWindow(it.getWindowToken(), 0)
            }
            val form: FormValues = activity.formData.value
            val directDebitField = form.fields.firstOrNull { it.fieldType == "DIRECT_DEBIT" }
            val directDebitValues = directDebitField?.getFormState()
            var formsAreValid = true
            for (f in form.fields) {
                // Only a field that is both required and invalid fails the form, so an invalid
                // optional field is ignored. The first failure shows a single error message and
                // ends the loop.
                if (!f.validate() && f.isRequired) {
                    formsAreValid = false
                    ValidationUtils.showMessage(0, activity, activity.getString(R.string.insurer_form_error), activity.tag)
                    break
                }
            }
            var innerFormsAreValid = true
            // Without a direct debit field the inner flag stays true, so only the outer form
            // decides.
            if (directDebitValues != null) {
                innerFormsAreValid = true
                for (f in directDebitValues.fields) {
                    if (!f.validate() && f.isRequired) {
                        innerFormsAreValid = false
                        ValidationUtils.showMessage(0, activity, activity.getString(R.string.insurer_form_error), activity.tag)
                        break
                    }
                }
            }
            // first() throws if the form has no fields.
            val fieldKey = form.fields.first().id
            val directDebitMap = if (directDebitValues != null) directDebitValues.collectValues().toMutableMap() else null
            // The bank field holds the picked bank's id as its selected option; none gives a null
            // bank code.
            val bankCodeInt = (form.fields.first().getSelectedOption() as? String)?.toInt()
            // With no sub-form the map is null, so the bank code is dropped and the answer under
            // fieldKey is null.
            directDebitMap?.put("bankCode", bankCodeInt)
            val answersJson: Map<String, Any> = mapOf(fieldKey to directDebitMap) as Map<String, Any>
            val answersBody = InsurerFormAnswersBody(activity.vehicle?.registrationPlate, null, answersJson, activity.preCheckoutId as Int?)
            // The body is built even when a check fails, but it is stored and posted only when
            // both flags are true.
            if (formsAreValid && innerFormsAreValid) {
                activity.onBeforeLogin()
                activity.checkoutRequest = InsurerFormHolder(answersBody)
                org.greenrobot.eventbus.EventBus.getDefault().post(activity.checkoutRequest)
            }
            // This logs both outcomes, valid or not.
            Log.i("FORM>>", "checkLogicMethod:  valid FORM:" + formsAreValid + " valid INNER FORM:" + innerFormsAreValid)
            Unit
        }
        else -> Unit.also {
            // Any branch number above 2 lands here.
            val preCheckoutId = activity.preCheckoutId as Int?
            val searchBankIntent = Intent(activity, InsurerQuoteSearchBankActivity::class.java)
            searchBankIntent.putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckoutId)
            activity.resultLauncher.launch(searchBankIntent)
            activity.transitionFromRight()
        }
    }
}
