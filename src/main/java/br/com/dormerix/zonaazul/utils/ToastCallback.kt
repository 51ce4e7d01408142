package br.com.dormerix.zonaazul.utils

import android.view.View
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity
import br.com.dormerix.zonaazul.model.parking.monthly.Toast

/**
 * Tap on the dashboard toast: when the toast carries a call to action ([link] not empty) and a
 * credential, the credential's details are opened; otherwise the tap does nothing.
 */
class ToastCallback(
    private val link: String,
    private val activity: ParkingMonthlyDashboardActivity,
    private val toast: Toast,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val credentialId = toast.credentialId ?: return
        if (link.isNotEmpty()) activity.openCredentialDetails(credentialId)
    }
}
