/*
 * Builds a full-screen payment confirmation: a tinted check icon, a bold title and a subtitle
 * rendered by HtmlText sit centered in the upper weighted area, and a full-width button sits in
 * the lower one. A spacer sized to the navigation bar inset closes the column. The caller supplies
 * both texts and an optional click callback, and the button is shown whether or not a callback is
 * given. A dark-mode preview wraps the screen in AppTheme with sample texts.
 */
@file:JvmName("ParkingMonthlyPaymentSuccessActivityKt")

package parking.monthly.ui

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.bhz.R

import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.RoundButton

/**
 * Stateless: everything shown comes from the parameters, so the caller owns the texts and what the
 * button does.
 */
@Composable
fun ParkingMonthlyPaymentSuccess(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    onClickGoToPass: (() -> Unit)? = null,
) {
    // The outer modifier parameter is applied to the root layout, ahead of its own sizing and
    // padding.
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weights 0.8 and 0.2 split the height left after the unweighted bottom spacer 4:1 between
        // this column and the button box; fillMaxSize only supplies the full width here, because
        // the weight sets the height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(0.8f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // wrapContentSize plus 10dp padding on each side makes a 70dp square around the 50dp
            // icon (50 + 2 × 10).
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(10.dp),
                contentAlignment = Alignment.Center
            ) {
                // With SrcIn, the tint colour is drawn only where the drawable has alpha, so the
                // icon keeps its shape but takes AppColors.checkIcon; a null contentDescription
                // means accessibility services skip it.
                Image(
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp),
                    painter = painterResource(R.drawable.ic_typeform_check_complete),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        color = AppColors.checkIcon,
                        blendMode = BlendMode.SrcIn
                    )
                )
            }

            Spacer(modifier = Modifier.height(40.dp))

            // No maxLines is set, so a long title wraps onto several centered lines instead of
            // being cut.
            Text(
                modifier = Modifier,
                text = title,
                color = AppTheme.colors.textTitle,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(20.dp))

            HtmlText(
                text = subtitle,
                modifier = Modifier,
                color = AppTheme.colors.textBody,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                maxLines = 0,
                highlightStyle = "HIGHLIGHT",
            )
        }

        // The 30dp top padding is taken from inside the 20% slot, and TopStart pins the button to
        // the top of what remains.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp)
                .weight(0.2f),
            contentAlignment = Alignment.TopStart
        ) {
            // The safe call makes tapping a no-op when onClickGoToPass is null; shadow 0dp draws
            // the button flat.
            RoundButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Ver cartão de acesso",
                style = "BRAND_SECONDARY",
                size = "LARGE",
                shadow = 0.dp,
                click = { onClickGoToPass?.invoke() }
            )
        }

        // Keeps the button clear of the navigation bar
        Spacer(
            modifier = Modifier
                .height(WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())
        )
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun ParkingMonthlyPaymentSuccessActivityPreview() {
    // AppTheme supplies AppTheme.colors, which the title and subtitle read, so the screen is
    // previewed inside it.
    AppTheme {
        ParkingMonthlyPaymentSuccess(
            title = "Eba, deu tudo certo!",
            subtitle = "Pronto! A sua vaga está reservada. Você pode usar o estacionamento um dia antes do período contratado.",
            onClickGoToPass = {}
        )
    }
}
