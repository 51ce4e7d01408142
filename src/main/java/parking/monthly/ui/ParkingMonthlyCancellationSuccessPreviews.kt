/*
 * Renders the monthly-parking cancellation success screen and a dark-mode preview of it.
 * ParkingMonthlyCancellationSuccess stacks two weighted columns. The upper one is a vertically
 * centred block with a tinted check icon, a bold title and an HtmlText subtitle. The lower one
 * holds a menu button and an underlined home link. Both actions are optional callbacks from the
 * caller, and the preview supplies fixed Portuguese text and no callbacks.
 */
package parking.monthly.ui

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_YES

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.RoundButton

import br.com.jalravo.bhz.R

/**
 * Title and subtitle are required. The modifier applies only to the outer column, and the nested
 * columns start from a fresh Modifier.
 */
@Composable
fun ParkingMonthlyCancellationSuccess(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onMenuClick: (() -> Unit)? = null,
    onHomeClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(0.8f) against the lower column's 0.3f splits the leftover height in the ratio 0.8
        // to 0.3, so 1100 dp gives 800 dp to this block and 300 dp to the lower one.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.8f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(10.dp),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription keeps the icon out of accessibility announcements. The
                // SrcIn tint recolours the drawable's opaque pixels with AppColors.checkIconColor.
                Image(
                    painter = painterResource(id = R.drawable.ic_typeform_check_complete),
                    contentDescription = null,
                    modifier = Modifier.width(50.dp).height(50.dp),
                    colorFilter = ColorFilter.tint(AppColors.checkIconColor, BlendMode.SrcIn)
                )
            }

            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = title,
                color = AppTheme.colors.stateD,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(20.dp))

            // The subtitle is drawn by HtmlText rather than Text, with centred alignment and the
            // highlight style passed as a plain string name.
            HtmlText(
                text = subtitle,
                textAlign = TextAlign.Center,
                fontSize = 16.sp,
                maxLines = 0,
                color = AppTheme.colors.stateE,
                highlightStyle = "HIGHLIGHT_BRAND_SECONDARY"
            )
        }

        // The 30 dp top padding sits inside this column's weighted share and separates the button
        // from the upper block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .weight(0.3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // When onMenuClick is left at its null default, ?.invoke() skips the call and the tap
            // does nothing.
            RoundButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Ir ao menu do mensalista",
                style = "BRAND_SECONDARY",
                size = "LARGE",
                shadow = 0.dp,
                click = { onMenuClick?.invoke() }
            )

            // padding comes before clickable, so the 40 dp gap above the text is outside the tap
            // area. A null onHomeClick also makes taps do nothing.
            Text(
                text = "Tela inicial",
                modifier = Modifier
                    .padding(top = 40.dp)
                    .clickable { onHomeClick?.invoke() },
                color = AppTheme.colors.stateD,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
public fun ParkingMonthlyCancellationSuccessPreview() {
    // Wrapping the screen in AppTheme provides the AppTheme.colors values it reads.
    AppTheme(

    ) {
        // No callbacks are passed, so both actions do nothing in the preview.
        ParkingMonthlyCancellationSuccess(
            title = "Cancelamento realizado com sucesso!",
            subtitle = "Sua assinatura foi cancelada e os acessos via QR Code ou RFID estão inativos. Para continuar utilizando o estacionamento, acesse o menu \"Meu Ingresso\"."
        )
    }
}
