/*
 * A form field for a date that is chosen elsewhere. Tapping it only invokes itemClick, and the
 * chosen value comes back through setText and setSelectedOption. Both values sit in mutableStateOf
 * holders owned by the instance, so outside writes recompose FieldDatePicker with the new text.
 */
package app.ui.form

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

class FieldDate(
    override val id: String,
    private val title: String?,
    private val subtitle: String? = null,
    initialText: String? = null,
    private val itemClick: (() -> Unit),
    override val validators: List<Validator>,
) : BaseFormField() {
    private val modifier = Modifier
    /**
     * A null initialText becomes an empty string.
     */
    private val text = mutableStateOf(initialText ?: "")
    private val selected = mutableStateOf<Any?>(null)
    /**
     * error is filled once at construction with the text at that moment, so later setText calls
     * leave it unchanged.
     */
    private val error = mutableStateOf(getText())

    @Composable
    override fun Content() {
        super.Content()
        // The attention state comes from the inherited isShowingError, and the shown text is read
        // from the text holder on every recomposition.
        FieldDatePicker(
            modifier = modifier
                .clickable(
                    onClick = itemClick
                ),
            label = title.orEmpty(),
            currentText = getText(),
            requiresAttention = isShowingError()
        )
    }

    override fun getText(): String {
        return text.value
    }

    override fun getSelectedOption(): Any? {
        return selected.value
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    fun getError(): String {
        return error.value
    }

    override fun setText(text: String) {
        this.text.value = text
    }

    override fun setSelectedOption(selected: Any?) {
        this.selected.value = selected
    }
}
