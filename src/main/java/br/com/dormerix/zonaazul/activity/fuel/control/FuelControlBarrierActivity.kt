/*
 * Shows the fuel control barrier screen through data binding, pads its container by the navigation
 * bar height and marks the screen as viewed in preferences. The submit button goes to a click
 * handler, and going back plays a fade transition.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import app.databinding.BarColorSpec
import app.ui2.BaseActivity
import app.ui2.ViewClickHandler

class FuelControlBarrierActivity : BaseActivity() {
    private lateinit var binding: BarColorSpec

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_fuel_control_barrier
        )
        val navHeight = AppUtils.getNavigationBarHeight(this)
        binding.container.setPadding(0, 0, 0, navHeight)
        // Stored on every creation, whether or not the user presses submit.
        AppUtils.putBooleanPref(this, "FUEL_CONTROL_BARRIER_VIEWED", true)
        setSupportActionBar(binding.appBar.toolbar)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.setTitle(R.string.fuel_control_navigation_title)
        binding.submitButton.setOnClickListener(ViewClickHandler(this, 26))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        transitionFadeIn()
    }
}
