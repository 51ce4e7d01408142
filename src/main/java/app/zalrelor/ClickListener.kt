package app.zalrelor

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.dialog.ShareDialog
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorRegisterCompleteShareActivity

/**
 * Clicks of the TAG registration success screen: kind 0 (content) leaves through the activity's
 * back handling, which returns to the TAG dashboard; kind 1 (label) shares the app, opening the
 * referral screen when the user has a referral code and the share sheet otherwise.
 */
class ClickListener(private val activity: ZalreLorRegisterCompleteShareActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            else -> if (activity.isReferred) {
                activity.openReferralCode(false, false)
            } else {
                activity.startActivity(Intent(activity, ShareDialog::class.java))
            }
        }
    }
}
