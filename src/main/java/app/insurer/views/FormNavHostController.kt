package app.insurer.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import app.insurer.ui.InsurerQuoteFormActivity
import app.theme.AppTheme
import app.ui.form.BaseFormField
import app.ui.form.FormValues
import app.ui3.HtmlText

import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsurerAddress
import br.com.jalravo.bhz.R

private const val STEP_ROUTE = "quote_step_"

/**
 * The quote form: one navigation destination per [FormQuote] step, each showing the step's fields
 * (built by createFormItem and registered in [formState]), in the step's order; taps go to [onFieldSelect]. "Continue" validates the step's fields and
 * moves to the next step; on the last step it calls [onFormFinished] with that step and its index.
 * Back on the first step goes to [onBack]. [navigationRoute], when set, is the step to open first.
 * Field edits are reported through [onAnswerUpdated] (field id, value, parent field id) and
 * [onFormUpdated] (field id, whole value); [answersState] holds the answers kept by the screen, so a
 * step's fields are filled from it when shown. The zip-code row shows [zipCodeError] (dismissed
 * through [onZipCodeErrorDismiss]) and, while [zipCodeRequired] is true, an action that opens the
 * zip-code search ([onZipCodeSearch]); [addressState] is the address found for it.
 */
@Composable
fun FormNavHostController(
    modifier: Modifier = Modifier,
    quotes: List<FormQuote>?,
    formState: FormValues,
    onFormFinished: (FormQuote?, Int) -> Unit = { _, _ -> },
    navigationRoute: String? = null,
    onBack: (FormQuote?, Int) -> Unit = { _, _ -> },
    onAnswerUpdated: (String, String, String?) -> Unit = { _, _, _ -> },
    answersState: Map<String, Any?> = emptyMap(),
    onAnswerRemoved: (String, String?) -> Unit = { _, _ -> },
    zipCodeError: MutableState<String?>? = null,
    zipCodeRequired: State<Boolean?>? = null,
    onZipCodeSearch: () -> Unit = {},
    addressState: State<InsurerAddress?>? = null,
    onZipCodeErrorDismiss: () -> Unit = {},
    onFormUpdated: (String, Any?) -> Unit = { _, _ -> },
    onFormProgressChange: (Int, Int) -> Unit = { _, _ -> },
    onVehicleChanged: (Vehicle?, Int) -> Unit = { _, _ -> },
    selectedVehicle: State<Vehicle?>? = null,
    forceValidation: State<Boolean>? = null,
    // A field tap (combo, search) goes to the form screen's openFieldCombo.
    onFieldSelect: ((FormField, String) -> Unit)? = (LocalContext.current as? InsurerQuoteFormActivity)?.let { it::openFieldCombo },
) {
    val steps = quotes.orEmpty()
    // The form screen's back (InsurerQuoteFormActivity.onBackPressed) pops the steps of this controller.
    val host = LocalContext.current as? InsurerQuoteFormActivity
    val navController = rememberNavController().also { host?.navController = it }
    // Field id -> checked state of CHECKBOX / ROUNDED_CHECK_BUTTON fields, read by the fields' visibility rules.
    val visibility = remember { mutableStateMapOf<String, Boolean>() }
    val start = navigationRoute?.takeIf { route -> steps.indices.any { "$STEP_ROUTE$it" == route } }
        ?: "${STEP_ROUTE}0"

    NavHost(navController = navController, startDestination = start, modifier = modifier) {
        if (steps.isEmpty()) {
            composable("${STEP_ROUTE}0") {}
        }
        steps.forEachIndexed { index, quote ->
            composable("$STEP_ROUTE$index") {
                // The step's fields are built from its FormField models and registered in formState;
                // a field the form already holds under the same id is kept. Types createFormItem does not
                // build (SELECTED_VEHICLE) keep their item with no field.
                val stepItems: List<Pair<FormField, BaseFormField?>> = remember(quote, formState) {
                    quote.fields.orEmpty().mapIndexed { i, item ->
                        val fieldId = item.id ?: "field$i"
                        if (visibility[fieldId] == null) visibility[fieldId] = item.checked ?: false
                        item to (formState.fields.firstOrNull { it.id == fieldId }
                            ?: createFormItem(i, item, onFieldSelect, onTextChange = { key, value -> if (key == "ZIPCODE") host?.requestZipCodeLookup(value) }, visibility = visibility, addressState = host?.addressState)?.also { formState.fields.add(it) })
                    }
                }
                val stepFields = stepItems.mapNotNull { it.second }

                LaunchedEffect(index) {
                    onFormProgressChange(index + 1, steps.size)
                    // Answers the screen kept (e.g. after a configuration change) refill the fields.
                    stepFields.forEach { field ->
                        val saved = answersState[field.id]
                        if (saved is String && field.getText().isEmpty()) field.setText(saved)
                    }
                }
                LaunchedEffect(forceValidation?.value) {
                    if (forceValidation?.value == true) stepFields.filterNot { it.isHidden() }.forEach { it.validate() }
                }

                BackHandler {
                    if (index == 0 || !navController.popBackStack()) onBack(quote, index)
                }

                Column(
                    Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                ) {
                    quote.title?.let {
                        Text(it, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(vertical = 16.dp))
                    }
                    selectedVehicle?.value?.registrationPlate?.let { plate ->
                        TextButton(onClick = { onVehicleChanged(selectedVehicle.value, index) }) { Text(plate) }
                    }
                    stepItems.forEach { (item, field) ->
                        // ItemFormField's rule: a field with a visibility rule shows while the field it refers to
                        // is in the required state; its visible flag lets validation skip it while hidden.
                        val shown = item.visibility?.let { visibility[it.ref] == (it.condition?.checked ?: false) } ?: true
                        field?.visible?.value = shown
                        if (shown && field == null && item.type == "SELECTED_VEHICLE") SelectedVehicle(selectedVehicle?.value)
                        if (shown && field != null) {
                            field.Content()
                            item.subtext?.let {
                                Text(it, Modifier.fillMaxWidth().padding(bottom = 10.dp), color = AppTheme.colors.textSecondary, fontSize = 14.sp)
                            }
                            if (field.fieldType == "CHASSI" || field.fieldType == "RENAVAM") {
                                HtmlText(
                                    modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp).clickable { onFieldSelect?.invoke(item, "") },
                                    text = stringResource(R.string.where_find_information),
                                    fontSize = 14.sp,
                                    color = AppTheme.colors.textPrimary,
                                    highlightStyle = "HIGHLIGHT"
                                )
                            }
                        }
                        // Reports the field's value whenever it changes.
                        if (field != null) LaunchedEffect(field.valueState.value) {
                            val value = field.valueState.value
                            // Step fields are top-level, so they have no parent field.
                            val parentId: String? = null
                            // A cleared field drops its answer instead of keeping an empty one.
                            if (value.isEmpty()) onAnswerRemoved(field.id, parentId) else onAnswerUpdated(field.id, value, parentId)
                            onFormUpdated(field.id, field.getTypedValue() ?: value)
                        }
                    }
                    addressState?.value?.let { address ->
                        Text(
                            listOfNotNull(address.logradouro, address.bairro, address.localidade, address.uf).joinToString(", "),
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                    }
                    zipCodeError?.value?.let { error ->
                        Text(error, color = Color.Red, modifier = Modifier.padding(vertical = 4.dp))
                        TextButton(onClick = { zipCodeError.value = null; onZipCodeErrorDismiss() }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    }
                    if (zipCodeRequired?.value == true) {
                        TextButton(onClick = onZipCodeSearch) {
                            Text(stringResource(android.R.string.search_go))
                        }
                    }
                    QuoteButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = quote.callToAction?.title ?: stringResource(android.R.string.ok),
                        onClick = {
                            // All shown fields are validated so every error shows at once; hidden ones are skipped.
                            val valid = stepFields.filterNot { it.isHidden() }.map { it.validate() }.all { it }
                            if (valid) {
                                if (index < steps.lastIndex) {
                                    // The form screen keeps its own count of the steps gone forward, which its back takes down.
                                    host?.advanceToNextQuote()
                                    navController.navigate("$STEP_ROUTE${index + 1}")
                                } else {
                                    onFormFinished(quote, index)
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
