/*
 * A text input form field whose entered text is held in Compose state, so any change to it redraws
 * the field. The constructor's text seeds the value property, which is passed to
 * BasicComposeTextField as text. The constructor's value seeds a separate shownValue, which is
 * passed as value. Typed input reaches value through setText after any character outside
 * validChars is dropped. onChange clears the error, stores the shown string and forwards it to the
 * caller's listener. The field shows an error when the base field reports one, or when non-empty
 * input is shorter than minLength.
 */
package app.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui3.BasicComposeTextField

class FormFieldConfig(
    val modifier: Modifier = Modifier,
    override val id: String,
    val label: String,
    value: String? = null,
    text: String? = null,
    mask: String? = null,
    height: Dp = 20.dp,
    prefix: String? = null,
    hint: String? = null,
    val keyboardType: KeyboardType = KeyboardType.Text,
    val maxLength: Int = 144,
    val minLength: Int = 0,
    /** The only characters the field accepts, e.g. "0123456789"; null accepts any. */
    val validChars: String? = null,
    /** Kind of input ("CPF", "ZIPCODE"...), kept as the field's fieldType. */
    type: String? = null,
    required: Boolean = false,
    override val validators: List<Validator>,
    val onChange: ((String) -> Unit)? = null
) : BaseFormField() {

    val mask: String? = mask

    init {
        fieldType = type
    }

    //height size
    private val height: Dp = height

    val prefix: String? = prefix

    override val hint: String? = hint

    private val required = required

    /**
     * This is the backing state for value. Reading it inside Content subscribes the composable, so
     * assigning value from setText or from outside redraws the field.
     */
    private val textState: MutableState<String> = mutableStateOf<String>(text ?: "")
    override var value: String
        get() = textState.value
        set(value) {
            textState.value = value
        }

    override val isRequired: Boolean
        get() = required

    /**
     * In this initializer, value refers to the constructor parameter, not the overriding property,
     * so shownValue starts independent of the text.
     */
    private val shownValue: MutableState<String> = mutableStateOf<String>(value ?: "")

    @Composable
    override fun Content() {
        super.Content()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // For example, with minLength 5 and typed text "123", isError is true even though no
            // error text is set. An empty value is never flagged by the length rule. With
            // validChars "0123456789", typing "1a2" stores "12".
            modifier.padding(bottom = 10.dp).BasicComposeTextField(
                height = height,
                placeholder = label,
                mask = mask,
                text = value,
                value = if (shownValue.value.isEmpty()) null else shownValue.value,
                prefix = prefix,
                keyboardType = keyboardType,
                isError = isShowingError() || (value.isNotEmpty() && value.length < minLength),
                setText = { typed -> value = typed.filter { validChars == null || validChars.contains(it) } },
                maxLength = maxLength,
                onChange = {
                    //drop error
                    setErrorText(null)

                    //update it
                    shownValue.value = it

                    //forward it to the listener
                    onChange?.invoke(it)
                }
            )
        }
    }
}
