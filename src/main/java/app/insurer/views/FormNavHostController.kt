package app.insurer.views

import androidx.activity.compose.BackHandler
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
import app.ui.form.FormField2
import app.ui.form.FormValues

import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormQuote
import br.com.dormerix.zonaazul.model.form.InsurerAddress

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
    val navController = rememberNavController()
    val start = navigationRoute?.takeIf { route -> steps.indices.any { "$STEP_ROUTE$it" == route } }
        ?: "${STEP_ROUTE}0"

    NavHost(navController = navController, startDestination = start, modifier = modifier) {
        if (steps.isEmpty()) {
            composable("${STEP_ROUTE}0") {}
        }
        steps.forEachIndexed { index, quote ->
            composable("$STEP_ROUTE$index") {
                // The step's fields are built from its FormField models and registered in formState;
                // a field the form already holds under the same id is kept.
                val stepFields: List<FormField2> = remember(quote, formState) {
                    quote.fields.orEmpty().mapIndexedNotNull { i, item ->
                        formState.fields.firstOrNull { it.id == (item.id ?: "field$i") }
                            ?: createFormItem(i, item, onFieldSelect)?.also { formState.fields.add(it) }
                    }
                }

                LaunchedEffect(index) {
                    onFormProgressChange(index + 1, steps.size)
                    // Answers the screen kept (e.g. after a configuration change) refill the fields.
                    stepFields.forEach { field ->
                        val saved = answersState[field.id]
                        if (saved is String && field.getText().isEmpty()) field.setText(saved)
                    }
                }
                LaunchedEffect(forceValidation?.value) {
                    if (forceValidation?.value == true) stepFields.forEach { it.validate() }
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
                    stepFields.forEach { field ->
                        field.Content()
                        // Reports the field's value whenever it changes.
                        LaunchedEffect(field.valueState.value) {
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
                            // All fields are validated so every error shows at once.
                            val valid = stepFields.map { it.validate() }.all { it }
                            if (valid) {
                                if (index < steps.lastIndex) {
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
