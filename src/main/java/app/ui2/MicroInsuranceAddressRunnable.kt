package app.ui2

import android.content.Context
import android.view.inputmethod.InputMethodManager
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity

/**
 * Delayed steps of the micro insurance address form. Kind 0 opens the keyboard on the field that
 * took the focus after a lookup; kind 1 looks up the zip code the screen was started with.
 */
class MicroInsuranceAddressRunnable(
    private val activity: MicroInsuranceAddressActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val field = activity.firstInvalidField ?: return
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(field.editText, InputMethodManager.SHOW_IMPLICIT)
            }
            else -> {
                // The zip code came from the caller, not from the field, so the reply's zip code
                // is written into the field.
                activity.zipCodeSynced = false
                activity.userAddress.zipCode = activity.initialZipCode
                activity.onConnectivityChanged(true)
            }
        }
    }
}
