package app.confirm

import app.sheet.BaseBottomSheet
import app.sheet.SlideConfirmBottomSheet
import app.util.messages.ConfirmCallback

/**
 * Completion of a sheet's slide confirm. Kind 2 is the slide-to-confirm sheet: its listener is
 * told to submit and the sheet is dismissed, like its report button. Kinds 3 (cancel tag) and 4
 * (dispute tag) close their sheet.
 */
class SlideConfirmCallback(private val owner: Any, private val kind: Int) : ConfirmCallback {

    override fun onConfirm() {
        when (kind) {
            2 -> {
                val sheet = owner as SlideConfirmBottomSheet
                sheet.listener.onSubmit()
                sheet.dismiss()
            }
            else -> (owner as BaseBottomSheet).hide()
        }
    }
}
