/*
 * Renders a direct-debit bank choice and, once a bank is chosen, inputs for agency, account number
 * and check digit. The bank lives in the caller-owned selectedBank state, and this class changes
 * it only indirectly, through onItemClick. On each composition Content copies the bank's id into
 * the selected option and tags the field as DIRECT_DEBIT. The account inputs share the formState
 * held here, which is reset when the bank is cleared, and their length limits follow the chosen
 * bank.
 */
package app.ui.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.PreferredBank

class FieldDirectDebit(id: String,
                       itemClick: () -> Unit,
                       options: List<Any?>,
                       selectedBank: MutableState<PreferredBank?>?) : BaseFormField() {
    val modifier: Modifier = Modifier
    override val id: String = id
    /**
     * Hooked both to the outer column and to the select component, so a tap on the field asks the
     * caller to pick a bank.
     */
    val onItemClick: () -> Unit = itemClick
    private val options: List<Any?> = options
    fun getItems(): List<Any?> = options
    /** The options are the field's validation rules. */
    override val validators: List<Any?>? get() = options

    /**
     * A null state counts the same as a null bank. Either one gives an empty bank name, a null
     * selected option and hidden account inputs.
     */
    val selectedBank: MutableState<PreferredBank?>? = selectedBank
    private val text = mutableStateOf("")
    /**
     * Holds the values typed into the inner agency and account forms, and getFormState returns
     * them.
     */
    private val formState = mutableStateOf(FormState())
    override fun getFormState(): FormState {
        return formState.value
    }

    override fun getText(): String {
        return text.value
    }

    override fun setText(value: String) {
        text.value = value
    }

    @Composable
    override fun Content() {
        super.Content()
        fieldType = "DIRECT_DEBIT"
        // Runs on every composition, so the selected option follows the current bank's id, or is
        // null when no bank is chosen.
        setSelectedOption(selectedBank?.value?.id)

        Column(
            modifier = modifier
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 10.dp)
                .clickable {
                    onItemClick()
                }
        ) {
            FieldSelectComponent(
                label = "Banco",
                value = selectedBank?.value?.name ?: "",
                onClick = { onItemClick() },
            )

            val visible = selectedBank?.value != null
            // Without a selected bank the entered account fields are discarded
            if (!visible && formState.value.fields.isNotEmpty()) {
                // The isNotEmpty check makes the reset run once. Without it, fresh state would be
                // written on every composition while no bank is chosen.
                formState.value = FormState()
            }

            // The inputs fade in and out instead of appearing at once. During the fade-out the
            // length limits already fall back to 15, because the bank is null by then.
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Column(
                    modifier = Modifier
                ) {

                    // The agency input accepts digits only, up to the bank's agencyMaxLength, and
                    // it must not be empty. For example, a bank with agencyMaxLength 4 allows four
                    // digits, and with no bank the limit is 15.
                    Form(
                        formValues = formState.value,
                        fields = listOf(
                            FormFieldConfig(
                                id = "agency",
                                label = "Agência",
                                keyboardType = KeyboardType.Number,
                                validChars = "0123456789",
                                maxLength = selectedBank?.value?.agencyMaxLength ?: 15,
                                validators = listOf(RequiredValidator())
                            )
                        ),
                    )
                    // The account number takes two thirds of the row, less 20 dp of end padding,
                    // and the digit fills the rest. The number accepts digits only, up to the
                    // bank's accountMaxLength. The digit has no validChars list and a fixed
                    // maxLength of 3. Each field carries a RequiredValidator.
                    FormRow(
                        formValues = formState.value,
                        fields = listOf(
                            FormFieldConfig(
                                id = "accountNumber",
                                label = "Conta corrente",
                                keyboardType = KeyboardType.Number,
                                validChars = "0123456789",
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(.66f)
                                    .padding(end = 20.dp),
                                maxLength = selectedBank?.value?.accountMaxLength ?: 15,
                                validators = listOf(RequiredValidator())
                            ),
                            FormFieldConfig(
                                id = "accountDigit",
                                label = "Dígito",
                                keyboardType = KeyboardType.Text,
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                maxLength = 3,
                                validators = listOf(RequiredValidator())
                            ),
                        )
                    )
                }
            }
        }
    }

}
