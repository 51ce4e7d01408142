/*
 * Shows a help landing page for a micro insurance, whose help text comes from the MicroInsurance
 * extra, with an up-enabled toolbar and a single action button. The button is lifted above the
 * navigation bar, its clicks pass through a ClickDebouncer to a ViewClickHandler, and leaving by
 * back returns a cancelled result.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AppBarButtonBinding
import br.com.dormerix.zonaazul.model.Help
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import clicks.ClickDebouncer
import app.ui2.BaseActivity
import app.ui2.ViewClickHandler

class WhatsAppLandingActivity : BaseActivity() {
    lateinit var binding: AppBarButtonBinding

    var help: Help? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_whatsapp_landing)
        binding.actionButton.apply {
            val bottomNavBarHeight = AppUtils.getNavigationBarHeight(this@WhatsAppLandingActivity)
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // The margin adds the navigation bar height to 30 dp, so a 48 px bar with 30 dp at 60
            // px gives 108 px; reassigning layoutParams below makes the view apply it.
            params.bottomMargin = bottomNavBarHeight + AppUtils.dpToPx(30f).toInt()

            layoutParams = params
        }

        with(binding) {
            setSupportActionBar(appBar.toolbar)
            supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
            }
            appBar.setTitle(R.string.micro_insurance_help_navigation_title)
            tag = AnalyticsTracker.createScreenTag(null, R.string.screen_whatsapp_landing, this@WhatsAppLandingActivity)

            // If any link is missing (the extra, its ticket or that ticket's help), help stays
            // null and the title below is set from null.
            help = intent.getParcelableExtra<MicroInsurance>("microInsurance")?.ticket?.help
            setTitle(help?.text)
            actionButton.setOnClickListener(
                ClickDebouncer(ViewClickHandler(this@WhatsAppLandingActivity, 6))
            )
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.from(this).trackScreen(this, tag)
    }

    override fun onBackPressed() {
        val data = intent
        // The incoming intent is handed back unchanged as result data, and transitionFromLeft runs
        // only after finish has been requested.
        setResult(RESULT_CANCELED, data)
        finish()
        transitionFromLeft()
    }
}
