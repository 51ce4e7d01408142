package app.insurer.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.fuel.ui.OptionalActionRunner
import app.fuel.ui.ScreenLambda
import app.theme.AppTheme
import app.ui.form.FieldDirectDebit
import app.ui.form.RequiredValidator
import app.ui.form.FormSingleField
import app.ui.form.FormValues

import br.com.dormerix.zonaazul.model.PreferredBank
import br.com.dormerix.zonaazul.model.form.FormCallToAction
import br.com.dormerix.zonaazul.model.form.FormField
import br.com.dormerix.zonaazul.model.form.FormFieldAddress
import br.com.dormerix.zonaazul.model.form.FormFieldProperties
import br.com.dormerix.zonaazul.model.form.FormQuote

@Composable
fun InsurerQuoteDirectDebit(
    modifier: Modifier,
    formValues: FormValues,
    quote: FormQuote,
    onContinue: (() -> Unit)? = null,
    onFieldAction: (() -> Unit)? = null,
    selectedBank: MutableState<PreferredBank?>? = null,
) {
    // Content is pinned to the top start while the footer is aligned separately to the bottom
    // centre inside the same Box, so the button overlays the list.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        LazyColumn(
            modifier = Modifier.fillMaxSize()
                .padding(horizontal = 20.dp),
        ) { ScreenLambda(quote, formValues, onFieldAction as Any?, selectedBank, 11).invoke(this) }
        // The footer is drawn after the list, so it sits on top of any list items that scroll
        // beneath it.
        FooterButton(
            Modifier.align(Alignment.BottomCenter),
            "CONTINUAR",
            null,
            remember(onContinue) { OptionalActionRunner(16, onContinue) },
        )
    }
}

/**
 * Renders a section label as a centered [Text] within a [LazyColumn] item scope.
 *
 * @param s    the label text to display
 *
 * ### Layout
 * - `Spacer(30dp)` + `Text(top=10dp)` — centered, [AppTheme.colors] title colour,
 *   21 sp, Bold
 */
@Composable
fun LazyItemScope.renderLabelItem(s: String) {
    // The 30dp spacer plus the 10dp top padding gives 40dp between the previous item and the
    // label.
    Spacer(modifier = Modifier.height(30.dp))
    Text(
        text = s,
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        color = AppTheme.colors.titleText,
        fontSize = 21.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}

/**
 * Renders a single [FormField] as a direct debit field within a [LazyColumn] item scope.
 *
 * The field's `field.id` must not be null, otherwise this throws a
 * [NullPointerException].
 *
 * Rendering is delegated to [app.ui.form.FormSingleField].
 *
 * @param formValues the form state
 * @param field      the [FormField] descriptor
 * @param onFieldAction callback forwarded to the field
 * @param state the bank selected for the direct debit
 *
 * @see FormSingleField
 */
@Composable
fun LazyItemScope.renderFormFieldItem(
    formValues: FormValues,
    field: FormField,
    onFieldAction: (() -> Unit)?,
    state: MutableState<PreferredBank?>?,
) = FormSingleField(
    formValues, FieldDirectDebit(field.id!!, remember(onFieldAction) {
    // Keyed on onFieldAction so the field gets a stable runner across recompositions; field.id is
    // asserted non-null just above, so a field without an id throws here.
    OptionalActionRunner(15, onFieldAction).let { runner -> { runner.invoke(); Unit } } },
    listOf(RequiredValidator()), state),
)

/**
 * Compose UI preview of the [InsurerQuoteDirectDebit] composable with a hardcoded
 * [FormQuote] titled `"Informe os dados bancários:"` that holds a single
 * `"DIRECT_DEBIT"` field.
 *
 * Both a dark-mode and a light-mode preview are generated.
 *
 * @see InsurerQuoteDirectDebit
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(
    name = "Dark Mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
)
/**
 * The two previews differ only in uiMode, so the same quote is rendered once with the night theme
 * and once without.
 */
@Preview(
    name = "Light Mode",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = true,
)
@Composable
fun InsurerQuoteDirectDebitPreview() {
    // The address labels stand in for the bank, agency, account and digit inputs of the direct
    // debit field; the empty field label shows nothing.
    val quote = FormQuote(
        title = "Informe os dados bancários:",
        callToAction = FormCallToAction(title = "CONTINUAR"),
        fields = listOf(FormField(
            title = "", type = "DIRECT_DEBIT",
            properties = FormFieldProperties(FormFieldAddress(
                bank = "Banco", agency = "Agência", accountNumber = "Conta corrente",
                accountDigit = "Dígito"))))
    )

    // AppTheme must wrap the tree because renderLabelItem reads AppTheme.colors.
    AppTheme {
        // The Scaffold's padding values are not applied to the content, which is why the
        // unused-padding lint warning is suppressed.
        Scaffold(
            contentWindowInsets = WindowInsets.navigationBars,
            topBar = FormQuoteSection.toolbarLambda,
            backgroundColor = Color.Transparent
        ) { paddingValues ->
            InsurerQuoteDirectDebit(
                modifier = Modifier,
                formValues = FormValues(),
                quote = quote
            )
        }
    }
}
