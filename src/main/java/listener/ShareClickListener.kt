package listener

import android.view.View
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.dialog.ShareDialog

/**
 * Click listener of the share dialog; the kind picks the view: 0 closes the dialog, 1 to 3 share
 * the invitation straight to Facebook, WhatsApp or Twitter (the buttons shown only when the app is
 * installed), and 4 (the link) and 5 (the share icon beside it) open the system share sheet.
 */
class ShareClickListener(val dialog: ShareDialog, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> dialog.finish()
            1 -> dialog.shareWithApp("com.facebook.katana")
            2 -> dialog.shareWithApp("com.whatsapp")
            3 -> dialog.shareWithApp("com.twitter.android")
            else -> dialog.shareText("Compartilhe", BaseActivity.buildShareMessage(), false)
        }
    }
}
