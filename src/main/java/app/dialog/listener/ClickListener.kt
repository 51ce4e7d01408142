package app.dialog.listener

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.CBBTermsActivity
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog
import br.com.dormerix.zonaazul.model.ProductBuyRequest

/** Click handler of the payment confirmation dialog's views; kind tells which view was tapped. */
class ClickListener(val dialog: ProductBuyDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // The help button opens the help center (the slide view has no info icon: its knob
            // must stay free for the finger's drag).
            0, 12 -> dialog.openHelpCenter("PAYMENT", "PAYMENT")
            // The CCB opt-in's caption opens the contract's terms, whose acceptance (362) opts in.
            2 -> {
                dialog.startActivityForResult(Intent(dialog, CBBTermsActivity::class.java)
                    .putExtra("category", dialog.paymentType)
                    .putExtra("selectedMonthlyPayment", dialog.monthlyPayment)
                    .putExtra("productOrder", dialog.productOrder), 362)
                dialog.transitionFromRight()
            }
            // CCB opt-in row.
            1 -> dialog.toggleCcbOptIn()
            // Card logo, change button and the title's "Alterar" (the first commit binds it the
            // change button's title) open the payment method picker.
            3, 4, 8 -> dialog.openPaymentChange(true)
            // Google Pay button and its fallback pay through Google Pay.
            5, 7 -> dialog.finishWithPayment(true)
            // PIN view with a stored code: the code is read back through biometrics.
            6 -> dialog.startBiometricAuth(null, null, "KEY_FINGERPRINT_CODE_VALUE")
            // The installment footer opens the installment options.
            11 -> dialog.showInstallments()
            // Verification button: result 70, on which the paying screen opens the card's validation.
            // The request carries the sheet's order, which the validation's value step sends.
            9 -> {
                val request = dialog.intent.getParcelableExtra<ProductBuyRequest>("productBuyRequest")
                request?.productOrder = dialog.productOrder
                dialog.intent.putExtra("productBuyRequest", request)
                dialog.setResult(70, dialog.intent)
                dialog.finish()
            }
            // Profile row opens the payment profile sheet.
            10 -> dialog.showProfiles()
            // Micro-insurance row.
            13 -> dialog.toggleMicroInsurance()
        }
    }
}
