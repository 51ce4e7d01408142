package br.com.dormerix.zonaazul.activity.dialog

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.jalravo.bhz.R
import app.ui2.BaseActivity
import databinding.DialogRechargeTollTagBinding
import android.content.Intent

class RechargeZalreLorDialog : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<DialogRechargeTollTagBinding>(this, R.layout.dialog_recharge_toll_tag)

        // A missing "autoRecharge" extra defaults to false, so callers must pass it to show the
        // automatic-recharge variant.
        binding.autoRecharge = intent.getBooleanExtra("autoRecharge", false)

        // Only confirm sets RESULT_OK; cancel leaves the default result.
        binding.confirmButton.setOnClickListener {
            setResult(RESULT_OK, Intent())
            finish()
        }
        binding.cancelButton.setOnClickListener { finish() }
    }

    // The dialog cannot be dismissed with the back button.
    override fun onBackPressed() {}
}
