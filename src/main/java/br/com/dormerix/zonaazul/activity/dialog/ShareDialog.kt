/*
 * Shows a share sheet with a link built from a configured base URL and the current city code.
 * Buttons appear only for social apps found installed on the device. onCreate also sizes the
 * content to the full display and tracks the screen, and gives each button a shared listener told
 * by number which action to run. shareWithApp sends a plain-text intent carrying
 * buildShareMessage's text, aimed at the first installed activity whose package matches the given
 * fragment.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import app.analytics.AnalyticsTracker
import app.databinding.ShareSheetBaseBinding
import listener.ShareClickListener
import app.ui2.BaseActivity

import app.support.CityProvider

import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.jalravo.bhz.R

import java.util.Locale


class ShareDialog : BaseActivity() {

    fun getBinding(): ShareSheetBaseBinding {
        return binding ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    private var binding: ShareSheetBaseBinding? = null

    @Suppress("UselessCallOnNotNull")
    @SuppressLint("QueryPermissionsNeeded")
    fun shareWithApp(packageName: String?): Unit = packageName.let {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"

            putExtra(Intent.EXTRA_TEXT, buildShareMessage())
        }

        val resInfoList = packageManager.queryIntentActivities(shareIntent, 0)
        for (resInfo in resInfoList) {
            val resPackageName = resInfo.activityInfo.packageName
            // The package name is lowercased, but the contains check is case-sensitive, so only a
            // lowercase fragment can match. For example, "whatsapp" matches "com.whatsapp".
            if (it != null && resPackageName.lowercase(Locale.getDefault()).contains(it, false)) {
                val resInfoActivity = resInfo.activityInfo

                shareIntent.setClassName(
                    resInfoActivity.packageName, resInfoActivity.name
                )

                // Stopping here keeps the first match in the order the package manager returned.
                break
            }
        }

        startActivity(shareIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_share)
        val isFacebookVisible = DeviceUtils.isAppInstalled(this, "com.facebook.katana")
        getBinding().facebookButton.visibility = if (isFacebookVisible) View.VISIBLE else View.GONE

        val isWhatsappVisible = DeviceUtils.isAppInstalled(this, "com.whatsapp")
        getBinding().whatsappButton.visibility = if (isWhatsappVisible) View.VISIBLE else View.GONE

        val isTwitterVisible = DeviceUtils.isAppInstalled(this, "com.twitter.android")
        getBinding().twitterButton.visibility = if (isTwitterVisible) View.VISIBLE else View.GONE

        val shareBaseUrl = AppUtils.getConfigString("share_base_url")
        val cityName = CityProvider.getCityCode()

        // The city code is lowercased with Locale.ROOT. For example, a code of "ABC" gives the
        // base URL followed by "abc".
        val link: String = shareBaseUrl + cityName.lowercase(Locale.ROOT)
        getBinding().linkUrl.text = link

        // The title shows when WhatsApp or Facebook is installed. Twitter alone does not make it
        // visible.
        getBinding().shareButtonsTitle.visibility =
            if (isWhatsappVisible || isFacebookVisible) View.VISIBLE else View.GONE

        getBinding().linearContent.layoutParams.width = resources.displayMetrics.widthPixels
        getBinding().linearContent.layoutParams.height = resources.displayMetrics.heightPixels

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_share, this)
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
        // the second argument selects the action the shared listener runs
        getBinding().closeButton.setOnClickListener(ShareClickListener(this, 0))
        getBinding().facebookButton.setOnClickListener(ShareClickListener(this, 1))
        getBinding().whatsappButton.setOnClickListener(ShareClickListener(this, 2))
        getBinding().twitterButton.setOnClickListener(ShareClickListener(this, 3))
        getBinding().linkUrl.setOnClickListener(ShareClickListener(this, 4))
        getBinding().shareButton.setOnClickListener(ShareClickListener(this, 5))
    }
}
