package app.ui2

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import app.analytics.AnalyticsTracker
import app.databinding.ActivityTicketCodeBinding

/**
 * Base of the screens where the user types a ticket code instead of scanning it. Subclasses set
 * mode (the flow, e.g. "pay") and tag before super.onCreate, set the field's label through
 * ticketBinding(), and receive the typed code in onCodeEntered.
 */
abstract class TicketCodeActivity : BaseActivity() {

    /** The flow the code belongs to; handed to the binding in onCreate. */
    var mode: String? = null

    private var binding: ActivityTicketCodeBinding? = null

    /** The screen's views; valid from onCreate on. */
    fun ticketBinding(): ActivityTicketCodeBinding =
        binding ?: throw UninitializedPropertyAccessException("ticket binding is set in onCreate")

    /** Called with the trimmed code when the user confirms a non-empty one. */
    abstract fun onCodeEntered(it: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val ticketBinding = ActivityTicketCodeBinding.inflate(layoutInflater)
        binding = ticketBinding
        setContentView(ticketBinding.root)
        setSupportActionBar(ticketBinding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ticketBinding.setFlow(mode)
        ticketBinding.continueButton.setOnClickListener { submitCode() }
        // The keyboard's done key confirms the code as the button does.
        ticketBinding.inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCode()
                true
            } else {
                false
            }
        }
        ticketBinding.inputField.requestFocus()
    }

    private fun submitCode() {
        val code = ticketBinding().inputField.text?.toString()?.trim().orEmpty()
        if (code.isNotEmpty()) {
            onCodeEntered(code)
        }
    }

    fun hideKeyboard() {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(ticketBinding().inputField.windowToken, 0)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
        transitionFromLeft()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }
}
