/*
 * Shows a two-button dialog and gives both buttons the same listener class, told by number which
 * button it serves. No extras are read, and the activity holds no fields; the layout and the
 * listener do all the work.
 */
package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import app.databinding.DialogBaseBinding
import app.dialog.listener.ValidatePaymentCancelClickListener
import app.ui2.BaseActivity

import br.com.jalravo.bhz.R

class ValidatePaymentCancelDialog : BaseActivity() {

    companion object {
        const val STABLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(DataBindingUtil.setContentView<DialogBaseBinding>(this, R.layout.dialog_validate_payment_cancel)) {
            // the second argument selects the action the shared listener runs
            okButton.setOnClickListener(ValidatePaymentCancelClickListener(this@ValidatePaymentCancelDialog, 0))
            cancelButton.setOnClickListener(ValidatePaymentCancelClickListener(this@ValidatePaymentCancelDialog, 1))
        }
    }
}
