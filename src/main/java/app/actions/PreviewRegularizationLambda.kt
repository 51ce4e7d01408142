package app.actions

import app.data.FormData

import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import fuelcode.BottomSheetInformationScope
import br.com.dormerix.zonaazul.model.form.FormField

// Two-argument callback whose body is selected by liarCast
class PreviewRegularizationLambda(val field: Any?, val liarCast: Int) :
    Function2<Any?, Any?, Any?> {

    /**
     * Argument types depend on the branch; a mismatched type throws ClassCastException. Kinds
     * without a branch return null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (liarCast) {
            // kinds 0-5 and the fallback were Compose restart lambdas (regularization card, toolbar
            // close button, search bar close icon, the tag dashboard/portability/release screens'
            // content, the vehicle section): the Compose compiler generates its own for those
            // composables, and a composable cannot be called from this plain invoke.
            // kind 6 was kotlin.text's delimiter search (indexOfAny for split); the library has its own.
            7 -> {
                val activity = field as FuelingCodeActivity
                val type = p1 as String
                val value = p2 as String?
                if (type == "help") {
                    // The screen's help sheet, as its toolbar help opens it.
                    activity.bottomSheetType.value = BottomSheetInformationScope.Help
                    activity.showBottomSheet.value = true
                } else if (type == "submit") {
                    // Location may be null when its state has no value yet; the request is still
                    // sent, with a null location.
                    activity.viewModel.startFueling(value ?: "", activity.location.value)
                }
                // This branch always yields Unit, whichever action ran.
                Unit
            }
            8 -> {
                val formData = field as FormData
                val formField = p1 as FormField
                val text = p2 as String?
                formData.onSelect?.invoke(formField, text ?: "")
            }
            else -> null
        }
    }
}
