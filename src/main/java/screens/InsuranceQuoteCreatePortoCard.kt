/*
 * Compose screen that renders the card offer from a FormPorto loaded elsewhere. A Box stacks a
 * scrolling column of offer content under a footer button pinned to the bottom. The column's 120
 * dp bottom padding lets the end of the content scroll up past the bottom edge, toward the area
 * the footer covers. Each piece of content depends on its own nullable field, so a partly filled
 * form shows only what it has. Both callbacks are optional, and tapping does nothing when one is
 * null.
 */
package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insurer.ui.FooterButton
import app.theme.AppTheme
import app.ui3.HtmlText
import br.com.dormerix.zonaazul.model.form.FormPorto
import coil.compose.AsyncImage

/**
 * The Porto Bank card offer of the insurance checkout: the card image, the offer title and its
 * bullets, the more-info link (tapping it runs [onTermsClick]) and the call-to-action button that
 * runs [onSubmit]. Nothing but the button shows until [formPorto] has loaded.
 */
@Composable
fun InsuranceQuoteCreatePortoCard(
    modifier: Modifier = Modifier,
    formPorto: FormPorto?,
    onTermsClick: (() -> Unit)? = null,
    onSubmit: (() -> Unit)? = null,
) {
    // The Box lets the footer overlap the column rather than take space from it.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, end = 20.dp, bottom = 120.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // Coil loads the url; the fixed 180 dp height keeps the layout steady while it loads,
            // and Fit scales the image within that box.
            formPorto?.cardImageUrl?.let { url ->
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .height(180.dp)
                )
            }
            // The title goes through HtmlText, so markup in the form text is rendered instead of
            // shown raw.
            formPorto?.title?.let { title ->
                HtmlText(
                    modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                    text = title,
                    textAlign = TextAlign.Center,
                    fontSize = 21.sp,
                    lineHeight = 28.sp,
                    fontStyle = 1,
                    color = AppTheme.colors.textPrimary
                )
            }
            // One HtmlText per bullet in list order; a null or empty list adds nothing.
            formPorto?.bullets?.forEach { bullet ->
                HtmlText(
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    text = bullet,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    color = AppTheme.colors.textSecondary
                )
            }
            // The link appears only when moreInfo has a title; a tap runs onTermsClick only if one
            // was given.
            formPorto?.moreInfo?.title?.let { moreInfo ->
                Text(
                    text = moreInfo,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline,
                    color = AppTheme.colors.textPrimary,
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .clickable { onTermsClick?.invoke() }
                )
            }
        }
        // The footer is always shown, even before the form loads; its title stays "CONTINUAR"
        // until a call-to-action title exists.
        FooterButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            title = formPorto?.callToAction?.title ?: "CONTINUAR",
            content = formPorto?.callToAction?.text?.let { text ->
                {
                    // This content lambda exists only when the call to action has text; otherwise
                    // null goes to FooterButton and no extra text is added.
                    HtmlText(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                        text = text,
                        textAlign = TextAlign.Center,
                        color = AppTheme.colors.textSecondary
                    )
                }
            },
            onClick = { onSubmit?.invoke() }
        )
    }
}
