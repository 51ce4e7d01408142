/*
 * Shows a warning screen in one of two modes, chosen by the "reparking" extra: a repark notice or
 * a cannot-extend notice. The title, heading, message and button text come from AppConfig2 texts,
 * except the repark button, which uses a string resource. In repark mode the "timeFactor" extra is
 * turned into a duration that replaces %TIME% in the message. The button gets ClickHandler 12, and
 * onResume records a screen view with any user properties passed in the intent.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import app.databinding.AppBarTextBinding
import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import config.AppConfig2
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import app.ui.ClickHandler
import texts.ResourceCategory
import texts.ResourceKey
import app.ui2.BaseActivity
import java.util.Locale

class ActivationWarningActivity : BaseActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        afterBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AppBarTextBinding>(this, R.layout.activity_activation_warning)

        val appBar = binding.appBar
        val reparkButton = binding.actionButton

        setSupportActionBar(appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val bottomMargin = AppUtils.getNavigationBarHeight(this)

        val reparkingLayoutParams = reparkButton.layoutParams as ViewGroup.MarginLayoutParams
        reparkingLayoutParams.bottomMargin = bottomMargin
        reparkButton.layoutParams = reparkingLayoutParams

        val reparking = intent.getBooleanExtra("reparking", false)
        // If the extra is missing, the factor is 0, which shows as "0 min" in repark mode.
        val timeFactor = intent.getFloatExtra("timeFactor", 0f)

        val titleStr = if (reparking) {
            AppConfig2.getText(this@ActivationWarningActivity, ResourceCategory.ActivationDetail, ResourceKey.ReparkButtonTitle)
        } else {
            AppConfig2.getText(this@ActivationWarningActivity, ResourceCategory.ActivationDetailWarning, ResourceKey.CannotExtendTitle)
        }

        binding.appBar.titleView.text = titleStr

        var time = ""

        if (reparking) {
            // The unit is picked from the raw factor, and the number is rounded to no decimals.
            // For example, 2 gives "2 horas", 1 gives "1 hora", and 0.5 becomes 30 with " min",
            // giving "30 min".
            time = when {
                timeFactor > 1f -> " horas"
                timeFactor == 1f -> " hora"
                else -> " min"
            }

            // Below one hour the factor is shown in minutes
            time = String.format(Locale.getDefault(), "%.0f%s", if (timeFactor < 1f) timeFactor * 60 else timeFactor, time)
        }

        val titleMessageStr = if (reparking) {
            AppConfig2.getText(this@ActivationWarningActivity, ResourceCategory.ActivationDetailWarning, ResourceKey.ReparkMessage)
        } else {
            AppConfig2.getText(this@ActivationWarningActivity, ResourceCategory.ActivationDetailWarning, ResourceKey.CannotExtendMessage)
        }

        // A null text leaves the layout's own text in place. Flag 0 parses the HTML in legacy
        // mode.
        if (null != titleMessageStr) {
            binding.titleText.text = Html.fromHtml(titleMessageStr, 0)
        }

        val messageStr = if (reparking) {
            val tmp = AppConfig2.getText(this@ActivationWarningActivity, ResourceCategory.ActivationDetailWarning, ResourceKey.ReparkText)
            // %TIME% is swapped for %s and then filled with the duration. If the configured text
            // is missing, this gives an empty string rather than null, so the message is set to
            // empty.
            String.format(Locale.getDefault(), tmp?.replace("%TIME%", "%s", false) ?: "", time)
        } else {
            AppConfig2.getText(this@ActivationWarningActivity, ResourceCategory.ActivationDetailWarning, ResourceKey.CannotExtendText)
        }

        if (null != messageStr) {
            binding.messageText.text = Html.fromHtml(messageStr, 0)
        }

        // In repark mode the button uses a string resource looked up by AppUtils. Otherwise it
        // uses the configured repark title, which is also the repark-mode screen title.
        val repiorActionButtonTitle = if (reparking) {
            getString(AppUtils.getResourceId("string", R.string.public_parking_activation_detail_repark_warning_button_title, this))
        } else {
            AppConfig2.getText(this@ActivationWarningActivity, ResourceCategory.ActivationDetail, ResourceKey.ReparkButtonTitle)
        }

        reparkButton.text = repiorActionButtonTitle

        reparkButton.setOnClickListener(ClickHandler(this@ActivationWarningActivity, 12))
    }

    override fun onResume() {
        super.onResume()

        // These tracking properties may be absent. In that case null is passed to the tracker.
        val userProperties = intent.getSerializableExtra("trackingUserProperties") as HashMap<String, String>?
        AnalyticsTracker.getInstance(this).trackScreenView(this, AnalyticsTracker.getScreenName(null, R.string.screen_activation_change_location, this), userProperties)
    }
}
