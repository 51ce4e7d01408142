package app.confirm

import app.sheet.BaseBottomSheet
import app.sheet.CancelTagSheet
import app.sheet.DisputeTagBottomSheet
import app.sheet.SlideConfirmBottomSheet
import app.util.messages.ConfirmCallback
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementReceiptActivity

/**
 * Completion of a sheet's slide confirm. Kind 2 is the slide-to-confirm sheet: its listener is
 * told the toggle is confirmed (onToggle(true); its backdrop and panel tell onToggle(false)) and
 * the sheet is dismissed. Kind 3 (cancel tag) tells the
 * sheet's listener the cancel was confirmed and closes the sheet; kind 4 (dispute tag) tells its
 * listener the entry and reason to dispute and closes the sheet.
 */
class SlideConfirmCallback(private val owner: Any, private val kind: Int) : ConfirmCallback {

    override fun onConfirm() {
        when (kind) {
            2 -> {
                val sheet = owner as SlideConfirmBottomSheet
                sheet.listener.onToggle(true)
                sheet.dismiss()
            }
            3 -> {
                val sheet = owner as CancelTagSheet
                sheet.listener.onCancelTagConfirmed(sheet.vehicle)
                sheet.hide()
            }
            4 -> {
                // The receipt screen that shows the sheet holds the entry and the reason picked.
                val sheet = owner as DisputeTagBottomSheet
                val activity = sheet.context as ZalreLorStatementReceiptActivity
                val item = activity.zalreLorDashboardItem
                sheet.listener.onDispute(item?.transactionId?.toLongOrNull() ?: item?.id ?: 0L, activity.selectedOption)
                sheet.hide()
            }
            else -> (owner as BaseBottomSheet).hide()
        }
    }
}
