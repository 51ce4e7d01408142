package app.dialog.listener

import android.view.View
import app.util.messages.ConfirmCallback
import app.util.messages.ItemClickListener
import app.util.messages.ProductBuyHost
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.MonthlyPayment

/**
 * Listener of the payment confirmation dialog's installment sheet (item pick and dismiss) and of
 * its slide-to-confirm view.
 */
class ProductBuyDialogHolder(val dialog: ProductBuyDialog) : ItemClickListener, ProductBuyHost, ConfirmCallback {

    // A picked installment option becomes the dialog's selected monthly payment.
    override fun onItemClick(view: View?, item: Comparable?) {
        dialog.selectMonthlyPayment(item as MonthlyPayment?)
    }

    // Sliding to the end confirms the payment, as the confirm button does.
    override fun onConfirm() {
        dialog.finishWithPayment(false)
    }
}
