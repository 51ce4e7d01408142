/*
 * Shows a layout with a single action button, whose click goes to a shared handler picked by
 * number. The activity keeps no state of its own.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.databinding.ButtonOnlyBinding
import app.ui2.BaseActivity
import app.ui2.ViewClickHandler

import br.com.jalravo.bhz.R

class ParkingUpdateDialog : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ButtonOnlyBinding>(this, R.layout.dialog_parking_update)
        // the second argument selects the action the shared handler runs
        binding.actionButton.setOnClickListener(ViewClickHandler(this, 15))
    }
}
