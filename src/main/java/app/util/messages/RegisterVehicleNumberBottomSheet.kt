/*
 * Builds a bottom-sheet form for registering a vehicle number with a state and, for some states, a
 * document. The constructor wires helpers that call back into the sheet: RegisterCallbacks for
 * insets, remote config, masked-input values and state picks; RegisterClickListener for the
 * toggle, confirm and help buttons; and SearchEditorActionListener for the keyboard action on both
 * inputs. selectedState and the states list from remote config decide whether the document input
 * shows, and together with the inputs' validity they decide whether confirm is enabled. resetForm
 * clears the inputs and attaches the sheet.
 */
package app.util.messages

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.StatementListener
import app.databinding.VehicleFormBindingBase
import app.databinding2.MonthNames
import app.insurer.ui.ChoiceOptionsAdapter
import app.sheet.BottomSheetBase
import app.sheet.OverlayView
import app.support.CityProvider
import app.ui2.CardFlow
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.view.FormMaskedInputView
import br.com.jalravo.bhz.R
import com.google.android.material.textfield.TextInputEditText
import media.seek.MaskValidator

class RegisterVehicleNumberBottomSheet @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BottomSheetBase(context, attrs, defStyleAttr) {
    val binding: VehicleFormBindingBase = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.bottom_sheet_register_vehicle_number, this, true
    )
    private var vehicle: Vehicle? = null
    var listener: ResultCallback? = null
    val numberInput: FormMaskedInputView = binding.inputNumber
    val documentInput: FormMaskedInputView = binding.inputDocument
    private val stateInput: EditText = binding.inputState
    /**
     * Lists the states for which the document input is shown; it stays null until
     * RegisterCallbacks.refresh fills it from the config.
     */
    var states: List<String?>? = null
    var selectedState: String? = null
    private val stateAdapter: ChoiceOptionsAdapter
    val helpDialog: OverlayView

    init {
        setDialog(binding.dialogView)
        val recycler = binding.recycler
        this.activity = AppUtils.unwrapActivity(context)

        // IME listener
        activity
            ?.findViewById<ViewGroup>(android.R.id.content)
            ?.also { ViewCompat.setOnApplyWindowInsetsListener(it, RegisterCallbacks(this)) }

        // state selector
        binding.stateButton.setOnClickListener { toggleStatesContainer() }

        // help dialog
        helpDialog = OverlayView(context)
        helpDialog.listener = StatementListener(this)

        // clicks & inputs
        val callbacks = RegisterCallbacks(this)
        numberInput.apply {
            setReceiver(callbacks)
            setValidator(MaskValidator(24))

            showKeyboard(numberInput.editText)

            numberInput.editText.setOnEditorActionListener(SearchEditorActionListener(this@RegisterVehicleNumberBottomSheet, 0))
        }

        documentInput.editText.setOnEditorActionListener(SearchEditorActionListener(this, 1))

        stateAdapter = ChoiceOptionsAdapter(sheet = this, context = this.context)
        stateAdapter.itemClickListener = RegisterCallbacks(this)
        recycler.adapter = stateAdapter
        recycler.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        stateAdapter.setItems(MonthNames.items)

        // listeners
        binding.optionsToggle.setOnClickListener(RegisterClickListener(this, 0))

        // The document input starts hidden, accepts only digits and uses the shorter mask;
        // RegisterCallbacks.onValue swaps the mask as the length changes. Autofill is turned off
        // on API 26 and later.
        documentInput.apply {
            visibility = View.GONE

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
            }
            setDigits("0123456789")
            setMask("###.###.###-###")
            setReceiver(callbacks)
            setValidator(MaskValidator(23))
        }

        binding.confirmButton.setOnClickListener(RegisterClickListener(this, 1))

        binding.helpButton.setOnClickListener(RegisterClickListener(this, 2))

        AppUtils.fetchRemoteConfig(false, RegisterCallbacks(this))
    }

    fun setVehicle(vehicle: Vehicle?) {
        this.vehicle = vehicle
        selectedState = vehicle?.state
        binding.setVehicle(vehicle)
    }

    private fun toggleStatesContainer() {
        val container = binding.optionsState
        val recycler = binding.recycler
        // Only GONE and VISIBLE are handled. INVISIBLE changes nothing here, though focus and the
        // click listener below are still applied.
        when (container.visibility) {
            View.GONE -> {
                hideKeyboard()

                container.visibility = View.VISIBLE

                val adapterCount = recycler.adapter?.itemCount ?: 0
                recycler.layoutParams.height = AppUtils.dpToPx((36 * adapterCount).toFloat()).toInt()
                    .toInt()
            }
            View.VISIBLE -> {
                container.visibility = View.GONE
            }
        }
        container.requestFocus()
        container.setOnClickListener(CardFlow(5))
    }

    /**
     * The document input is hidden first and shown only when selectedState exactly matches an
     * entry in states. For example, with states X and Y and selectedState Y, the loop logs for X
     * and then shows the input. A null selection or a null list leaves it hidden.
     */
    fun updateDocumentVisibility() {
        documentInput.visibility = View.GONE
        val states = states
        if (selectedState != null && states != null) {
            for (state in states) {
                if (selectedState == state) {
                    documentInput.visibility = View.VISIBLE
                    break
                } else {
                    Log.i("JSON>>", "selectedState:$selectedState == state:$state")
                }
            }
        }
    }

    fun hideKeyboard() {
        val imm = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    fun showKeyboard(input: TextInputEditText) {
        val imm = context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    fun selectState(state: String?) {
        // The choice is also written into the bound vehicle. Document visibility is then
        // recomputed before confirm enablement, which reads that visibility.
        selectedState = state
        vehicle?.state = selectedState

        stateInput.setText(selectedState)

        binding.apply {
            stateContainer.setBackgroundColor(context.getColor(R.color.colorAccent))
            stateAdapter.notifyDataSetChanged()
            optionsState.visibility = View.GONE
        }

        updateDocumentVisibility()

        updateConfirmEnabled()
    }

    fun resetForm() {
        numberInput.setText("")
        documentInput.setText("")

        // A missing state falls back to the current city's state. selectState runs even when that
        // is null, so the field, list and confirm button are refreshed either way. About 300 ms
        // later, RegisterVehicleTask action 0 focuses the number input and shows the keyboard.
        if (selectedState == null) {
            val currentCity = CityProvider.getCurrentCity()
            selectedState = currentCity?.state
            selectState(selectedState)
        }

        Handler(Looper.getMainLooper())
            .postDelayed(RegisterVehicleTask(this, 0), 300)
        attachToActivity()
    }

    fun setEventListener(listener: ResultCallback?) {
        this.listener = listener
    }

    fun updateConfirmEnabled() {
        var isDocumentValid = true
        // Any visibility other than GONE counts as shown, which makes document validity required.
        // The state must be non-null and non-empty; for example, an empty string keeps confirm
        // disabled even when both inputs are valid.
        if (documentInput.visibility != View.GONE && !documentInput.valid) {
            isDocumentValid = false
        }
        val state = selectedState

        binding.confirmButton.isEnabled = numberInput.valid && isDocumentValid && state != null && state.isNotEmpty()
    }
}
