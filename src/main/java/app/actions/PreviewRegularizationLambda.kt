package app.actions

import androidx.compose.runtime.Composer
import androidx.lifecycle.viewModelScope

import app.tag.ui.vehicleSection
import app.ui.form.FormView
import app.ui3.BrazilianState as VehicleState
import app.ui3.customSearchBarCloseIcon
import app.ui3.transparentToolBarCloseButton
import app.work2.SubmitFuelCodeCoroutine

import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.activity.tag.TagPortabilityActivity
import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.Regularization
import br.com.dormerix.zonaazul.model.form.FormField

import fuelcode.BottomSheetInformationScope
import fenneria.FuelingCodeSheetCoroutine

import kotlinx.coroutines.launch

// Two-argument callback whose body is selected by liarCast
class PreviewRegularizationLambda(val field: Any?, val liarCast: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * Argument types depend on the branch. Composable branches take a Composer and an Int; a
     * mismatched type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (liarCast) {
            0 -> {
                regularizationCard(field as Regularization, p1 as Composer, p2 as Int)
            }
            1 -> {
                transparentToolBarCloseButton(field as Function0<*>, p1 as Composer, p2 as Int)
            }
            2 -> {
                customSearchBarCloseIcon(field as Int?, p1 as Composer, p2 as Int)
            }
            3 -> {
                TagDashboardActivity.content(field as TagDashboardActivity, p1 as Composer, p2 as Int)
            }
            4 -> {
                TagPortabilityActivity.content(field as TagPortabilityActivity, p1 as Composer, p2 as Int)
            }
            5 -> {
                TagReleaseActivity.content(field as TagReleaseActivity, p1 as Composer, p2 as Int)
            }
            6 -> {
                // Next delimiter position; every delimiter is one char long
                val delimiters = field as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Case-sensitive search from startIndex. For example, delimiters ",;" on "a,b"
                // from 0 give index 1.
                val index = sequence.indexOfAny(delimiters, startIndex, false)
                // The match length is always 1, so the caller can skip the delimiter by adding 1;
                // no match returns null.
                if (index >= 0) Pair(index, 1) else null
            }
            7 -> {
                val activity = field as FuelingCodeActivity
                val type = p1 as String
                val value = p2 as String?
                if (type == "help") {
                    activity.bottomSheetType.value = BottomSheetInformationScope.Help
                    activity.composeScope.launch { FuelingCodeSheetCoroutine(activity, 2)() }
                } else if (type == "submit") {
                    val viewModel = activity.viewModel
                    // Location and plate may be null when their state has no value yet; the
                    // request is still sent with nulls.
                    val request = FuelCodeRequest(
                        value,
                        activity.location.value?.latitude,
                        activity.location.value?.longitude,
                        activity.vehicleState.value?.registrationPlate
                    )
                    viewModel.viewModelScope.launch(block = SubmitFuelCodeCoroutine(viewModel, request, null, 3))
                }
                // This branch always yields Unit, whichever launch ran.
                Unit
            }
            8 -> {
                val formView = field as FormView
                val formField = p1 as FormField
                val text = p2 as String?
                formView.onFieldChange?.invoke(formField, text ?: "")
            }
            else -> {
                // Every unmatched liarCast value falls back to rendering the vehicle section.
                vehicleSection(field as VehicleState, p1 as Composer, p2 as Int)
            }
        }
    }
}
