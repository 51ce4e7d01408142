/*
 * Shows a confirmation screen for a quote request: an icon loaded from a URL chosen by screen
 * density, a bold title, body text, the selected vehicle, and a button pinned to the bottom. All
 * text comes from the optional QuoteSheet. When the sheet is null, each text falls back to an
 * empty string. The button's click goes straight to the caller's `function` callback. The preview
 * renders it in dark mode with sample Portuguese text and no vehicle.
 */
package app.insurer.views

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import coil.compose.rememberAsyncImagePainter
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun InsurerQuotationBPOPreview() {
    // The sample sheet sets only the text fields, so the icon comes from the local drawable rather
    // than a URL, and no click handler is attached.
    InsurerQuotationBPO(
        modifier = Modifier,
        sheet = QuoteSheet(
            title = "Entraremos em contato em breve!",
            text = "A gente vai te ligar para analisar seu pedido e apresentar outras cotações e coberturas.",
            buttonTitle = "VOLTAR PARA O INÍCIO"
        ),
        function = null
    )
}

@Composable
fun InsurerQuotationBPO(
    modifier: Modifier,
    sheet: QuoteSheet? = null,
    function: (() -> Unit)? = null,
    vehicle: Vehicle? = null
) {

    // Key used to pick the icon URL for the current screen density
    val density = AppUtils.getDensitySuffix()

    // Only horizontal padding is applied here, so any vertical insets are left to the modifier the
    // caller passes in.
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // This weighted spacer and the one above the button share the leftover height equally,
        // which centres the icon and text block vertically in the space above the button.
        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

        // The same local drawable is passed as both placeholder and error painter, so the phone
        // icon shows while the remote icon loads and whenever it cannot be loaded.
        Image(
            painter = rememberAsyncImagePainter(
                sheet?.icon?.get(density),
                painterResource(R.drawable.ic_phone_call_green),
                painterResource(R.drawable.ic_phone_call_green)
            ),
            contentDescription = "icon",
            modifier = Modifier.fillMaxWidth()
                .height(78.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))

        // An empty string keeps the layout stable when the sheet is missing, instead of dropping
        // the Text.
        Text(
            text = sheet?.title ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.stateD,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))

        Text(
            text = sheet?.text ?: "",
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.stateR,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))

        // The vehicle is passed through even when null, so SelectedVehicle decides what to render
        // in that case.
        SelectedVehicle(vehicle)

        Spacer(modifier = Modifier.fillMaxWidth().weight(1f))

        // The button label also defaults to an empty string, and `function` is forwarded unchanged
        // as onClick.
        QuoteButton(
            Modifier,
            sheet?.buttonTitle ?: "",
            null,
            null,
            onClick = function
        )
    }


}
