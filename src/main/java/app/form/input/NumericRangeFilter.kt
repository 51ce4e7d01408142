/*
 * Filters text-field edits for a bounded integer input. Each accepted edit updates both the parsed
 * Int state and the displayed TextFieldValue, then reports the Int to an optional listener.
 */
package app.form.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// Accepts numeric text up to maxLength, clamps the number to maxValue and keeps the cursor at the end.
class NumericRangeFilter(
    private val maxLength: Int,
    private val maxValue: Int,
    private val valueState: MutableState<Int>,
    private val onValueChanged: ((Int) -> Unit)?,
    private val fieldValueState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(incoming: TextFieldValue) {
        // Edits longer than maxLength are dropped entirely: neither state changes and no callback
        // fires.
        if (incoming.text.length <= maxLength) {
            // Empty or non-numeric text parses as 0 here, so it never triggers the clamp.
            val numericValue = incoming.text.toIntOrNull() ?: 0
            // Example: with maxValue 100, typing "250" stores 100 and shows "100" with the cursor
            // at index 3.
            if (numericValue > maxValue) {
                valueState.value = maxValue
                fieldValueState.value = TextFieldValue(
                    text = maxValue.toString(),
                    selection = TextRange(maxValue.toString().length),
                )
            } else {
                // Unparseable text keeps the previous Int while the field still shows the raw
                // text, so "" leaves a stored 42 but displays nothing.
                valueState.value = incoming.text.toIntOrNull() ?: valueState.value
                fieldValueState.value = incoming.copy(selection = TextRange(incoming.text.length))
            }
            // This fires on every accepted edit with the stored value, even when that value did
            // not change.
            onValueChanged?.invoke(valueState.value)
        }
    }
}
