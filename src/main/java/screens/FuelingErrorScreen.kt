/*
 * Compose screen for a failed fueling, laid out as one centered column. Weighted spacers of equal
 * weight sit above the icon and below the texts. They keep the content in the vertical middle
 * while the button stays near the bottom. Title and amount are skipped when null; the message line
 * always shows, falling back to a string resource.
 */
package screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.RoundButton
import br.com.jalravo.bhz.R

/**
 * Failure of a fueling: error icon, [title], [message] (the default fueling error text when the
 * caller has none) and, when known, the [amount] involved; the button calls [onClick], which
 * closes the screen.
 */
@Composable
fun FuelingErrorScreen(
    modifier: Modifier = Modifier,
    title: String?,
    message: String?,
    amount: String?,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Paired with the spacer before the button; equal weights split the free height evenly,
        // which centers the icon and texts.
        Spacer(modifier = Modifier.weight(1f))
        // A null content description marks the icon as decorative, so accessibility services skip
        // it; the message carries the meaning.
        Image(
            painter = painterResource(R.drawable.ic_check_status_error_big),
            contentDescription = null,
            modifier = Modifier.size(80.dp),
        )
        // Without a title the message becomes the first text under the icon, still with its own 12
        // dp top padding.
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // The fallback resource is read during composition, so it follows the current locale; an
        // empty but non-null message replaces it.
        Text(
            text = message ?: stringResource(R.string.fuel_shellbox_error_default_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            color = AppTheme.colors.textSecondary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // The amount is shown exactly as given; the caller formats it.
        if (amount != null) {
            Text(
                text = amount,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
        // The click is passed straight through; this screen does nothing of its own when the
        // button is tapped.
        RoundButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            text = stringResource(R.string.global_ok),
            style = "BRAND",
            size = "LARGE",
            click = onClick,
        )
        // Keeps a small gap under the button's own vertical padding at the bottom edge.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
