package br.com.dormerix.zonaazul.activity

import app.databinding.TextInputBinding
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import app.ui2.BalanceValueClickListener
import app.ui2.BaseActivity
import app.ui2.ClockSource
import tc.CurrencyMaskWatcher

/**
 * Screen for typing a currency amount.
 */
class BalanceValueActivity : BaseActivity() {

    private lateinit var binding: TextInputBinding

    override fun onBackPressed() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden first; closing is scheduled 300 ms later rather than done by the
        // superclass.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
        // Closing is delayed until the keyboard is hidden
        DelayUtils.postDelayed(this, ClockSource(this, 1), 300L, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_value)
        // Input is reformatted as currency while the user types.
        binding.inputField.addTextChangedListener(CurrencyMaskWatcher(binding.inputField, null))
        binding.divider.setOnClickListener(BalanceValueClickListener(this, 0))
        binding.submitButton.setOnClickListener(BalanceValueClickListener(this, 1))
        // Deferred by 300 ms so it runs after the layout is set up.
        DelayUtils.postDelayed(this, ClockSource(this, 0), 300L, false)
    }
}
