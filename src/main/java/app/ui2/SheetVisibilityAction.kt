/*
 * Suspending action that shows the modal bottom sheet for mode 0 and hides it otherwise, so it
 * must be called from a coroutine.
 */
package app.ui2

import br.com.dormerix.zonaazul.activity.ConfigurationAlertsActivity

class SheetVisibilityAction(
    private val activity: ConfigurationAlertsActivity,
    private val mode: Int
) {
	suspend operator fun invoke() {
		if (mode == 0) {
			activity.modalBottomSheetState.show()
		} else {
			activity.modalBottomSheetState.hide()
		}
	}
}
