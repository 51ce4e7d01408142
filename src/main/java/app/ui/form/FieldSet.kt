/*
 * Renders a radio-style group in which each entry of fields is one choice carrying its own
 * sub-fields. Content remembers the chosen id, seeded from linkedId or else from the first field
 * marked checked. Both a tap and that preselection report the id through onFieldSelected.
 * FieldSetButton draws each choice and shows the chosen one's sub-fields through ItemFormField.
 * All sub-fields write into one FormValues, which getFormState returns.
 */
package app.ui.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.ui.unit.dp
import app.insurer.views.ItemFormField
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
) : BaseFormField() {
    private val modifier: Modifier = Modifier
    /**
     * Every choice's sub-fields share this one FormValues, so switching choices keeps the values
     * already entered under another choice.
     */
    private val selectedState: MutableState<FormValues?> = mutableStateOf(FormValues())

    override fun getFormState(): FormValues? {
        return selectedState.value
    }

    override fun getOptions(): List<String>? {
        return options
    }

    /** The fieldset's choices, each a group of linked fields. */
    val linkedFields: List<FormField>?
        get() = fields

    /** The id of the chosen group (set through onFieldSelected), or null before a choice. */
    fun linkedId(): String? = getInput().takeIf { it.isNotEmpty() }

    @Composable
    override fun Content() {
        super.Content()
        // This is set on each composition, so the type is in place only after Content has run.
        fieldType = "FIELDSET"
        // remember reads linkedId only on the first composition; an empty input gives null, which
        // lets the checked-field preselection below run.
        val selectedButton = remember { mutableStateOf<String?>(linkedId()) }

        Column(
            modifier = modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            fields?.forEach { option ->
                // Preselect the first field that comes already checked
                if (selectedButton.value == null && option.checked == true) {
                    // Only the first checked field with an id is taken, because afterwards the
                    // null check fails. A checked field with a null id leaves the value null, so
                    // the next checked field is also taken.
                    selectedButton.value = option.id

                    onFieldSelected(option.id ?: "")
                }

                // The clickable ends up on the whole radio row, so tapping the title also selects
                // the choice.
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

/**
 * One choice of a FIELDSET: a radio row with the choice's title; while it is the selected choice,
 * its own fields are shown below it, rendered like top-level form fields into the shared
 * selectedState.
 */
@Composable
fun FieldSetButton(
    modifier: Modifier = Modifier,
    field: FormField,
    options: List<FormField>?,
    selected: Boolean,
    selectedState: MutableState<FormValues?>,
    formData: FormData?,
) {
    // The outer column does not use the passed modifier; that modifier goes only to the radio row.
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row's modifier handles the tap, so the radio itself takes no click.
            RadioButton(selected = selected, onClick = null)
            Text(text = field.title ?: field.text ?: "", modifier = Modifier.padding(start = 8.dp))
        }
        // Sub-fields appear only under the selected choice and only when it has any.
        AnimatedVisibility(visible = selected && !options.isNullOrEmpty()) {
            Column(modifier = Modifier.padding(start = 16.dp)) {
                // A null state is replaced by a new FormValues that is also written back, so every
                // sub-field shares one object.
                val state = selectedState.value ?: FormValues().also { selectedState.value = it }
                // With formData null, every callback and value argument is passed as null.
                options?.forEachIndexed { index, option ->
                    ItemFormField(
                        index,
                        option,
                        state,
                        formData?.onSelect,
                        formData?.onFieldChange,
                        formData?.onTextChange,
                        formData?.values,
                        formData?.visibility,
                        formData?.addressState,
                        formData?.vehicleState,
                        formData?.onFieldSelected
                    )
                }
            }
        }
    }
}
