package app.ui.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import br.com.dormerix.zonaazul.model.form.FormField

import app.data.FormData

class FieldSet(
    override val id: String,
    label: String?,
    private val options: List<String>?,
    private val fields: List<FormField>?,
    private val formData: FormData?,
    private val onFieldClick: ((String) -> Unit)?
) : FormField2() {
    private val modifier: Modifier = Modifier
    /**
     * The same state object is passed to every FieldSetButton, so all buttons share one selection
     * state.
     */
    private val selectedState: MutableState<FormValues?> = mutableStateOf(FormValues())

    override fun getFormState(): FormValues? {
        return selectedState.value
    }

    override fun getOptions(): List<String>? {
        return options
    }

    @Composable
    override fun Content() {
        super.Content()
        fieldType = "FIELDSET"
        // Read from getInput() on first composition only; later input changes do not reset the
        // selection.
        val selectedButton = remember { mutableStateOf<String?>(getInput()) }

        Column(
            modifier = modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            fields?.forEach { option ->
                // Preselect the first field that comes already checked
                if (selectedButton.value == null && option.checked == true) {
                    selectedButton.value = option.id

                    onFieldSelected(option.id ?: "")
                }

                FieldSetButton(
                    modifier = Modifier.clickable(onClick = {
                        selectedButton.value = option.id

                        onFieldSelected(option.id ?: "")
                    }),
                    field = option,
                    options = option.fields,
                    selected = selectedButton.value == option.id,
                    selectedState = selectedState,
                    formData = formData,
                )
            }
        }
    }
}
