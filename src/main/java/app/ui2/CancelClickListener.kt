/*
 * Dismisses a dialog when one of its buttons is pressed, with the constructor's kind choosing
 * which private handler runs; the which argument is never read. Every handler shown only calls
 * dismiss.
 */
package app.ui2

import android.content.DialogInterface

class CancelClickListener(
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Kinds 0 to 8 map to named handlers, and any other value, including negatives, falls to
        // the traffic restriction handler, so kind 9 and kind -1 behave alike.
        when(kind) {
            0 -> handleChangeLicenseCancellation(dialog)
            1 -> handleDashboardActivationCancellation(dialog)
            2 -> handleNotificationsWarningCancellation(dialog)
            3 -> handleNotificationsGenerationCancellation(dialog)
            4 -> handleShowCaseFragmentCancellation(dialog)
            5 -> handleAddNewAddressCancellation(dialog)
            6 -> handleLowPaymentBalanceCancellation(dialog)
            7 -> handleManualEntryCancellation(dialog)
            8 -> handleMapSearchCancellation(dialog)
            else -> handleTrafficRestrictionCancellation(dialog)
        }
    }

    private fun handleMapSearchCancellation(
        dialog: DialogInterface?
    ) {
        // The non-null assertion throws NullPointerException on a null dialog, as in every handler
        // except the low payment balance one.
        dialog!!.dismiss()
    }

    private fun handleAddNewAddressCancellation(dialog: DialogInterface?) {
        dialog!!.dismiss()
    }

    private fun handleShowCaseFragmentCancellation(dialog: DialogInterface?) {
        dialog!!.dismiss()
    }

    private fun handleNotificationsGenerationCancellation(dialog: DialogInterface?) {
        dialog!!.dismiss()
    }

    private fun handleNotificationsWarningCancellation(dialog: DialogInterface?) {
        dialog!!.dismiss()
    }

    private fun handleDashboardActivationCancellation(dialog: DialogInterface?) {
        dialog!!.dismiss()
    }

    private fun handleChangeLicenseCancellation(dialog: DialogInterface?) {
        dialog!!.dismiss()
    }

    private fun handleTrafficRestrictionCancellation(dialog: DialogInterface?) {
        dialog!!.dismiss()
    }

    private fun handleManualEntryCancellation(dialog: DialogInterface?) {
        dialog!!.dismiss()
    }

    private fun handleLowPaymentBalanceCancellation(dialog: DialogInterface?) {
        // Safe call: in this branch alone a null dialog is ignored.
        dialog?.dismiss()
    }

}
