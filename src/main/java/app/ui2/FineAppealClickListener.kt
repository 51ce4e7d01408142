/*
 * Handles one kind of click on the fine appeal screen, with the action code given at construction
 * choosing the response: going back, opening the pending payment for the appeal's order, opening
 * the confirm dialog with the appeal's payment options, or asking for confirmation before deleting
 * a draft. Each branch reads the activity's current appeal, dialog or sheet at click time.
 */
package app.ui2

import android.view.View
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import br.com.dormerix.zonaazul.model.Banner
import java.util.Locale

class FineAppealClickListener(val activity: FineAppealDocumentActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.action) {
            0 -> this.activity.onBackPressed()
            1 -> {
                val appeal = this.activity.appeal
                val order = appeal?.item?.order
                if (order != null) {
                    // The appeal is read again from the activity rather than reusing the value
                    // null-checked above, so the order passed to openPendingPayment can still be null.
                    val item2 = this.activity.appeal?.item
                    this.activity.openPendingPayment(item2?.order)
                }
            }
            2 -> {
                val appeal = this.activity.appeal
                val item = appeal?.paymentOptions
                if (item != null) {
                    // With no confirm dialog on the activity, this click does nothing.
                    val dialog = this.activity.confirmDialog
                    if (dialog != null) {
                        val current = this.activity.appeal
                        val paymentOptions = current?.paymentOptions
                        // Locale.ROOT keeps the result "fine_appeal" on every device locale.
                        val productId = "FINE_APPEAL".lowercase(Locale.ROOT)
                        dialog.open(this.activity, paymentOptions!!, productId)
                    }
                }
            }
            else -> {
                // Any action value other than 0, 1 or 2, including negative ones, shows this
                // confirmation.
                val banner = Banner("Excluir rascunho", "Tem certeza que deseja excluir?", null, null, null, null, null)
                // When termsSheet is null, both the banner assignment and the show call are
                // skipped.
                this.activity.termsSheet?.banner = banner
                this.activity.termsSheet?.show()
            }
        }
    }
}
