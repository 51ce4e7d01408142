/*
 * Maps an integer action code to one user action on the IPVA receipt screen; each instance holds
 * one activity and one code, and invoke runs the matching branch and returns Unit. Code 0 opens
 * the email screen for the receipt, 1 shows firstLoad, 2 goes back, and any other code opens the
 * IPVA help center.
 */
package app.checkprice

import android.content.Intent
import br.com.dormerix.zonaazul.activity.SendMailActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity

class VehicleIpvaReceiptClickHandler(
    val activity: VehicleIpvaReceiptActivity,
    val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                val intent = Intent(activity, SendMailActivity::class.java)
                intent.putExtra("DESCRIPTION", "Para qual email você deseja enviar o comprovante?")
                intent.putExtra("orderId", activity.orderId)
                // 405 is sent as an extra; the result comes back through resultLauncher, not a
                // request code.
                intent.putExtra("REQUEST_CODE", 405)
                activity.resultLauncher.launch(intent)
                activity.transitionFromTop()
                return Unit
            }
            1 -> {
                // The safe call means nothing is shown when firstLoad is null, and Unit is still
                // returned.
                activity.firstLoad?.show()
                return Unit
            }
            2 -> {
                activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            else -> {
                activity.openHelpCenter("IPVA", null)
                return Unit
            }
        }
    }
}
