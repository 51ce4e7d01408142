/*
 * A sheet that asks for a value for fuelQuestion, inflated from the
 * bottom_sheet_register_vehicle_odometer layout, with optionsLayout as the animated dialog. The
 * icon and confirm buttons use FuelValueClickListener actions 0 and 1, and the confirm path fills
 * values when the entered text parses. submit() binds the question, attaches the sheet over the
 * activity, and posts ActionRunnable action 2 after 300 ms on the main thread. hideKeyboard clears
 * the input's focus and closes the soft keyboard.
 */
package app.sheet

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.databinding.FuelQuestionBinding
import app.insets.InsetsListener
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.jalravo.bhz.R

class OdometerBottomSheet @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BottomSheetBase(context, attrs, defStyle) {

    var fuelQuestion: FuelQuestion? = null
    var listener: ValuesCallback? = null
    /** The entered values by question field, set by the confirm button when the text parses. */
    var values: HashMap<String, Any>? = null
    val binding: FuelQuestionBinding
    private var cache: HashMap<*, *>? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_register_vehicle_odometer, this, true)

        // Only dialog is set and block stays null, so the base dismiss slides the dialog without
        // any fade.
        dialog = binding.optionsLayout

        binding.iconView.setOnClickListener(FuelValueClickListener(this, 0))
        binding.confirmButton.setOnClickListener(FuelValueClickListener(this, 1))

        // The container starts GONE, and nothing in this file shows it again.
        binding.container.visibility = View.GONE

        // Window insets reaching footerLayout are handled by InsetsListener code 6.
        ViewCompat.setOnApplyWindowInsetsListener(binding.footerLayout, InsetsListener(this, 6))
    }

    companion object {
        private const val DEFAULT_VALUE3 = 0
    }

    fun submit() {
        binding.question = fuelQuestion
        // The question is bound before attaching, so it is in place when the pre-draw action
        // registered by attachToActivity runs.
        attachToActivity()

        // The follow-up action is posted 300 ms after the attach; if the sheet was already open,
        // attachToActivity returns early but the action is still posted.
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 2), 300)
    }

    fun hideKeyboard() {
        binding.maskedInput.input.clearFocus()
        val inputMethod = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 puts no condition on the hide; the root's window token picks the window whose
        // keyboard is closed.
        inputMethod.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
