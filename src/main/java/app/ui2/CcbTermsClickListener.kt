/*
 * Handles taps on the CCB terms screen and picks its action from the id given at construction. Id
 * 0 builds a cache file name from the selected vehicle plate and the payment figures. If that
 * cached PDF exists, it opens in PDFRendererActivity; if not, a CCB preview request is posted on
 * the default EventBus and the posted event is kept on the activity. Any other id returns
 * RESULT_OK and leaves the screen.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.events.CcbPreviewHolder
import br.com.dormerix.zonaazul.activity.CBBTermsActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.model.CCBPreviewRequest
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import session.SessionStore
import java.io.File

class CcbTermsClickListener(val activity: CBBTermsActivity, val id: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                // Reloads the activity's vehicle from the session store on every tap, before it is
                // read.
                activity.vehicle = SessionStore.getSelectedVehicle(activity)
                val productName: String? = activity.vehicle?.registrationPlate ?: ""
                // Joins truncated figures with no separator. For example, installment value 150.7,
                // 12 installments and total 1808.4 give "150121808", and any missing value adds
                // "0".
                val price =
                    (activity.monthlyPayment?.installmentValue?.toInt() ?: 0).toString() +
                            (activity.monthlyPayment?.installments ?: 0).toString() +
                            (activity.monthlyPayment?.total?.toInt() ?: 0).toString()

                val cacheFile = AppUtils.createCacheFile(
                    activity,
                    "CCB",
                    productName,
                    price,
                    ".pdf",
                    false
                )
                val cacheImage = File(cacheFile)

                val hasCache = cacheImage.exists()
                // The progress view is hidden before the viewer opens and shown while the request
                // is pending.
                if (hasCache) {
                    activity.binding.progressView.hide()
                    val imageUri = Uri.fromFile(cacheImage)
                    val intent = Intent(activity, PDFRendererActivity::class.java)
                    intent.putExtra("TITLE_EXTRA", activity.getString(R.string.ccb_title))
                    intent.putExtra("imageUri", imageUri)
                    activity.startActivity(intent)
                    activity.transitionFromRight()
                } else {
                    activity.binding.progressView.show()
                    val ccbPreviewRequest = CCBPreviewRequest()
                    ccbPreviewRequest.category = activity.category
                    ccbPreviewRequest.monthlyInstallmentValue =
                        activity.monthlyPayment?.installmentValue
                    ccbPreviewRequest.monthlyInstallments = activity.monthlyPayment?.installments
                    ccbPreviewRequest.total = activity.productOrder?.total
                    activity.vehicleEventToken = CcbPreviewHolder(ccbPreviewRequest)
                    EventBus.getDefault().post(activity.vehicleEventToken)
                }
            }
            else -> {
                // Sends back the activity's own launching intent as the result data before going
                // back.
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.onBackPressed()
            }
        }
    }
}
