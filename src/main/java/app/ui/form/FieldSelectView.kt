package app.ui.form

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A form question answered by picking one option on another screen (SELECT, INSURANCE_COMPANY,
 * INSURANCE_BONUS_CLASS). It shows [title] and the chosen option's text; a tap reports the current
 * value and text through [onCallback], which opens the picker. The picked option comes back through
 * setSelectedOption/setText. [metrics] is the field's analytics name.
 */
class FieldSelectView(
    override val id: String,
    val title: String,
    val metrics: String? = null,
    value: String? = null,
    override val validators: List<Any?>,
    private val onCallback: ((String, String) -> Unit)? = null,
) : BaseFormField() {

    // The shown text is the field's value (set by the form when an option is picked).
    private val text: MutableState<String> = valueState
    private val selectedValue: MutableState<Any?> = mutableStateOf(value?.takeIf { it.isNotEmpty() })

    @Composable
    override fun Content() {
        super.Content()
        FieldSelectComponent(
            modifier = Modifier.padding(top = 10.dp),
            label = title,
            value = text.value,
            onClick = { onCallback?.invoke(selectedValue.value?.toString() ?: "", text.value) }
        )
    }

    override fun getText(): String = text.value

    override fun setText(text: String) {
        this.text.value = text
    }

    override fun getSelectedOption(): Any? = selectedValue.value

    override fun setSelectedOption(selectedOption: Any?) {
        selectedValue.value = selectedOption
    }
}
