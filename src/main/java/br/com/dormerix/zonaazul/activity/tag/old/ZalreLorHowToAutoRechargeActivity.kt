/*
 * Shows a help screen about automatic recharge, with its close and confirm buttons offset from the
 * system bars. Both buttons finish with RESULT_OK and an empty intent, then call
 * applyExitTransition. The back action finishes through the default handling, which sets no
 * result, and calls the same transition.
 */
package br.com.dormerix.zonaazul.activity.tag.old

import app.analytics.AnalyticsTracker as Analytics
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import databinding.ActivityTollTagHowToAutoRechargeBinding

@StabilityInferred(parameters = 0)
class ZalreLorHowToAutoRechargeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityTollTagHowToAutoRechargeBinding>(this, R.layout.activity_toll_tag_how_to_auto_recharge)

        // The cast requires the parent to supply margin layout parameters. Reassigning them
        // afterwards makes the view lay out again with the new margin.
        val topLayoutParams = binding.closeButton.layoutParams as ViewGroup.MarginLayoutParams
        topLayoutParams.topMargin = AppUtils.getStatusBarHeight()
        binding.closeButton.layoutParams = topLayoutParams

        val layoutParams = binding.confirmButton.layoutParams as ViewGroup.MarginLayoutParams
        // Navigation bar height plus 30dp converted to pixels and truncated, which keeps the
        // button clear of the bar.
        layoutParams.bottomMargin = AppUtils.getNavigationBarHeight(this) + AppUtils.dpToPx(30f).toInt()
        binding.confirmButton.layoutParams = layoutParams

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.closeButton.setOnClickListener {
            val intent = Intent()
            setResult(RESULT_OK, intent)
            finish()
            applyExitTransition()
        }

        binding.confirmButton.setOnClickListener {
            val intent = Intent()
            setResult(RESULT_OK, intent)
            finish()
            applyExitTransition()
        }
    }

    override fun onResume() {
        super.onResume()

        // screenName is not set in this class, so the tracked name is whatever the base class
        // holds.
        Analytics.getInstance(this).trackScreen(this, screenName)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        applyExitTransition()
    }
}
