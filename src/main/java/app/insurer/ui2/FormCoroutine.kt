/*
 * Runs one suspending step on the form activity, chosen by index. Indices 0 and 4 show the modal
 * bottom sheet, and 1, 3 and 5 hide it. Index 2 and any other index collect the form view model's
 * events.
 */
package app.insurer.ui2

import br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerFormActivity

// Bottom sheet show/hide and form event collection, chosen by index.
class FormCoroutine(private val form: InsurerFormActivity, private val index: Int) {
    suspend fun run() {
        when (index) {
            0 -> {
                form.modalBottomSheetState.show()
            }

            1 -> {
                form.modalBottomSheetState.hide()
            }

            2 -> {
                // collect does not return until the events flow completes, so the coroutine
                // launching this stays busy while events arrive.
                form.formViewModel().events.collect(FormEventObserver(form, 0))
            }

            3 -> {
                form.modalBottomSheetState.hide()
            }

            4 -> {
                form.modalBottomSheetState.show()
            }

            5 -> {
                form.modalBottomSheetState.hide()
            }

            else -> {
                form.formViewModel().events.collect(FormEventObserver(form, 1))
            }
        }
    }
}
