/*
 * Renders a bordered, tappable summary card for one insurance quote during contracting. A header
 * row shows the insurer logo next to the company name and vehicle model. Below it, the price text
 * goes to HtmlText with the brand highlight style, so the price string can carry markup. Each
 * piece is optional and is left out when its field is null.
 */
package app.insurer.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.HtmlText
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.utils.HighlightStyle
import coil.compose.rememberAsyncImagePainter

/**
 * Card of the quote being contracted on the processing screen: the insurer logo and name, the
 * vehicle model, and the price of the main payment option (or the quote title). A tap runs [onClick].
 */
@Composable
fun QuoteCheckoutCard(modifier: Modifier = Modifier, quote: InsuranceQuote, onClick: (() -> Unit)? = null) {
    // The same 20dp shape is used both to clip and to draw the border, so the tap ripple stays
    // inside the outline. clickable is always attached, and with a null onClick a tap does
    // nothing.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .border(2.dp, AppTheme.colors.stateNeutralMediumLight, RoundedCornerShape(20.dp))
            .clickable { onClick?.invoke() }
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The price below is taken from the main payment option's title, falling back to the quote
        // title. With both null, the card ends after this row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The logo and its 12dp spacer appear together only when the company has an image URL,
            // so a card without one starts its text at the left edge.
            quote.insuranceCompany?.imageUrl?.let { url ->
                Image(
                    painter = rememberAsyncImagePainter(url),
                    contentDescription = quote.insuranceCompany?.name,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(40.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // The name is drawn above the model. Either may be missing, leaving the column with
            // one line or none.
            Column {
                quote.insuranceCompany?.name?.let { name ->
                    Text(text = name, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = AppTheme.colors.stateNeutralDark)
                }
                quote.vehicleModel?.let { model ->
                    Text(text = model, fontSize = 12.sp, color = AppTheme.colors.stateNeutralMedium)
                }
            }
        }
        (quote.mainPaymentOption?.title ?: quote.title)?.let { price ->
            HtmlText(
                modifier = Modifier.padding(top = 12.dp),
                text = price,
                fontSize = 16.sp,
                lineHeight = 24.sp,
                highlightStyle = HighlightStyle.HIGHLIGHT_BRAND.value
            )
        }
    }
}
