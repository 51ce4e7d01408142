/*
 * Supplies fixed Compose content for the fueling screen. Five lambda fields wrap extension
 * composables so callers can hand ready instances to LazyListScope.item or a Row, as
 * FuelingScreenLambda does with pumpCodeContent. Text takes its color from AppTheme, and strings
 * and images come from app resources.
 */
package app.fuel.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.jalravo.bhz.R
import app.ui2.ComposeShapeHelpers
import app.ui3.HtmlText
import app.theme.AppTheme

object FuelingUiComposables {
    /**
     * These fields are created once when the object initializes, so every caller receives the same
     * lambda instance.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = { spacerItem() }

    val howItWorksButtonContent: @Composable RowScope.() -> Unit = { howItWorksButton() }

    val pumpCodeContent: @Composable LazyItemScope.() -> Unit = { pumpCodeItem() }

    val howItWorksButtonSecondaryContent: @Composable RowScope.() -> Unit = { howItWorksButtonSecondary() }

    val logoContent: @Composable LazyItemScope.() -> Unit = { logoItem() }


    @Composable
    fun LazyItemScope.pumpCodeItem() {
        // The 50dp bottom padding, against 20dp on the other sides, leaves a larger gap before the
        // next row.
        Text(
            text = stringResource(R.string.fuel_shellbox_pump_code_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 50.dp
                ),
            color = AppTheme.colors.textColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
    }

    @Composable
    fun RowScope.howItWorksButton() {
        // HtmlText renders the markup, so the u tag draws the label underlined. The full width
        // plus 20dp padding give a wide touch area around the centered text.
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            text = "<u>Como funciona?</u>",
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            1,
            color = AppTheme.colors.textColor,
        )
    }

    @Composable
    fun LazyItemScope.spacerItem() {
        // The spacer has no content and takes its height only from padding. It adds the navigation
        // bar inset to 20dp so the list can scroll past the system bar; with a 48dp bar the gap is
        // 68dp.
        val navBarPadding = ComposeShapeHelpers.navigationBarBottomPadding(WindowInsets)
        Spacer(Modifier.padding(bottom = 20.dp + navBarPadding))
    }

    @Composable
    fun LazyItemScope.logoItem() {
        // The null content description means accessibility services treat the logo as decorative.
        // size fixes a 67dp square, and FillWidth scales the image to that width.
        Image(
            painterResource(R.drawable.ic_shell_box_logo_big),
            null,
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 20.dp)
                .size(67.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth,
            alpha = 1.0f,
            colorFilter = null,
        )
    }

    @Composable
    fun RowScope.howItWorksButtonSecondary() {
        // Same label and styling as howItWorksButton, but exposed through its own lambda field.
        HtmlText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            text = "<u>Como funciona?</u>",
            textAlign = TextAlign.Center,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            1,
            color = AppTheme.colors.textColor,
        )
    }
}
