/*
 * Shows a one-time introduction to fuel control. Each time it is created it records the
 * FUEL_CONTROL_BARRIER_VIEWED flag, which the dashboard reads before opening this screen.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.jalravo.bhz.R

import c7.ClickListener

import app.ui2.BaseActivity

import app.databinding.BarColorSpec as FuelControlBarrierBinding

class FuelControlBarrierActivity : BaseActivity() {

    lateinit var binding: FuelControlBarrierBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_barrier)

        val bottomInset = AppPrefs.getBottomInset(this)
        // Pads only the bottom edge by the inset, so the content ends above that area.
        binding.container.setPadding(0, 0, 0, bottomInset)
        // The flag is written as soon as the screen is created, so it counts as viewed even if the
        // user leaves at once.
        AppPrefs.putBooleanPref(this, "FUEL_CONTROL_BARRIER_VIEWED", true)

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.setTitle(R.string.fuel_control_navigation_title)

        binding.submitButton.setOnClickListener(ClickListener(this, 15))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The close transition runs after the default back handling has finished the activity.
        applyCloseTransition()
    }
}
