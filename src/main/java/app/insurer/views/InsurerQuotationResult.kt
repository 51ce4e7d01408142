/*
 * Builds one lazy list for the quote results: an empty-state message when there are no quotes,
 * then one card per quote, then the optional chat and back rows. Both card actions go through the
 * single onQuoteAction callback and differ only by the action string, so the caller must handle
 * both "submit" and "seeMore". Card text comes straight from the quote's nullable fields, and a
 * missing field drops its line.
 */
package app.insurer.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.jalravo.bhz.R

/**
 * The quote offers: one card per quote (company, title, main payment option and bullets) whose
 * button sends the "submit" action for that quote to [onQuoteAction], and its details link "seeMore". With [liveChatEnabled] a
 * final row offers a specialist ([onCallSpecialist]); [showDotsMenu] adds a back row ([onBack]).
 */
@Composable
fun InsurerQuotationResult(
    modifier: Modifier = Modifier,
    quotes: List<InsuranceQuote>?,
    onQuoteAction: (String, InsuranceQuote) -> Unit,
    liveChatEnabled: Boolean = false,
    showDotsMenu: Boolean = false,
    onCallSpecialist: () -> Unit = {},
    onBack: () -> Unit = {}
) {
    LazyColumn(modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        // A null quotes list is treated as empty, so it shows the empty message rather than
        // nothing.
        val list = quotes.orEmpty()
        // Only the message depends on this check; the chat and back rows below still appear when
        // there are no quotes.
        if (list.isEmpty()) {
            item {
                Text(
                    stringResource(R.string.insurer_quotation_result_empty),
                    modifier = Modifier.padding(vertical = 24.dp),
                    color = AppTheme.colors.textSecondary
                )
            }
        }
        // Top padding is applied before the background, so the 20dp gap sits outside the card,
        // while the later 16dp padding is inside it.
        items(list) { quote ->
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp)
                    .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                quote.insuranceCompany?.name?.let {
                    Text(it, fontWeight = FontWeight.Bold, fontSize = 16.sp, color = AppTheme.colors.textPrimary)
                }
                quote.title?.let { Text(it, color = AppTheme.colors.textPrimary) }
                // When present, the strikethrough title is drawn crossed out above the main price
                // title.
                quote.mainPaymentOption?.let { option ->
                    option.strikethroughTitle?.let {
                        Text(it, color = AppTheme.colors.textSecondary, textDecoration = TextDecoration.LineThrough)
                    }
                    option.title?.let { Text(it, fontWeight = FontWeight.Bold, fontSize = 20.sp, color = AppTheme.colors.textPrimary) }
                    option.subtitle?.let { Text(it, color = AppTheme.colors.textSecondary) }
                }
                // Null name and value parts are dropped. A bullet with both null gives an empty
                // line and is skipped, instead of showing a lone dot.
                quote.bullets?.forEach { bullet ->
                    val line = listOfNotNull(bullet.name, bullet.value).joinToString(": ")
                    if (line.isNotEmpty()) Text("• $line", color = AppTheme.colors.textSecondary)
                }
                // Both buttons pass the same quote object, so the caller receives the tapped
                // card's quote with either action.
                QuoteButton(
                    text = stringResource(R.string.insurer_quotation_result_select),
                    onClick = { onQuoteAction("submit", quote) }
                )
                TextButton(onClick = { onQuoteAction("seeMore", quote) }) { Text(stringResource(R.string.global_see_details)) }
            }
        }
        // These rows come after the last card and scroll with the list.
        if (liveChatEnabled) {
            item {
                TextButton(onClick = onCallSpecialist) { Text(stringResource(R.string.insurer_quotation_result_chat)) }
            }
        }
        if (showDotsMenu) {
            item {
                TextButton(onClick = onBack) { Text(stringResource(R.string.insurer_quotation_error_close)) }
            }
        }
    }
}
