/*
 * Handles the one-argument callbacks of the insurer form steps, selected by index. Each branch
 * casts the untyped argument and updates the form view model. It then navigates to the next form
 * step, saves, hides the bottom sheet, starts a search, or finishes or picks a document.
 * describe() is logged after view model changes to trace the form's state.
 */
package app.insurer.ui2

import android.app.Activity
import android.content.Intent
import android.util.Log
import app.insurance.form.FormStep
import app.state.SearchCoroutine
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.model.Insurer
import dp.NavAction
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch

class FormHandler(private val form: InsurerFormActivity, private val index: Int) :
    Function1<Any?, Unit> {
    override fun invoke(eventAny: Any?) {
        when (index) {
            0 -> {
                val event = eventAny as String?
                form.formViewModel().setBonusCode(event?.toInt())
                Log.i("FORM>>", "1: ${form.formViewModel().describe()}")
                form.navController.navigate(
                    FormStep.Bonus.route(),
                    NavAction(27)
                )
            }

            1 -> {
                // This is a non-null cast, so a null argument throws here, unlike the nullable
                // cast in branch 0.
                val clear = eventAny as Boolean
                form.hideKeyboard()
                if (clear) {
                    // The bonus is cleared before save, so the saved form carries no bonus.
                    form.formViewModel().selectBonus(null)
                }
                Log.i("FORM>>", "2: ${form.formViewModel().describe()}")
                form.formViewModel().save()
            }

            2 -> {
                val bonus = eventAny as Int
                form.formViewModel().selectBonus(bonus)
                // FormCoroutine index 1 hides the bottom sheet once a bonus is chosen.
                form.scope.launch { FormCoroutine(form, 1).run() }
            }

            3 -> {
                val cpf = eventAny as String
                // The search runs in the form's scope, so this callback returns without waiting
                // for it.
                form.scope.launch { SearchCoroutine(form, cpf, 24).run() }
            }

            4 -> {
                val insurerSelected = eventAny as Insurer
                form.formViewModel().setInsurer(
                    insurerId = insurerSelected.insurerId,
                    vehicleId = form.vehicle?.registrationPlate,
                )
                form.navController.navigate(
                    FormStep.DueDate.route(),
                    NavAction(28)
                )

                Log.i("FORM>>", "0: ${form.formViewModel().describe()}")
            }

            else -> {
                val isPdf = eventAny as Boolean
                if (isPdf) {
                    // Sends the incoming intent back as an OK result and closes the form.
                    form.setResult(Activity.RESULT_OK, form.intent)
                    form.finish()
                    form.transitionFromLeft()
                } else {
                    // Otherwise a chooser asks for a local PDF, and the pick comes back through
                    // documentLauncher.
                    val getIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                    form.documentLauncher.launch(
                        Intent.createChooser(
                            getIntent,
                            "Selecione o documento"
                        )
                    )
                }
            }
        }
    }
}
