/*
 * Builds the Compose UI for an insurance quote form described by data: ScreenFormFields lays out a
 * title, one row per FormField, an address card and a bottom spacer in a LazyColumn. Each row goes
 * through ItemFormField, which resolves the field's visibility rule against a shared mutable
 * visibility map, writes the result into the matching FormValues entry, and asks createFormItem to
 * turn the field's type string into a BaseFormField for FormSingleField to render. The screen owns
 * the values map, the visibility map and the address and vehicle states, and every row receives
 * the same instances. createFormItem returns null for any type it has no branch for, and
 * ItemFormField then draws a SELECTED_VEHICLE row itself.
 */
package app.insurer.views

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.jalravo.bhz.R
import coil.compose.AsyncImage
import app.theme.AppTheme
import app.ui.form.ChassiValidator
import app.ui.form.CnhValidator
import app.ui.form.CpfValidator
import app.ui.form.CreditCardField
import app.ui.form.EmailValidator
import app.ui.form.FieldAddress
import app.ui.form.FieldCheckBox
import app.ui.form.FieldCreditCardIssuer
import app.ui.form.FieldDate
import app.ui.form.FieldDateRange
import app.ui.form.FieldDocument
import app.ui.form.FieldLabel
import app.ui.form.FieldPortoBankCard
import app.ui.form.FieldSelectView
import app.ui.form.FieldSet
import app.ui.form.FieldSubText
import app.ui.form.FieldVehicleModel
import app.ui.form.FormFieldConfig
import app.ui.form.BaseFormField
import app.ui.form.FormSingleField
import app.ui.form.FormValues
import app.ui.form.OptionSelectionField
import app.ui.form.PhoneNumberValidator
import app.ui.form.RadioFieldComponent
import app.ui.form.RenavamValidator
import app.ui.form.RequiredValidator
import app.ui.form.ToggleState
import app.ui.form.ZipCodeValidator
import app.ui3.HtmlText
import app.ui3.TextAutoResize
import app.ui3.TextSizeRange

/**
 * Draws a bordered card with up to three lines of an address: street and complement in bold, then
 * the neighbourhood, then city and state. The first and last lines are assembled only from
 * non-empty parts, and the whole card is skipped when no line would have text. For example,
 * localidade "Santos" with uf "SP" gives "Santos, SP", while uf alone gives ", SP" because the
 * separator is added whenever uf is non-empty.
 */
