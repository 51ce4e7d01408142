/*
 * Lays out the checkout payment footer as one column: amount rows, an optional note, an optional
 * terms row and the pay control, with the terms dialog drawn after that column. Amounts are
 * formatted by PriceFormatter, and each amount row is a FooterPaymentLine. The note and terms
 * texts go through htmlToAnnotated, which turns the parsed Html spans into Compose styles. The
 * terms state lives in MutableState objects that the caller owns. The checkbox and dialog write
 * straight into them, and the caller reads them back.
 */
package app.ui3

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.text.style.UnderlineSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import app.theme.AppTheme
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R

/**
 * The payment footer of the checkout screens: the total (with subtotal and discount lines when
 * asked for), an optional note, an optional terms line and the pay control.
 *
 * The pay control is a slide-to-pay track when [isSwitchable] is true and a plain button
 * otherwise; either calls [onClick], and stays inactive while [enabled] is false. When
 * [termsAccepted] is given the terms line carries a checkbox bound to it; tapping the terms text
 * calls [onTermsClick]. [termsDialogState], when given and true, shows the terms text in a dialog
 * whose dismissal sets it back to false. Texts given as HTML (<u>, <b>) keep those styles.
 */
@Composable
fun FooterPayment(
    modifier: Modifier = Modifier,
    buttonStyle: ButtonStyle = ButtonStyle.DEFAULT,
    onClick: () -> Unit = {},
    total: Float? = null,
    totalTitle: String? = null,
    subtotal: Float? = null,
    showSubtotal: Boolean = false,
    discount: Float? = null,
    enabled: Boolean = true,
    isSwitchable: Boolean = true,
    buttonText: String? = null,
    onCloseSlider: (() -> Unit)? = null,
    footerText: String? = null,
    termsText: String? = null,
    termsEnabled: Boolean = termsText != null,
    onTermsClick: (() -> Unit)? = null,
    termsAccepted: MutableState<Boolean>? = null,
    termsDialogState: MutableState<Boolean>? = null,
) {
    // DEFAULT gives square edges. Any other ButtonStyle rounds only the top two corners, by 20 dp.
    val shape = if (buttonStyle == ButtonStyle.DEFAULT) RectangleShape else RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, shape)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The subtotal row needs both the flag and a value; showSubtotal with a null subtotal
        // shows nothing.
        if (showSubtotal && subtotal != null) {
            FooterPaymentLine(stringResource(R.string.payment_google_pay_subtotal), PriceFormatter.formatCurrency(subtotal), false)
        }
        // Null and 0 discounts are skipped, so a zero discount draws no row at all.
        if (discount != null && discount != 0f) {
            // A discount is shown as a negative amount.
            FooterPaymentLine(stringResource(R.string.ipva_receipt_discount), PriceFormatter.formatSignedCurrency(discount, true), false)
        }
        // The total row is always drawn, as the bold line. A null total is still passed to
        // formatCurrency, and a null totalTitle falls back to the default label.
        FooterPaymentLine(totalTitle ?: stringResource(R.string.total_label), PriceFormatter.formatCurrency(total), true)
        if (!footerText.isNullOrEmpty()) {
            Text(text = htmlToAnnotated(footerText), color = AppTheme.colors.textSecondary, fontSize = 13.sp)
        }
        // termsEnabled defaults to termsText != null, but an empty termsText still hides the row.
        // termsEnabled = false hides it even when there is text.
        if (termsEnabled && !termsText.isNullOrEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (termsAccepted != null) {
                    // The checkbox writes the caller's state directly and FooterPayment keeps no
                    // copy, so the caller sees each change at once.
                    Checkbox(checked = termsAccepted.value, onCheckedChange = { termsAccepted.value = it })
                }
                Text(
                    text = htmlToAnnotated(termsText),
                    color = AppTheme.colors.textColor,
                    fontSize = 13.sp,
                    modifier = if (onTermsClick != null) Modifier.clickable { onTermsClick() } else Modifier,
                )
            }
        }
        // The column adds 8 dp on each side of this 4 dp spacer, so the pay control sits 8 + 4 + 8
        // = 20 dp below the previous row.
        Spacer(Modifier.height(4.dp))
        // The slider is not given the enabled flag, so the check happens in onUnlockRequested: a
        // slide finished while enabled is false calls nothing.
        if (isSwitchable) {
            SlideToUnlock(
                modifier = Modifier.fillMaxWidth(),
                buttonText = buttonText,
                onCancel = onCloseSlider,
                onUnlockRequested = { if (enabled) onClick() },
            )
        } else {
            // The plain button takes enabled directly, so it is greyed out and ignores taps while
            // enabled is false.
            Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
                Text(text = buttonText ?: stringResource(R.string.global_pay))
            }
        }
    }
    // The dialog needs the state, a true value and non-empty terms text. Setting the state to true
    // with empty terms shows nothing. Both the OK button and dismissal reset the state to false.
    if (termsDialogState != null && termsDialogState.value && !termsText.isNullOrEmpty()) {
        AlertDialog(
            onDismissRequest = { termsDialogState.value = false },
            text = {
                Text(
                    text = htmlToAnnotated(termsText),
                    modifier = if (onTermsClick != null) Modifier.clickable { onTermsClick() } else Modifier,
                )
            },
            confirmButton = {
                TextButton(onClick = { termsDialogState.value = false }) { Text(stringResource(android.R.string.ok)) }
            },
        )
    }
}

/**
 * One label-and-amount row, with the label at the left edge and the amount at the right. Bold rows
 * use 16 sp bold, the others 14 sp normal.
 */
@Composable
private fun FooterPaymentLine(label: String, value: String, bold: Boolean) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        val weight = if (bold) FontWeight.Bold else FontWeight.Normal
        Text(text = label, color = AppTheme.colors.textColor, fontSize = if (bold) 16.sp else 14.sp, fontWeight = weight)
        Text(text = value, color = AppTheme.colors.textColor, fontSize = if (bold) 16.sp else 14.sp, fontWeight = weight)
    }
}

/** Keeps the underline and bold spans of an HTML snippet, dropping the other tags. */
private fun htmlToAnnotated(html: String): AnnotatedString {
    // FROM_HTML_MODE_LEGACY parses the snippet into a Spanned that holds the text without tags,
    // plus span objects for the markup.
    val spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    return buildAnnotatedString {
        // The plain text goes in first, so the offsets from the Spanned point straight into the
        // AnnotatedString.
        append(spanned.toString())
        // Every span is fetched as Any and sorted out below. For example, in "a <u>b</u>" the
        // underline covers offsets 2 to 3.
        for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            when {
                span is UnderlineSpan -> addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                // Only StyleSpans that are exactly BOLD become bold. Italic and BOLD_ITALIC spans
                // are dropped, as are all other span types.
                span is StyleSpan && span.style == Typeface.BOLD -> addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
            }
        }
    }
}
