/*
 * Two composable screens of the insurer quote flow keep no state of their own and leave every
 * action to the caller's callbacks. The error screen centres a title, a text, a retry QuoteButton
 * and a close TextButton. The hybrid screen lists whichever of its title, text, vehicle plate and
 * quote title are present, then shows a continue button and a back button. Both screens show the
 * same close label on their secondary button.
 */
package views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insurer.views.QuoteButton
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid
import br.com.jalravo.bhz.R

/** The quote could not be calculated: a message, [onRetry] to ask again and [onClose] to leave. */
@Composable
fun QuotationResultError(onRetry: () -> Unit, onClose: () -> Unit) {
    // Centring on both axes keeps the short message in the middle of the screen rather than at its
    // top.
    Column(
        Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.insurer_quotation_error_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textPrimary
        )
        // The 24 dp bottom padding is the only gap between the explanation and the retry button.
        Text(
            stringResource(R.string.insurer_quotation_error_text),
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            textAlign = TextAlign.Center,
            color = AppTheme.colors.textSecondary
        )
        // Retry is the prominent button and close a plain text button, so asking again is the
        // default action.
        QuoteButton(text = stringResource(R.string.insurer_quotation_error_retry), onClick = onRetry)
        TextButton(onClick = onClose) { Text(stringResource(R.string.insurer_quotation_error_close)) }
    }
}

/**
 * The hybrid step (the quote goes on with a specialist): the state's title and text, its vehicle
 * and, when present, the quote's title; [onContinue] asks for the insurance data again and
 * [onBack] leaves. Nothing is shown while [hybrid] is still null.
 */
@Composable
fun InsurerQuoteHybrid(
    modifier: Modifier = Modifier,
    hybrid: InsuranceHybrid?,
    onContinue: () -> Unit,
    onBack: () -> Unit
) {
    // Returning early draws nothing; once the caller passes a non-null value, recomposition lays
    // out the column.
    if (hybrid == null) return
    // Padding comes after verticalScroll, so the 20 dp inset belongs to the scrolled content and
    // moves with it.
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Each optional field is skipped when null, with no placeholder, so the next shown item's
        // top padding sets the gap.
        hybrid.title?.let {
            Text(it, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
        }
        hybrid.text?.let {
            Text(it, modifier = Modifier.padding(top = 8.dp), color = AppTheme.colors.textSecondary)
        }
        // The safe-call chain skips the plate when either the vehicle or its plate is null.
        hybrid.vehicle?.registrationPlate?.let {
            Text(it, modifier = Modifier.padding(top = 16.dp), fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
        }
        hybrid.quote?.title?.let {
            Text(it, modifier = Modifier.padding(top = 8.dp), color = AppTheme.colors.textPrimary)
        }
        QuoteButton(
            modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            text = stringResource(R.string.insurer_hybrid_continue),
            onClick = onContinue
        )
        // Back uses the error screen's close label.
        TextButton(onClick = onBack) { Text(stringResource(R.string.insurer_quotation_error_close)) }
    }
}
