/*
 * Handles a dialog button on the activation detail screen. Code 0 opens notification settings; any
 * other code starts payment-method selection for the activation's extension product and dismisses
 * the dialog.
 */
package app.ui2

import android.content.DialogInterface
import android.content.Intent
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity

class ActivationDialogClickListener(
    private val activity: ActivationDetailActivity,
    private val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog12: DialogInterface,
        which: Int,
    ) {
        when (action) {
            0 -> {
                activity.openNotificationSettings()
            }

            else -> {
                // The product is null when the activation or its extension is missing, and the
                // intent still carries that value; the result returns under request code 301.
                activity.activation
                    ?.extend
                    ?.product
                    .also {
                        Intent(activity, SelectPaymentMethodActivity::class.java).also { intent ->
                            intent.putExtra("product", it)
                            intent.putExtra("paymentType", "ACTIVATION")
                            activity.startActivityForResult(intent, 301)
                        }
                    }
                dialog12.dismiss()
            }
        }
    }
}