@Composable
fun InsurerCardAddress(address: InsurerAddress?) {
    val zoneUFString = StringBuilder("")
    address?.localidade?.takeIf { it.isNotEmpty() }
        ?.also { s -> zoneUFString.append(s) }
    address?.uf?.takeIf { it.isNotEmpty() }?.also { s ->
        zoneUFString.append(", ${s}")
    }
    val streetCompString = StringBuilder("")
    address?.logradouro?.takeIf { it.isNotEmpty() }
        ?.also { s -> streetCompString.append(s) }
    // The complement is joined to the street with one space, so "Rua A" and "apto 3" become "Rua A
    // apto 3".
    address?.complemento?.takeIf { it.isNotEmpty() }?.also { s ->
        streetCompString.append(" ${s}")
    }

    // The neighbourhood is kept apart because it is shown as it is, without joining.
    val neighModifier = address?.bairro
    // A null address fails all three tests, so nothing is drawn.
    if (streetCompString.isNotEmpty() || zoneUFString.isNotEmpty() || !neighModifier.isNullOrEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp, top = 10.dp, bottom = 20.dp)
                .border(
                    BorderStroke(2.dp, AppTheme.colors.border),
                    RoundedCornerShape(20.dp)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This spacer and the one at the bottom give 20dp above and below the lines, matching
            // their 20dp side padding.
            Spacer(modifier = Modifier.height(height = 20.dp))
            if (streetCompString.isNotEmpty()) {
                Text(
                    text = streetCompString.toString(),
                    modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
                        .padding(horizontal = 20.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp, fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(height = 5.dp))
            }

            // This line is drawn whenever bairro is non-null, even when it is an empty string; the
            // other two lines need text.
            neighModifier?.also { bairro ->
                Text(
                    text = bairro,
                    modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
                        .padding(horizontal = 20.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp, fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            }

            if (zoneUFString.isNotEmpty()) {
                Text(
                    text = zoneUFString.toString(),
                    modifier = Modifier.fillMaxWidth(1f).wrapContentHeight()
                        .padding(horizontal = 20.dp),
                    color = AppTheme.colors.textSecondary,
                    fontSize = 14.sp, fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            }
            Spacer(modifier = Modifier.height(height = 20.dp))
        }
    }
}

/**
 * Registers the preview in both light and dark modes; the body only opens AppTheme and places
 * nothing inside it.
 */
@Preview(
    name = "Light Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_NO
)
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES
)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun InsurerQuotePreview() {
    AppTheme {
    }
}

/**
 * Renders one form row: it derives the row id, seeds and reads the shared visibility map, stores
 * the visibility result in the FormValues entry with that id, and builds the field through
 * createFormItem. The row fades in and out with its rule. vehicleState is used only here, for the
 * SELECTED_VEHICLE fallback; it is not passed to createFormItem.
 */
@Composable
fun ItemFormField(
    index: Int,
    item: FormField,
    state: FormValues,
    onSelect: ((FormField, String) -> Unit)? = null,
    onFieldChange: ((String, String, String) -> Unit)? = null,
    onTextChange: ((String, String) -> Unit)? = null,
    values: MutableMap<String, Any>? = null,
    visibility: MutableMap<String, Boolean>? = null,
    addressState: MutableState<InsurerAddress?>? = null,
    vehicleState: MutableState<Vehicle?>? = null,
    onFieldSelected: ((String) -> Unit)? = null
) {
    // remember keeps the same transition objects across recompositions.
    val enterTransition = remember { fadeIn() }
    val exitTransition = remember { fadeOut() }

    // A field without an id gets a positional id; the third field (index 2) becomes "field2".
    // createFormItem derives the same id, so the keys of the map and of the values stay in step.
    val fieldId = item.id ?: "field${index}"

    // The entry is seeded only while missing, from the field's own checked flag (false when null),
    // so later writes to the map survive recomposition. With a null map nothing is stored.
    if (visibility?.get(fieldId) == null) {
        visibility?.set(fieldId, item.checked ?: false)
    }
    // The rule names another field's id and the checked state that field must have.
    val fieldRef = item.visibility?.ref
    val refFieldRequiredState = item.visibility?.condition?.checked ?: false
    // Fields without a visibility rule are always shown; otherwise the referenced field's state must match
    val refFieldState = item.visibility?.let {
        // For example, with ref "hasDriver" and condition checked true, the row is shown only
        // while visibility["hasDriver"] is true. A missing entry or a null map gives null, which
        // never equals the required Boolean, so the row is hidden.
        visibility?.get(fieldRef) == refFieldRequiredState
    } ?: true

    // Only the first FormValues entry with this id receives the result, and it is written again
    // each time this row composes.
    val listItems = state.fields.filter { it.id == fieldId }
    if (listItems.isNotEmpty()) {
        listItems.first().visible.value = refFieldState
    }

    // Keyed on onSelect, the wrapper stays the same object across recompositions until the caller
    // passes a different onSelect.
    val onItemSelect: (FormField, String) -> Unit = remember(onSelect) {
        { selected, value -> onSelect?.invoke(selected, value) }
    }
    // The field object is built again on every composition of the row; values lets date, select
    // and model fields start from the stored entry.
    val itemCallback = createFormItem(
        index,
        item,
        onItemSelect,
        onFieldChange,
        onTextChange,
        values,
        visibility,
        addressState,
        onFieldSelected = onFieldSelected
    )

    // visible uses the same result that was written into FormValues, so the animation and the
    // stored flag agree.
    AnimatedVisibility(
        visible = refFieldState,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        itemCallback?.also {
            Column(
                horizontalAlignment = Alignment.Start
            ) {
                FormSingleField(state, it)
                // An optional subtext is printed under the field with a 10dp bottom gap.
                item.subtext?.also { str ->
                    Text(
                        text = str,
                        modifier = Modifier.fillMaxWidth()
                            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
                        color = AppTheme.colors.textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Normal
                    )
                }
                val label = it.fieldType
                // CHASSI and RENAVAM fields get a tappable help text below them, and a tap calls
                // onSelect with the field and an empty string as value.
                when (label) {
                    "CHASSI",
                    "RENAVAM" -> {
                        HtmlText(
                            modifier = Modifier.fillMaxWidth()
                                .padding(top = 10.dp, bottom = 10.dp)
                                .clickable(
                                    onClick = {
                                        onSelect?.invoke(item, "")
                                    }
                                ),
                            text = stringResource(R.string.where_find_information),
                            textAlign = TextAlign.Start,
                            fontSize = 14.sp,
                            color = AppTheme.colors.textPrimary,
                            highlightStyle = "HIGHLIGHT"
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
        // This fallback sits inside the same AnimatedVisibility, so these rows obey the visibility
        // rule as well.
        if (itemCallback == null) {
            item.type?.also {
                when (it) {
                    "SELECTED_VEHICLE" -> {
                        // A null vehicleState or a null value still draws the card, with no plate.
                        SelectedVehicle(vehicle = vehicleState?.value)
                    }

                    "SUBTEXT" -> {
                        Text(
                            text = item.text ?: "",
                            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                                .padding(start = 0.dp, end = 0.dp, top = 0.dp, bottom = 10.dp),
                            color = AppTheme.colors.textSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out a whole quote as a lazy list: an optional centred title, one ItemFormField per entry of
 * quote.fields in order, an address card that fades in once addressState holds a value, and a
 * bottom spacer. Every row shares the state, callbacks and maps passed in. A null quote leaves
 * only the address item and the spacer.
 */
@Composable
fun ScreenFormFields(
    modifier: Modifier = Modifier,
    quote: FormQuote?,
    state: FormValues,
    onSelect: ((FormField, String) -> Unit)? = null,
    onFieldChange: ((String, String, String) -> Unit)? = null,
    onTextChange: ((String, String) -> Unit)? = null,
    values: MutableMap<String, Any>? = null,
    visibility: MutableMap<String, Boolean>? = null,
    addressState: MutableState<InsurerAddress?>? = null,
    vehicleState: MutableState<Vehicle?>? = null,
    onFieldSelected: ((String) -> Unit)? = null,
    spacerHeight: Dp = 0.dp
) {
    LazyColumn(
        modifier = modifier
            .padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 5.dp)
    ) {
        quote?.title?.let { title ->
            item {
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 30.dp, bottom = 30.dp),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 21.sp, fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // The index is passed along so fields without an id get "field0", "field1" and so on, by
        // position in quote.fields. The items have no key, so each lazy item is identified by its
        // position.
        quote?.fields?.forEachIndexed { idx: Int, field: FormField ->
            item {
                ItemFormField(
                    idx,
                    field,
                    state,
                    onSelect,
                    onFieldChange,
                    onTextChange,
                    values,
                    visibility,
                    addressState,
                    vehicleState,
                    onFieldSelected
                )
            }
        }
        // Reading addressState.value inside this item makes it recompose when the state is
        // replaced.
        item {
            val enterTransition = remember { fadeIn() }
            val exitTransition = remember { fadeOut() }
            AnimatedVisibility(
                visible = addressState?.value != null,
                enter = enterTransition,
                exit = exitTransition
            ) {
                InsurerCardAddress(addressState?.value)
            }
        }
        // For example, spacerHeight 56dp gives 96dp of empty space after the last row.
        item {
            Spacer(
                modifier = Modifier.height(40.dp + spacerHeight)
            )
        }
    }
}

/**
 * Shows the vehicle image loaded by Coil from imageUrl, with the placeholder drawable while
 * loading and on error, then the plate over a plate background when registrationPlate is present.
 * A null vehicle still yields the image slot and the bottom spacer.
 */
@Composable
fun SelectedVehicle(vehicle: Vehicle?) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = vehicle?.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .height(100.dp),
            placeholder = painterResource(R.drawable.vehicle_placeholder),
            error = painterResource(R.drawable.vehicle_placeholder),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillHeight
        )
        // The box is fixed at 170 by 60dp, and the background image is stretched to fill it
        // exactly.
        vehicle?.registrationPlate?.also { plate ->
            val plateModifier = Modifier.width(170.dp).height(60.dp)
            Box(
                modifier = plateModifier,
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_plate_mercosul_booking),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
                // The plate stays on one unwrapped line, with a 15 to 31sp range handed to
                // TextAutoResize; the 9dp top padding moves the text below the centre of the box.
                TextAutoResize(
                    text = plate,
                    sizeRange = TextSizeRange(15.sp, 31.sp),
                    modifier = Modifier.wrapContentSize()
                        .padding(start = 0.dp, top = 9.dp, end = 0.dp, bottom = 0.dp),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1,
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Maps a FormField's type string to a configured BaseFormField, or to null for a type without a
 * branch, a null type included. Each branch copies title, text, metrics, options or properties
 * from the FormField and wires in the caller's callbacks, so depending on the type a user action
 * reaches the screen through onSelect, onFieldChange, onTextChange or onFieldSelected. It composes
 * nothing itself, so it can be called outside composition, as createFormItemSimple does.
 */
fun createFormItem(
    index: Int,
    item: FormField,
    onSelect: ((FormField, String) -> Unit)? = null,
    onFieldChange: ((String, String, String) -> Unit)? = null,
    onTextChange: ((String, String) -> Unit)? = null,
    values: Map<String, Any>? = null,
    visibility: MutableMap<String, Boolean>? = null,
    addressState: MutableState<InsurerAddress?>? = null,
    onFieldSelected: ((String) -> Unit)? = null
): BaseFormField? {
    // Same positional fallback as ItemFormField; the stored value of any type becomes a string, so
    // an Int 3 gives "3", and a missing entry or a null map gives "".
    val fieldId = item.id ?: "field${index}"
    val defaultFieldValue = run {
        values?.get(fieldId)?.toString() ?: ""
    }
    when (item.type) {
        "SUBTEXT" -> {
            return FieldSubText(
                id = item.id ?: "field${index}",
                subtext = item.metrics?.fieldName,
                subText = item.text ?: item.title
            )
        }

        "NUMBER" -> {
            // At most 14 characters, with no validators, so an empty number passes.
            return FormFieldConfig(
                id = item.id ?: "field${index}",
                label = item.title ?: "",
                keyboardType = KeyboardType.Number,
                type = "NUMBER",
                maxLength = 14,
                validators = emptyList()
            )
        }

        "RG" -> {
            // Only digits are accepted; neither a mask nor a maxLength is passed.
            return FormFieldConfig(
                id = item.id ?: "field${index}",
                label = item.title ?: "",
                keyboardType = KeyboardType.Number,
                validChars = "0123456789",
                type = "RG",
                validators = emptyList()
            )
        }

        "DATE",
        "DAY_OF_MONTH" -> {
            // The tap reports the field id as the picker's combo id.
            return FieldDate(
                id = fieldId,
                title = item.title ?: "",
                initialText = defaultFieldValue,
                itemClick = {
                    onSelect?.invoke(item, fieldId)
                },
                validators = emptyList()
            )
        }

        "CNH" -> {
            // Up to 11 digits, checked as required and then by CnhValidator, whose message is
            // replaced with the given text.
            return FormFieldConfig(
                id = item.id ?: "field${index}",
                label = item.title ?: "",
                keyboardType = KeyboardType.Number,
                validChars = "0123456789",
                maxLength = 11,
                validators = listOf(
                    RequiredValidator(),
                    CnhValidator().apply { message = "this field is required" }
                )
            )
        }

        "CPF" -> {
            // The mask has 11 '#' slots, matching maxLength 11.
            return FormFieldConfig(
                id = item.id ?: "field${index}",
                label = item.title ?: "",
                mask = "###.###.###-##",
                keyboardType = KeyboardType.Number,
                validChars = "0123456789",
                type = "CPF",
                maxLength = 11,
                validators = listOf(RequiredValidator(), CpfValidator())
            )
        }

        "CPF_OR_CNPJ" -> {
            // The document's sub-fields come from properties.fields, and every selection inside it
            // is forwarded to onSelect unchanged.
            return FieldDocument(
                modifier = Modifier,
                fieldId = fieldId,
                label = item.title ?: "",
                validators = listOf(RequiredValidator(), CpfValidator()),
                documentFields = item.properties?.fields,
                callback = { field, value ->
                    onSelect?.invoke(field, value)
                }
            )
        }

        "PHONE_NUMBER" -> {
            // The mask has 11 '#' slots, two in the parentheses and nine after, matching maxLength
            // 11.
            return FormFieldConfig(
                id = item.id ?: "field${index}",
                label = item.title ?: "",
                mask = "(##) #####-####",
                keyboardType = KeyboardType.Number,
                validChars = "0123456789",
                type = "PHONE_NUMBER",
                maxLength = 11,
                validators = listOf(
                    RequiredValidator(),
                    PhoneNumberValidator().apply { message = "invalid phone number" }
                )
            )
        }

        "EMAIL" -> {
            // Uses the email keyboard; the value must be present and must pass EmailValidator.
            return FormFieldConfig(
                id = item.id ?: "field${index}",
                label = item.title ?: "",
                keyboardType = KeyboardType.Email,
                type = "EMAIL",
                validators = listOf(
                    RequiredValidator(),
                    EmailValidator().apply { message = "invalid email address" }
                )
            )
        }

        "TEXT" -> {
            return FormFieldConfig(
                id = item.id ?: "field${index}",
                label = item.title ?: "",
                keyboardType = KeyboardType.Text,
                type = "TEXT",
                validators = emptyList()
            )
        }

        "CHASSI",
        "RENAVAM" -> {
            // One branch serves both types and chooses by item.type: CHASSI takes the text
            // keyboard, any characters and up to 18 of them, while RENAVAM takes digits only, up
            // to 11. Each edit goes to onTextChange with the type as key, for example ("RENAVAM",
            // "123").
            return FormFieldConfig(
                id = fieldId,
                label = item.title ?: "",
                text = item.text,
                keyboardType = if (item.type == "CHASSI") KeyboardType.Text else KeyboardType.Number,
                validChars = if (item.type != "CHASSI") "0123456789" else null,
                type = item.type,
                maxLength = if (item.type == "CHASSI") 18 else 11,
                validators = if (item.type == "CHASSI") {
                    listOf(
                        RequiredValidator(),
                        ChassiValidator().apply { message = "this field is required" }
                    )
                } else {
                    listOf(
                        RequiredValidator(),
                        RenavamValidator().apply { message = "this field is required" }
                    )
                },
                onChange = { value ->
                    onTextChange?.invoke(item.type ?: "", value)
                }
            )
        }

        "VEHICLE_MODEL" -> {
            // A non-null stored value comes first, then item.text, and an empty result falls back
            // to defaultFieldValue. A stored "" therefore hides item.text and ends as "".
            return FieldVehicleModel(
                id = fieldId,
                text = (values?.get(fieldId)?.toString()
                    ?: item.text)?.takeIf { it.isNotEmpty() }
                    ?: defaultFieldValue,
                value = item.value,
                itemClick = {
                    onSelect?.invoke(item, fieldId)
                },
                validators = emptyList()
            )
        }

        "SELECT" -> {
            // A chosen option reports twice, first onFieldChange(fieldId, value, label) and then
            // onSelect(item, value).
            return FieldSelectView(
                id = fieldId,
                title = item.title ?: "",
                metrics = item.metrics?.fieldName,
                value = defaultFieldValue,
                validators = emptyList(),
                onCallback = { value, label ->
                    onFieldChange?.invoke(fieldId, value, label)
                    onSelect?.invoke(item, value)
                }
            )
        }

        "INSURANCE_COMPANY" -> {
            // Built and wired exactly as SELECT.
            return FieldSelectView(
                id = fieldId,
                title = item.title ?: "",
                metrics = item.metrics?.fieldName,
                value = defaultFieldValue,
                validators = emptyList(),
                onCallback = { value, label ->
                    onFieldChange?.invoke(fieldId, value, label)
                    onSelect?.invoke(item, value)
                }
            )
        }

        "INSURANCE_BONUS_CLASS" -> {
            // Built and wired exactly as SELECT.
            return FieldSelectView(
                id = fieldId,
                title = item.title ?: "",
                metrics = item.metrics?.fieldName,
                value = defaultFieldValue,
                validators = emptyList(),
                onCallback = { value, label ->
                    onFieldChange?.invoke(fieldId, value, label)
                    onSelect?.invoke(item, value)
                }
            )
        }

        "PORTO_BANK_CARD" -> {
            // The card field shows only the image of its properties; the title has no place in it.
            return FieldPortoBankCard().apply {
                id = fieldId
                properties = item.properties
            }
        }

        "CREDIT_CARD" -> {
            // The card's options come straight from item.options, with no validators.
            return CreditCardField(
                id = fieldId,
                title = item.title ?: "",
                validators = emptyList(),
                options = item.options
            )
        }

        "CREDIT_CARD_ISSUER" -> {
            // Built like CREDIT_CARD, from item.options and with no validators.
            return FieldCreditCardIssuer(
                id = fieldId,
                title = item.title ?: "",
                validators = emptyList(),
                options = item.options
            )
        }

        "ADDRESS" -> {
            // The typed zipcode reports through onTextChange under "ZIPCODE", which starts the
            // postal lookup; edits of the address parts report through onFieldChange under this
            // field's id, with the part's id as label.
            return FieldAddress(
                id = fieldId,
                settings = null,
                screen = onFieldChange,
                controller = onTextChange,
                validators = emptyList(),
                address = addressState
            )
        }

        "ZIPCODE" -> {
            // The mask has 8 '#' slots, matching maxLength 8. Edits report under the constant key
            // "ZIPCODE" rather than the field id, so every zipcode field reports under one key.
            return FormFieldConfig(
                id = fieldId,
                label = item.title ?: "",
                mask = "#####-###",
                keyboardType = KeyboardType.Number,
                validChars = "0123456789",
                type = "ZIPCODE",
                maxLength = 8,
                validators = listOf(RequiredValidator(), ZipCodeValidator()),
                onChange = { value ->
                    onTextChange?.invoke("ZIPCODE", value)
                },
            )
        }

        "FIELDSET" -> {
            // The group's fields come from item.groups, and FormData bundles the same callbacks,
            // visibility map and address state, so nested fields can be given the same wiring as
            // top-level rows; values and vehicleState are not passed down.
            return FieldSet(
                id = fieldId,
                label = item.text ?: item.title ?: "",
                options = null,
                fields = item.groups,
                formData = app.data.FormData(
                    onSelect = { field, value ->
                        onSelect?.invoke(field, value)
                    },
                    onFieldChange = onFieldChange,
                    onTextChange = onTextChange,
                    visibility = visibility,
                    addressState = addressState,
                    onFieldSelected = onFieldSelected
                ),
                onFieldClick = onFieldSelected
            )
        }

        "TOGGLE" -> {
            // Starts from item.checked (false when null); no callback is passed, so toggling is
            // not written to the visibility map here.
            return ToggleState(
                id = fieldId,
                label = item.text ?: "",
                validators = emptyList(),
                subtext = item.metrics?.fieldName,
                isChecked = item.checked ?: false
            )
        }

        "CHECKBOX" -> {
            // The change callback is built from this field's id and the shared visibility map.
            return FieldCheckBox(
                id = fieldId,
                name = item.text ?: item.title ?: "",
                description = item.metrics?.fieldName,
                initialValue = item.checked ?: false,
                validators = emptyList(),
                onCheckedChange = BooleanCallback(0, fieldId, visibility)
            )
        }

        "RADIO" -> {
            // The options come from item.options; no selection callback is passed.
            return RadioFieldComponent(
                id = fieldId,
                title = item.text ?: item.title ?: "",
                hint = item.metrics?.fieldName,
                validators = emptyList(),
                options = item.options
            )
        }

        "ROUNDED_CHECK_BUTTON" -> {
            // A report is stored only when its id equals this field's id: ("field4", true) in
            // field4 sets visibility["field4"] to true, while any other id is ignored. Rows whose
            // rule names this id read the new value when they are next composed.
            return OptionSelectionField(
                id = fieldId,
                options = item.options,
                label = item.metrics?.fieldName,
                validators = emptyList(),
                text = item.text ?: item.title ?: "",
                onCallback = { v, checked ->
                    if (v == fieldId) {
                        visibility?.set(v, checked)
                    }
                }
            )
        }

        "DATE_RANGE" -> {
            // The range asks for a picker with the end's index ("0" start, "1" end).
            return FieldDateRange(
                id = fieldId,
                label = item.title ?: "",
                hint = item.text ?: item.title ?: "",
                startDate = defaultFieldValue,
                validator = FormFieldListener(1, item) { f, v ->
                    onSelect?.invoke(f as FormField, v as String)
                    // The explicit Unit gives the listener lambda a Unit result after the onSelect
                    // call.
                    Unit
                },
                items = mutableListOf()
            )
        }

        "LABEL" -> {
            // The caption comes from metrics.fieldName and the icon from properties.imageUrl.
            return FieldLabel(
                id = fieldId,
                caption = item.metrics?.fieldName,
                text = item.text ?: item.title ?: "",
                iconUrl = item.properties?.imageUrl
            )
        }
    }
    // Reached only when no branch matched.
    return null
}

/**
 * Builds a field with only onSelect wired; every other callback, values and the visibility map are
 * null, so defaults start as "" and a ROUNDED_CHECK_BUTTON report is stored nowhere.
 */
fun createFormItemSimple(
    index: Int,
    field: FormField,
    onSelect: ((FormField, String) -> Unit)?
): BaseFormField? {
    return createFormItem(
        index,
        field,
        onSelect,
        null,
        null,
        null,
        null,
        null,
        null
    )
}
