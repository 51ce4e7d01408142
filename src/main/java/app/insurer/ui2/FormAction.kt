/*
 * Supplies the form activity's no-argument callbacks, one per index: a view model factory, opening
 * the bonus bottom sheet, back navigation, dismissing the sheet or otherwise navigating, and
 * opening the help center.
 */
package app.insurer.ui2

import app.viewmodel.ViewModelFactory
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.launch

class FormAction(private val form: InsurerFormActivity, private val index: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                ViewModelFactory(form, 4)
            }

            1 -> {
                // The content is set before the coroutine shows the sheet, so the sheet opens
                // already on the bonus view.
                form.bottomSheetContent.value = BottomSheetInfoTypeAll.BONUS
                form.scope.launch { FormCoroutine(form, 4).run() }
                Unit
            }

            2 -> {
                form.onBackPressedDispatcher.onBackPressed()
            }

            3 -> {
                if (form.modalBottomSheetState.isVisible) {
                    form.scope.launch { FormCoroutine(form, 5).run() }
                } else {
                    form.navController.g()
                }
                Unit
            }

            else -> {
                form.openHelpCenter("INSURER", "INSURANCE")
            }
        }
    }
}
