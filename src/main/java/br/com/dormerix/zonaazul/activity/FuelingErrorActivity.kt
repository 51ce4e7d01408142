/*
 * Shows a fueling error using the title and message passed in the intent, and lets the user retry
 * or close. recoverable decides what Back does: a recoverable error returns RESULT_OK with the
 * launching intent, while any other calls closeFlow(false) for RESULT_CANCELED. Either way, the
 * close transition follows.
 */
package br.com.dormerix.zonaazul.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.jalravo.bhz.R
import app.ui2.BaseActivity
import j9.ErrorClickListener
import pb.ActivityFuelingErrorBinding

class FuelingErrorActivity : BaseActivity() {
    lateinit var binding: ActivityFuelingErrorBinding
    var recoverable = false

    /**
     * onFlowExited runs after finishing in both branches, so leaving this screen always plays the
     * close transition.
     */
    override fun onBackPressed() {
        if (recoverable) {
            setResult(RESULT_OK, intent)
            finish()
        } else closeFlow(false)
        onFlowExited()
    }

    /** Ends the fueling flow: the caller gets RESULT_OK only when [ok], RESULT_CANCELED otherwise. */
    fun closeFlow(ok: Boolean) {
        setResult(if (ok) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    /** Runs the close transition once the screen has started finishing. */
    fun onFlowExited() {
        applyCloseTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fueling_error)
        val navigationBarHeight = AppPrefs.getNavigationBarHeight(this)
        binding.rootLayout.setPadding(0, 0, 0, navigationBarHeight)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarLayout.setTitle(R.string.fuel_shellbox_navigation_title)
        // Defaults to false, so an intent without this extra makes Back cancel the flow.
        recoverable = intent.getBooleanExtra("recoverable", false)
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        binding.titleText.text = title
        binding.messageText.text = message
        binding.toolbarLayout.closeButton.setOnClickListener(ErrorClickListener(this, 0))
        binding.retryButton.setOnClickListener(ErrorClickListener(this, 1))
    }
}
