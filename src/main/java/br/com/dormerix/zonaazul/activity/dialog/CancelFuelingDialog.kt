/*
 * Shows the cancel-fueling layout as an activity screen, binds the "cancel" intent extra into it
 * and gives each of its three buttons its own CancelFuelingClickListener, told apart by index 0, 1
 * or 2.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.jalravo.bhz.R
import app.ui2.BaseActivity
import listener.CancelFuelingClickListener
import databinding.DialogCancelFuelingBinding

class CancelFuelingDialog : BaseActivity() {

	public override fun onCreate(instance: Bundle?) {
		super.onCreate(instance)
		val binding = DataBindingUtil.setContentView<DialogCancelFuelingBinding>(this,
			R.layout.dialog_cancel_fueling)
		// Falls back to false when the starting intent has no "cancel" extra.
		binding.cancel = intent.getBooleanExtra("cancel", false)
		binding.confirmButton.setOnClickListener(
			CancelFuelingClickListener(this, 0))
		binding.backButton.setOnClickListener(
			CancelFuelingClickListener(this, 1))
		binding.dismissButton.setOnClickListener(
			CancelFuelingClickListener(this, 2))
	}

	/**
	 * Does not call super, so the back key leaves this screen open.
	 */
	override fun onBackPressed() {
		// no-op
	}
}
