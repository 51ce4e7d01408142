/*
 * Renders a postal address form field: a zipcode input that stays on screen, plus address, number,
 * complement, district, state and city parts that fade in once [address] holds a value and the
 * zipcode config validates. The typed zipcode is kept in [text] and passed to the controller
 * callback. The other parts are prefilled from the shared address state and report edits through
 * the screen callback. A single FormValues in [formValues] is passed to every Form and FormRow
 * here, and is reset to hold only the zipcode entry while the parts are hidden. Getters and
 * setters read and write Compose state holders, so any change recomposes the readers.
 */
package app.ui.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.form.InsurerAddress

import br.com.dormerix.zonaazul.model.form.FormFieldProperties

class FieldAddress(
    override val id: String,
    settings: FormFieldProperties?,
    // Edits of the address parts go to [screen] (the form's onFieldChange) under this field's id,
    // with the part's id as label; the typed zipcode goes to [controller] (the form's onTextChange)
    // under the key "ZIPCODE", which starts the postal lookup that fills [address].
    private val screen: ((String, String, String) -> Unit)?,
    private val controller: ((String, String) -> Unit)?,
    override val validators: List<Any>?,
    private val address: MutableState<InsurerAddress?>?
) : BaseFormField() {

    /**
     * Base modifier for the outer column, which adds its own height, padding and click handling on
     * top of it.
     */
    val modifier: Modifier = Modifier

    /**
     * Last zipcode typed, written by the zipcode onChange through setText; after a form reset it
     * seeds the zipcode config again.
     */
    private val text: MutableState<String> = mutableStateOf("")

    // The field's value starts as the shared address state itself
    private val selectedValue: MutableState<Any?> = mutableStateOf(address)

    /**
     * Form state handed to every Form and FormRow below. It is replaced with a new FormValues when
     * the parts hide, so getFormState returns whichever instance is current.
     */
    private val formValues: MutableState<FormValues> = mutableStateOf(FormValues())

    @Composable
    override fun Content() {
        super.Content()
        // Set on every composition, after the base content has run, so the field reports the
        // ADDRESS type.
        fieldType = "ADDRESS"
        Column(
            modifier = modifier
                .wrapContentHeight()
                .padding(top = 20.dp, bottom = 10.dp)
                .clickable { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Once a lookup fills [address], the zipcode field shows that address's cep; before
            // that it starts empty.
            val cep = address?.value?.cep ?: ""

            // maxLength counts digits only, and the mask adds the hyphen. For example, typing
            // 01310100 shows as 01310-100.
            val field = FormFieldConfig(
                id = "zipcode",
                label = "CEP",
                mask = "#####-###",
                text = cep,
                validChars = "0123456789",
                type = "ZIPCODE",
                keyboardType = KeyboardType.Number,
                maxLength = 8,
                validators = listOf(
                    RequiredValidator(),
                    ZipCodeValidator()
                ),
                onChange = { zipcode -> setText(zipcode); controller?.invoke("ZIPCODE", zipcode) }
            )
            // The zipcode config takes its valid flag from this field's own isValid result on each
            // composition.
            field.valid.value = isValid()

            // Both conditions must hold. A loaded address does not show the parts while the
            // zipcode config fails validation, and a valid zipcode does not show them while
            // [address] is null.
            val isVisible = address?.value != null && field.isValid()

            val enter = fadeIn()
            val exit = fadeOut()

            // Without a loaded address only the zipcode field stays in the form
            if (!isVisible && formValues.value.fields.isNotEmpty()) {
                // Skipped on the first composition, while FormValues is still empty. The zipcode
                // config is refilled from [text] so the typed digits carry over into the new
                // FormValues.
                formValues.value = FormValues()
                field.setText(getText())
                formValues.value.fields.add(field)
            }

            // Drawn outside AnimatedVisibility, so the zipcode input shows in both states.
            Form(formValues.value, listOf(field))

            // Fades the parts in when isVisible becomes true and out when it becomes false.
            AnimatedVisibility(
                visible = isVisible,
                enter = enter,
                exit = exit
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each part is prefilled from the address state and reports edits as this
                    // field's id, the new text and the part name. For example, typing in district
                    // calls screen(id, text, "district").
                    val addressField = FormFieldConfig(
                        id = "address",
                        label = "Endereço",
                        text = address?.value?.logradouro ?: "",
                        keyboardType = KeyboardType.Text,
                        minLength = 5,
                        maxLength = 144,
                        validators = listOf(RequiredValidator()),
                        onChange = { screen?.invoke(id, it, "address") }
                    )

                    Form(
                        formValues.value,
                        listOf(addressField)
                    )

                    // No text from the address state is passed here. The part accepts only ASCII
                    // letters and digits and asks for 34% of the available width.
                    val numberField = FormFieldConfig(
                        id = "number",
                        label = "Número",
                        modifier = Modifier
                            .fillMaxWidth(0.34f)
                            .padding(end = 20.dp),
                        validChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789",
                        keyboardType = KeyboardType.Text,
                        minLength = 1,
                        validators = listOf(RequiredValidator()),
                        onChange = { screen?.invoke(id, it, "number") }
                    )

                    // The only part with no validators, so it can be left blank. It asks for all
                    // the width left to it in the row.
                    val complementField = FormFieldConfig(
                        id = "complement",
                        label = "Complemento",
                        modifier = Modifier.fillMaxWidth(1f),
                        text = address?.value?.complemento ?: "",
                        maxLength = 60,
                        validators = emptyList(),
                        onChange = { screen?.invoke(id, it, "complement") }
                    )

                    // Number and complement share one row, in that order.
                    FormRow(
                        formValues.value,
                        listOf(numberField, complementField)
                    )

                    // Required, between 6 and 60 characters.
                    val districtField = FormFieldConfig(
                        id = "district",
                        label = "Bairro",
                        text = address?.value?.bairro ?: "",
                        keyboardType = KeyboardType.Text,
                        minLength = 6,
                        maxLength = 60,
                        validators = listOf(RequiredValidator()),
                        onChange = { screen?.invoke(id, it, "district") }
                    )

                    Form(
                        formValues.value,
                        listOf(districtField)
                    )

                    // A picked state is reported like the other parts; it does not change the
                    // address state here.
                    val stateField = FieldSelect(
                        id = "state",
                        modifier = Modifier
                            .fillMaxWidth(0.44f)
                            .padding(end = 20.dp),
                        label = "Estado",
                        text = address?.value?.uf ?: "",
                        callback = { screen?.invoke(id, it, "state") },
                        validators = listOf(RequiredValidator())
                    )

                    // Required, between 2 and 60 characters, and placed beside the state select in
                    // the row below.
                    val cityField = FormFieldConfig(
                        id = "city",
                        label = "Cidade",
                        modifier = Modifier.fillMaxWidth(1f),
                        text = address?.value?.localidade ?: "",
                        keyboardType = KeyboardType.Text,
                        minLength = 2,
                        maxLength = 60,
                        validators = listOf(RequiredValidator()),
                        onChange = { screen?.invoke(id, it, "city") }
                    )

                    FormRow(
                        formValues.value,
                        listOf(stateField, cityField)
                    )

                }
            }
        }
    }

    /**
     * Returns only the typed zipcode, not the other address parts.
     */
    override fun getText(): String = text.value

    /**
     * Returns whatever was last stored by setSelectedOption, or the initial value.
     */
    override fun getSelectedOption(): Any? = selectedValue.value

    override fun getFormState(): FormValues = formValues.value

    override fun setText(newText: String) {
        text.value = newText
    }

    /**
     * Updates the Compose state, so readers of getSelectedOption recompose.
     */
    override fun setSelectedOption(newValue: Any?) {
        selectedValue.value = newValue
    }

}
