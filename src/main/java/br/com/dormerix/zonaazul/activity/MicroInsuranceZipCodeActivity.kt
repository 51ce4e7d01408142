/*
 * Shows a zip code entry screen for a micro insurance and reads the insurance and an activation id
 * from the launching intent. onCreate pushes the back icon below the status bar. It sends icon
 * taps to a ClickHandler with code 23 and input from the masked field to an ItemClickListener with
 * code 8. Pressing back returns a cancel result carrying the launching intent, and each resume
 * reports the screen to analytics.
 */
package br.com.dormerix.zonaazul.activity

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.databinding.ActivityMicroInsuranceZipCodeBindingBase
import app.ui.ClickHandler
import app.ui2.BaseActivity
import app.ui2.ItemClickListener
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R

class MicroInsuranceZipCodeActivity : BaseActivity() {

    lateinit var binding: ActivityMicroInsuranceZipCodeBindingBase
    lateinit var zipCodeInput: FormMaskedInputView
    /**
     * Reset to false on every onStart, so a value set while the screen was visible does not carry
     * over after it is stopped and started again.
     */
    var started = false
    var insurance: MicroInsurance? = null
    /**
     * Holds -1 when the intent has no activationId extra, because getLongExtra returns the given
     * default. After onCreate it is never null.
     */
    var activationId: Long? = null

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
        this.transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_micro_insurance_zip_code)
        // Keep the back button below the status bar
        val header = binding.iconImage
        val params = header.layoutParams as ViewGroup.MarginLayoutParams
        // The top margin equals the status bar height, so on a device with a 24 px bar the icon
        // starts 24 px down.
        params.topMargin = AppUtils.getStatusBarHeight()
        // Assigning layoutParams back to the view makes it request a new layout. Changing the
        // params object alone would not be applied.
        header.layoutParams = params

        insurance = intent.getParcelableExtra("microInsurance")
        activationId = intent.getLongExtra("activationId", -1L)

        tag = AnalyticsTracker.screenName(
            null,
            R.string.screen_micro_insurance_zip_code,
            this
        )

        binding.iconImage.setOnClickListener(ClickHandler(this, 23))

        zipCodeInput = binding.maskedInput
        zipCodeInput.requestFocus()
        zipCodeInput.setReceiver(ItemClickListener(this, 8))
    }
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }
    override fun onStart() {
        super.onStart()
        started = false
    }
}
