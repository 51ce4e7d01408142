/*
 * This is a function object with no arguments whose kind picks what it does: 0 builds a view-model
 * factory, 1 runs back navigation, and any other value opens the options sheet. The Any result
 * lets one class serve as both a factory supplier and a click handler.
 */
package app.insurer.ui2

import app.insurer.assistance.ActivityViewModelFactory
import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerSavedActivity
import kotlinx.coroutines.launch

class InsurerSavedAction(
    private val activity: InsurerSavedActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> { // View model factory
                ActivityViewModelFactory(activity, 5)
            }
            1 -> { // Back navigation
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> { // Show the options sheet
                activity.sheetType.value = SavedTabType.OPTIONS
                activity.coroutineScope.launch {
                    activity.modalBottomSheetState.show()
                }
                // Unit is returned so this branch also yields a value for the Any result.
                Unit
            }
        }
    }
}
