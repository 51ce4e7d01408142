package app.ui.form

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier

/**
 * Date field that only displays text; picking a date is delegated to itemClick, and the result
 * comes back through setText and setSelected.
 */
class FieldDate(
    private val id: String,
    private val title: String?,
    private val subtitle: String? = null,
    initialText: String? = null,
    private val itemClick: (() -> Unit),
    private val validators: List<Validator>,
) : FormField2() {
    private val modifier = Modifier
    private val text = mutableStateOf(initialText ?: "")
    private val selected = mutableStateOf<Any?>(null)
    /**
     * The error state is seeded from the initial text, because getText() reads the text state set
     * one line above.
     */
    private val error = mutableStateOf(getText())

    @Composable
    override fun Content() {
        super.Content()
        // Text and selection are read from state, so a later setText or setSelected recomposes
        // this view.
        FieldDatePicker(
            modifier = modifier
                .clickable(
                    onClick = itemClick
                ),
            title = title,
            text = getText(),
            hasSelection = hasSelection()
        )
    }

    override fun getText(): String {
        return text.value
    }

    override fun getSelected(): Any? {
        return selected.value
    }

    override fun getId(): String {
        return id
    }

    override fun getSubtitle(): String? {
        return subtitle
    }

    override fun getError(): String {
        return error.value
    }

    override fun getValidators(): List<Validator> {
        return validators
    }

    override fun setText(text: String) {
        this.text.value = text
    }

    override fun setSelected(selected: Any?) {
        this.selected.value = selected
    }
}
