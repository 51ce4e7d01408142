/*
 * Lets the user type a free-text vehicle model when the model is not in a list, prefilled with any
 * earlier entry passed in "VEHICLE_UNKNOWN". onCreate reads the add, edit, vehicle and brand
 * extras and shows the brand through the binding. It builds one RegisterUnknownModelForm that
 * handles both the submit button (through ClickHandler) and the keyboard's submit action, so both
 * paths reach the same handler. Screen tracking runs in onResume rather than onCreate.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.databinding.RegisterUnknownModelBinding
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R
import app.ui.ClickHandler
import app.ui2.BaseActivity
import app.ui2.RegisterUnknownModelInsetsListener
import form.RegisterUnknownModelForm

class RegisterUnknownModelActivity : BaseActivity() {

    lateinit var binding: RegisterUnknownModelBinding
    lateinit var inputText: FormMaskedInputView
    var unknownVehicle: String? = null
    var addVehicle = false
    /**
     * Only read in onCreate. When true it shows the toolbar search button, otherwise the button is
     * hidden.
     */
    private var editUnknown = false
    private val textReceiver = RegisterUnknownModelInsetsListener(this)

    public override fun onBackPressed() {
        super.onBackPressed()
        transitionFromLeft()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<RegisterUnknownModelBinding>(this, R.layout.activity_register_unknown_model)
        setSupportActionBar(binding.appBar.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.appBar.setTitle(R.string.vehicle_unknown_model_title)
        addVehicle = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        editUnknown = intent.getBooleanExtra("VEHICLE_EDIT_UNKNOWN", false)
        // Missing parcelable extras give null, and the null vehicle or brand is passed on to the
        // form and the binding as is.
        val vehicle: Vehicle? = intent.getParcelableExtra("VEHICLE_EXTRA")
        val brand: VehicleBrand? = intent.getParcelableExtra("VEHICLE_BRAND_EXTRA")
        binding.setBrand(brand)
        unknownVehicle = intent.getStringExtra("VEHICLE_UNKNOWN")
        binding.appBar.searchButton.visibility = if (editUnknown) View.VISIBLE else View.GONE
        // The click handler is attached even when the button is hidden, so it can only fire in
        // edit mode.
        binding.appBar.searchButton.setOnClickListener(ClickHandler(this, 25))
        // Shared by the submit button and the keyboard's submit action
        val listener = RegisterUnknownModelForm(this, vehicle, 14, brand)
        val button = binding.submitButton
        button.setOnClickListener(ClickHandler(listener, 26))
        inputText = binding.inputText
        inputText.setKeyboardSubmitListener(listener)

        inputText.run {
            // Accepts letters, digits, space and the characters . : - /, which covers model names
            // such as "1.6" or "A/C".
            setDigits("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.:-/ ")
            setReceiver(textReceiver)
            // Focus goes first to the input view and then to its inner editText, so the keyboard
            // targets the editable field.
            requestFocus()
            editText.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            editText.requestFocus()
            setText(unknownVehicle)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout, RegisterUnknownModelInsetsListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one counts as a new
        // view.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }
}
