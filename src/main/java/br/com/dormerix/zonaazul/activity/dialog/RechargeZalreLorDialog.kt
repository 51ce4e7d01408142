package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.jalravo.bhz.R
import app.ui2.BaseActivity
import sa.DialogRechargeZalreLorBinding
import br.com.dormerix.zonaazul.utils.AppUtils

class RechargeZalreLorDialog : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<DialogRechargeZalreLorBinding>(this, R.layout.dialog_recharge_toll_tag)

        // A missing "autoRecharge" extra defaults to false, so callers must pass it to show the
        // automatic-recharge variant.
        binding.autoRecharge = intent.getBooleanExtra("autoRecharge", false)

        // Both buttons share one listener type, told apart only by the second argument: 0 for
        // confirm, 1 for cancel.
        binding.confirmButton.setOnClickListener(AppUtils(this, 0))
        binding.cancelButton.setOnClickListener(AppUtils(this, 1))
    }

    // The dialog cannot be dismissed with the back button.
    override fun onBackPressed() {}
}
