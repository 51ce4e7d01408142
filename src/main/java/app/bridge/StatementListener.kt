package app.bridge

import app.dispatch.TaggedDelegate
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlResumeActivity
import br.com.jalravo.typeform.FieldPropertyChoice
import java.util.Collections
import java.util.HashMap
import app.util.messages.ChooserCallback
import app.util.messages.RegisterVehicleNumberBottomSheet
import app.sheet.ChoiceListView
import app.sheet.DismissListener
import app.sheet.ValuesCallback

class StatementListener
    (@JvmField var target: Any?) : DismissListener, ValuesCallback, ChooserCallback {
    // (the ViewPager2 accessibility-command, Tag Manager custom-evaluator and CameraX future-callback
    // supertypes were library internals; the libraries have their own)

    // (the variant constructor, an AtomicInteger or an obfuscated selection tracker, and selectItem were library
    // internals; the library has its own)

    constructor() : this(null)

    // (sendCustomEvent was Google Tag Manager's custom-evaluator proxy; the library has its own)

    // (the analytics-reporter overrides (registration, spent credits, checkout, purchase, NPS, payment info and the
    // empty screen/bundle hooks) were the Facebook reporter, whose bodies are the Facebook SDK's AppEventsLogger and
    // crash-shield internals; that SDK is not on the classpath and has its own code)

    override fun onQueryChanged(filter: String) {
        val holder: ChoiceListView = target as ChoiceListView
        // the first query after setup is not applied
        if (holder.queryReceived) {
            val original = holder.choices
            var filtered: ArrayList<FieldPropertyChoice>? = null
            if (original != null) {
                // The match ignores case. A choice with a null label is skipped.
                filtered = original.filterTo(ArrayList()) { choice ->
                    choice.label?.contains(filter, true) == true
                }
            }
            // When there are no choices, null is passed to the adapter in place of a list.
            holder.adapter.setItems(filtered)
        }
        holder.queryReceived = true
    }

    override fun focusInput() {
        val holder: ChoiceListView = target as ChoiceListView
        val binding = holder.binding
        val adapter = holder.adapter
        adapter.setItems(null)

        // Focus is moved to the inner input field only when the search view does not already hold
        // focus.
        if (!binding.searchView.hasFocus()) {
            binding.searchView.inputText.requestFocus()
        }
        val inputText = binding.searchView.inputText

        val imm = holder.context.getSystemService("input_method") as InputMethodManager

        imm.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideKeyboard() {
        val holder: ChoiceListView = target as ChoiceListView
        holder.hideKeyboard()
        holder.binding.searchView.clearFocus()
    }

    override fun submitQuery(query: String) {
    }

    override fun onSearchPrefix(prefix: String) {
    }

    // (onFailure/onSuccess were CameraX CaptureSession's open-future callback; the library has its own)

    override fun onValues(value: HashMap<String, Any>?) {
        val activity = target as FuelControlResumeActivity
        if (value != null) {
            // Only the first entry of the map is used, both for the number and for the field key.
            // Text that does not parse as a number gives null, which is still stored as the
            // answer.
            val decimal = value.values.first().toString().toBigDecimalOrNull()

            val symbol = activity.registerVehicleOdometerBottomSheet.fuelQuestion?.symbol
            val symbolAlign = activity.registerVehicleOdometerBottomSheet.fuelQuestion?.symbolAlign
            val answer = activity.answers?.firstOrNull { candidate ->
                candidate.field == value.keys.first()
            }
            answer?.answer = decimal
            val type = activity.fuelTypes?.firstOrNull { type ->
                type.type == answer?.field
            }
            if (type != null) {
                val typeSpan = StringBuilder()

                // For "right" alignment the symbol follows the number. For example, 1500 and "km"
                // give "1500 km". Any other alignment puts the symbol first.
                if (symbolAlign == "right") {
                    typeSpan.append(decimal)
                    typeSpan.append(" ")
                    typeSpan.append(symbol)
                } else {
                    typeSpan.append(symbol)
                    typeSpan.append(" ")
                    typeSpan.append(decimal)
                }
                type.title = typeSpan.toString()
            }
            activity.adapter?.notifyDataSetChanged()
        }
    }

    // (perform was ViewPager2's page-accessibility command; parseValue a PDF tokenizer; serializeContent a Ktor
    // text serializer (with parseDictionary, parseArray and serialize); the libraries have their own)

    override fun dismiss() {
        val sheet = target as RegisterVehicleNumberBottomSheet
        sheet.hideKeyboard()
    }

    // (parseCaptionTracks was media3's TS caption-descriptor reader; the library has its own)
}
