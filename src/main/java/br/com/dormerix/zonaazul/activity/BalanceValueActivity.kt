/*
 * Hosts a data-bound text input for a balance amount. onCreate inflates the layout and attaches a
 * CurrencyMaskWatcher to the input field. It wires the divider and submit button to
 * BalanceValueClickListener with selectors 0 and 1, then schedules BalanceValueFocusTask 0 after
 * 300 ms. Back presses hide the keyboard and schedule task 1.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.databinding.TextInputBinding
import app.text.CurrencyMaskWatcher
import app.ui2.BalanceValueClickListener
import app.ui2.BalanceValueFocusTask
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R

class BalanceValueActivity : BaseActivity() {

    /**
     * Assigned in onCreate; onBackPressed reads binding.root, so it must not run before onCreate.
     */
    lateinit var binding: TextInputBinding

    /**
     * super.onBackPressed is never called, so the default back behaviour does not run in this
     * method.
     */
    override fun onBackPressed() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)
        DelayUtils.runDelayed(this, BalanceValueFocusTask(this, 1), 300, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_value)
        binding.inputField.addTextChangedListener(CurrencyMaskWatcher(binding.inputField, null))
        binding.divider.setOnClickListener(BalanceValueClickListener(this, 0))
        binding.submitButton.setOnClickListener(BalanceValueClickListener(this, 1))
        DelayUtils.runDelayed(this, BalanceValueFocusTask(this, 0), 300, false)
    }
}
