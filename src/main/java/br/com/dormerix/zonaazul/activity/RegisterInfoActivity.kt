/*
 * Sets up a screen for typing a digits-only code in one of two modes: a masked CPF document number
 * when the "type" extra is exactly "CPF", otherwise a code entry with a help button and an image
 * help sheet. onCreate does all the work in one pass: it binds the layout, routes the help button,
 * info panel, footer and submit clicks to RegisterInfoClickListener instances told apart by an
 * index, sets isCPF, and then configures the input from that mode. isCPF, inputText and
 * imageBottomSheet are only valid once onCreate has assigned them.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.databinding.PlateInputBinding
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R
import app.sheet.DismissListener
import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlin.properties.Delegates
import app.ui2.BaseActivity
import app.ui2.RegisterInfoClickListener
import app.ui2.EditorActionListener
import app.ui2.RegisterInfoInsetsListener
import app.sheet.OverlayView
import validation.InputValidator

class RegisterInfoActivity : BaseActivity() {

    lateinit var binding: PlateInputBinding
    lateinit var inputText: FormMaskedInputView

    lateinit var imageBottomSheet: OverlayView
    var flag = false

    /**
     * Reading this before onCreate assigns it throws IllegalStateException, so any listener that
     * reads it must not run earlier.
     */
    var isCPF: Boolean by Delegates.notNull()
    private val textReceiver = RegisterInfoInsetsListener(this)

    override fun onBackPressed() {
        // Set before super, because super finishes the activity and the caller then gets
        // RESULT_CANCELED with the launching intent.
        setResult(RESULT_CANCELED, intent)
        super.onBackPressed()
        transitionFromLeft()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register_info)
        setSupportActionBar(binding.appBar.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.appBar.helpButton.setOnClickListener(RegisterInfoClickListener(this, 0))
        binding.infoPanel?.root?.setOnClickListener(RegisterInfoClickListener(this, 1))
        binding.footerLayout.setOnClickListener(RegisterInfoClickListener(this, 2))

        val type = intent.getStringExtra("type")
        // A missing extra or any value other than exactly "CPF" selects the other mode.
        isCPF = type != null && type == "CPF"

        binding.setPlateText(type)
        // The binding's first pass shows the help button; it runs now so the mode below decides.
        binding.executePendingBindings()
        // Runs after executePendingBindings, so the binding cannot show the button again in CPF
        // mode.
        binding.appBar.helpButton.visibility = if (isCPF) View.GONE else View.VISIBLE
        binding.appBar.titleView.text = getString(if (isCPF) R.string.document_owner else R.string.crlv_code)
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
        // The dismiss listener reads inputText, which is assigned further down. This is fine only
        // because a dismiss cannot happen until onCreate has returned.
        imageBottomSheet = OverlayView(this).apply {
            title = R.string.crlv_help_title
            description = R.string.crlv_help_description
            image = R.drawable.crlv_sample
            // Shows the keyboard again for the input once the help sheet is dismissed.
            listener = DismissListener {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(inputText.editText, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }

        intent.getStringExtra("document")
        intent.getStringExtra("crv")

        binding.submitButton.setOnClickListener(RegisterInfoClickListener(this, 3))
        inputText = binding.plateInput

        inputText.run {
            // Both modes accept digits only. They differ in length limit, validator and mask.
            setDigits("0123456789")
            setReceiver(textReceiver)
            if (isCPF) {
                // The CPF mode adds a mask with separators, and the limit applies to the masked
                // text.
                setMaxLength(19)
                setValidator(InputValidator(25))
                setMask("###.###.###-###")
            } else {
                setMaxLength(11)
                setValidator(InputValidator(26))
            }
            editText.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            requestFocus()
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            editText.requestFocus()
            editText.setOnEditorActionListener(EditorActionListener(this@RegisterInfoActivity, 1))
            // The autofill flag exists only from API 26, so older devices skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }
        }

        // Registers a second RegisterInfoInsetsListener instance, separate from textReceiver, on
        // the content layout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, RegisterInfoInsetsListener(this))
    }
}
