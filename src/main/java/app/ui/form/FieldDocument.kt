/*
 * A Compose form field for a Brazilian CPF or CNPJ number that keeps its own FormValues state and
 * a mask that follows the typed length. Content draws one masked numeric input through Form. When
 * quote holds a FormQuote, Content also draws that quote's fields, built by createFormItemSimple,
 * against the same state. Callers show the extra fields by setting quote, and they read the
 * entered values through getFormState.
 */
package app.ui.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import br.com.dormerix.zonaazul.model.form.FormDocumentFields
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormQuote
import app.insurer.views.createFormItemSimple

class FieldDocument(
    private val modifier: Modifier,
    private val fieldId: String,
    private val label: String?,
    override val validators: List<Any?>,
    val documentFields: FormDocumentFields?,
    private val callback: ((FormField, String) -> Unit)?,
) : BaseFormField() {

    override val id: String
        get() = fieldId

    override val isRequired = true

    /**
     * This is the only FormValues holder. The main input and each quote field are all given its
     * current value.
     */
    private val state: MutableState<FormValues> = mutableStateOf(FormValues())

    override fun getFormState(): FormValues = state.value

    val mask = mutableStateOf("###.###.###-##")

    val quote: MutableState<FormQuote?> = mutableStateOf(null)

    /** The document formatted for display (CPF or CNPJ punctuation), set once it has a full length. */
    val formattedValue = mutableStateOf("")

    fun updateFormattedValue(text: String) {
        formattedValue.value = text
    }

    @Composable
    override fun Content() {
        super.Content()

        // This is assigned on each composition after the base Content runs, so FormFieldConfig
        // below always receives this type.
        fieldType = "CPF_OR_CNPJ"

        val dialogIsShowing = remember { mutableStateOf(false) }

        // This runs on every recomposition while the field is disabled. A disabled field therefore
        // keeps discarding whatever was typed and reports an empty FormValues.
        if (!isEnabled()) {
            state.value = FormValues()
        }

        Column(
            modifier = modifier
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 10.dp)
                .clickable { },
        ) {

            // The 11 and 14 length limits equal the digit counts of a CPF and a CNPJ. Typing a
            // twelfth digit, as in 123456789012, switches the mask to the CNPJ pattern, and
            // deleting back to eleven digits restores the CPF pattern.
            Form(
                formValues = state.value,
                fields = listOf(
                    FormFieldConfig(
                        mask = mask.value,
                        label = label.orEmpty(),
                        id = id,
                        type = fieldType,
                        keyboardType = KeyboardType.Number,
                        minLength = 11,
                        maxLength = 14,
                        validators = emptyList(),
                        validChars = "0123456789",
                        onChange = { value: String ->
                            // Switches between the CPF and CNPJ masks as digits are typed
                            val digits = value.filter(Char::isDigit)
                            mask.value = if (digits.length > 11) "##.###.###/####-##" else "###.###.###-##"
                            dialogIsShowing.value = false
                        },
                    ),
                ),
            )

            // Extra fields appear only when a quote is present; fields for which formField returns
            // null are skipped. Their selections go to the supplied callback.
            quote.value?.fields?.forEachIndexed { index, field ->
                val formField = createFormItemSimple(index, field, callback)

                formField?.let { FormSingleField(state.value, it) }
            }
        }
    }
}
