package br.com.dormerix.zonaazul.activity.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ConfirmDialogBindingBase
import app.dialog.listener.ConfirmBillingClickListener
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R

/**
 * Confirmation of a change of the toll tag auto recharge switch. The caller passes "title",
 * "message" and "warning" (true when the switch is being turned off). Confirming returns RESULT_OK
 * with "switch" set to the new switch state; the other button cancels.
 */
class ConfirmBillingDialog : BaseActivity() {

    companion object {
        const val STABLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ConfirmDialogBindingBase>(this, R.layout.dialog_confirmation_message)

        binding.headline = intent.getStringExtra("title")
        binding.footnote = intent.getStringExtra("message")
        // The shared layout's image and third button are not used here.
        binding.image.visibility = View.GONE
        binding.negative.visibility = View.GONE

        binding.yes.setOnClickListener(ConfirmBillingClickListener(this, intent.getBooleanExtra("warning", false)))
        binding.no.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
