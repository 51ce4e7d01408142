/*
 * One click listener class serves many sheets, and its action code picks both the type that target
 * is cast to and what the click does. Most codes set the sheet's confirm flag and then hide it.
 * Other codes share a banner link, run a delayed search, cancel an upload, or close a challenge
 * view. Each branch casts target with as, so a code paired with the wrong view type throws
 * ClassCastException.
 */
package app.sheet

import android.view.View
import android.widget.FrameLayout
import common.SwitchingCallback
import app.ui2.MultiCallback
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity

class WarningClickListener(
    private val target: FrameLayout,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val target_ = target
        when (action) {
            0 -> {
                val sheet = target_ as BuyBlockedSheet
                val defaultValue = BuyBlockedSheet.DEFAULT_VALUE
                // confirm is set before hide(), so it is already true while the close runs.
                sheet.confirm = true
                sheet.hide()
            }
            1 -> {
                val sheet = target_ as BannerConfirmationBottomSheet
                // Nothing happens, not even hiding, when the banner or its link is null.
                sheet.banner?.link?.let {
                    sheet.hide()
                    // Sharing needs the listener to be a SwitchingCallback whose target is an
                    // UploadGalleryActivity; the link goes to shareText with a fixed title text
                    // and false.
                    sheet.listener?.let { callback ->
                        ((callback as SwitchingCallback).target as UploadGalleryActivity).shareText("Compartilhe", sheet.banner?.link!!, false)
                    }
                }
            }
            2 -> {
                val sheet = target_ as DocumentFormatSheet
                val defaultValue = DocumentFormatSheet.defaultValue
                sheet.confirm = true
                sheet.hide()
            }
            3 -> {
                val sheet = target_ as FuelTypeSheet
                val defaultValue = FuelTypeSheet.DEFAULT_VALUE
                sheet.confirm = true
                sheet.hide()
            }
            4 -> {
                val sheet = target_ as HelpListBottomSheet
                // Without a button the click is ignored and the sheet stays open.
                if (sheet.hasButton) {
                    sheet.confirm = true
                    sheet.hide()
                }
            }
            5 -> {
                val sheet = target_ as ServiceEverySheet
                val defaultValue = ServiceEverySheet.DEFAULT_VALUE
                sheet.confirm = true
                sheet.hide()
            }
            6 -> {
                val sheet = target_ as MicroInsuranceReceiptSheet
                val defaultValue = MicroInsuranceReceiptSheet.DEFAULT_VALUE
                sheet.confirm = true
                sheet.hide()
            }
            7 -> {
                val sheet = target_ as OdometerBannerSheet
                val defaultValue = OdometerBannerSheet.DEFAULT_ID
                sheet.confirm = true
                sheet.hide()
            }
            8 -> {
                val sheet = target_ as ChoiceListView
                val defaultValue = ChoiceListView.defaultStyle
                // The keyboard is hidden first, then searchRunnable is posted on the sheet's
                // searchHandler after 300 ms.
                sheet.hideKeyboard()
                sheet.searchHandler.postDelayed(sheet.searchRunnable, 300)
            }
            9 -> {
                val sheet = target_ as UploadImageProgressBottomSheet
                // The image file is cleared in every case; the upload is cancelled only when a
                // listener is set and the sheet's context is an UploadGalleryActivity, and the
                // sheet hides either way.
                sheet.imageFile = null
                sheet.listener?.let {
                    val activity = sheet.context as UploadGalleryActivity
                    val defaultValue = UploadGalleryActivity.NONE
                    activity.cancelUpload()
                }
                sheet.hide()
            }
            else -> {
                // Every code other than 0 to 9 lands here and is treated as a
                // ThreeDsChallengeView.
                val sheet = target_ as ThreeDsChallengeView
                val defaultState = ThreeDsChallengeView.DEFAULT_STATE
                // The action button closes the warning; close() then runs the sheet's delayed
                // action (DelayedAction 5) for the payment screen.
                sheet.close()
            }
        }
    }
}
