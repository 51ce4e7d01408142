/*
 * Reacts to events collected from the form view model, with behaviour picked by index. Index 0
 * only watches for navigation events and tells the activity the request has finished. Any other
 * index logs each event, moves to the policy step on a navigation event, and hands errors to the
 * activity.
 */
package app.insurer.ui2

import android.util.Log
import app.insurance.form.InsurerSavedState
import app.insurance.form.UiEventNavigate
import app.insurance.form.InsurerSavedSuccess
import app.insurance.form.ErrorState
import app.insurance.form.FormStep
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import dp.NavAction

class FormEventObserver(private val form: InsurerFormActivity, private val index: Int) :
    FlowCollector<InsurerSavedState> {
    override suspend fun emit(uiEvents: InsurerSavedState) {
        when (index) {
            0 -> {
                // Events other than UiEventNavigate are ignored by this observer.
                if (uiEvents is UiEventNavigate) {
                    form.onRequestFinished()
                }
            }

            else -> {
                Log.i("FORM>>", "uiEvents: $uiEvents")
                when (uiEvents) {
                    is UiEventNavigate -> {
                        // The navigation event moves the form to the policy route.
                        form.navController.navigate(
                            FormStep.Policy.route(),
                            NavAction(29)
                        )
                    }

                    is InsurerSavedSuccess -> {
                    }

                    is ErrorState -> {
                        // Every part of the error is read with safe calls, so a null errorEvent is
                        // still logged, as a row of nulls.
                        val errorEvent = uiEvents.errorEvent
                        val message = errorEvent?.message
                        val cause = errorEvent?.cause
                        val code = errorEvent?.response?.raw()?.code()
                        val errors = errorEvent?.errors
                        val retryable = errorEvent?.retryable
                        Log.i(
                            "Insurer>>",
                            "\"InsurerFormActivity|state: $uiEvents -> $errorEvent \n $message\n $cause\n $code\n $errors\n $retryable"
                        )

                        // When offline, the error is only logged; handleRequestError runs only
                        // while a network is available.
                        if (AppUtils.isNetworkAvailable(form)) {
                            form.handleRequestError(errorEvent)
                        }
                    }
                }
            }
        }
    }
}
