/*
 * Asks the user to confirm a recharge, with the layout told through the "autoRecharge" extra
 * (false when absent) whether it is automatic. Confirm finishes with RESULT_OK and an empty
 * intent, and cancel finishes with no result set.
 */
package br.com.dormerix.zonaazul.activity.tag.dialog

import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import br.com.jalravo.bhz.R
import databinding.DialogRechargeTollTagBinding

@StabilityInferred(parameters = 0)
class RechargeZalreLorDialog : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<DialogRechargeTollTagBinding>(this, R.layout.dialog_recharge_toll_tag)
        binding.setAutoRecharge(intent.getBooleanExtra("autoRecharge", false))
        binding.confirmButton.setOnClickListener {
            setResult(RESULT_OK, Intent())
            finish()
        }
        binding.cancelButton.setOnClickListener { finish() }
    }

    /**
     * Empty, so the system back action never closes this screen.
     */
    override fun onBackPressed() {}
}
