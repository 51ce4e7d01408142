/*
 * Provides fixed pieces of composable content for the tag screens as lambdas held in one object.
 * Each public property wraps a private extension composable, so a screen can pass it directly
 * either to a row-based slot (RowScope) or to a lazy list item (LazyItemScope). The private bodies
 * only lay out text, images, an alert card or a spacer, using fixed sizes and theme colors. None
 * of them reads or keeps state, so the lambdas can be used in any order and any number of times.
 */
package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.bhz.R

import app.theme.AppColors
import app.theme.AppTheme
import app.ui2.ComposeShapeHelpers
import app.ui3.AlertStatus
import app.ui3.NotificationAlerts
import app.ui3.HtmlText

// Shared composable contents used by the tag screens (buttons, list items and card rows).
object TagUiSingletons {
    /**
     * These are vals on an object, so every read returns the same lambda instance. A caller that
     * passes one as content therefore gives Compose an unchanged argument across recompositions.
     */
    val activateTagTitle: @Composable RowScope.() -> Unit = { activateTagBody() }
    val notNowText: @Composable RowScope.() -> Unit = { notNowText() }
    val tagReplacementAlert: @Composable LazyItemScope.() -> Unit = { replacementAlert() }
    val reasonQuestionText: @Composable LazyItemScope.() -> Unit = { reasonQuestion() }
    val tagRequestedImage: @Composable LazyItemScope.() -> Unit = { requestedImage() }
    val tagPortabilityImage: @Composable LazyItemScope.() -> Unit = { portabilityImage() }
    val spacerItem: @Composable LazyItemScope.() -> Unit = { spacerItemBody() }
    /**
     * Unlike the other row contents, this one relies on RowScope for its body, because it applies
     * Modifier.weight to the text column.
     */
    val manualRowButton: @Composable RowScope.() -> Unit = { manualGuideRow() }
    val howItWorksText: @Composable RowScope.() -> Unit = { howItWorks() }

    @Composable
    private fun RowScope.manualGuideRow() {
        // weight(1f) gives the text column all the row width left after the arrow image is
        // measured, which pushes the arrow to the row's end.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = "Manual de utilização", modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.primaryText, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, lineHeight = 24.sp)
            Text(text = "Saiba tudo sobre a Tag Pluma+", modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.secondaryText, fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start, lineHeight = 22.sp)
        }
        // SrcIn tinting keeps the arrow's shape and alpha but paints it entirely in
        // AppColors.iconTint. Its height is fixed at 15dp whatever the height of the text column.
        Image(modifier = Modifier.height(15.dp), painter = painterResource(id = R.drawable.ic_arrow_right_stroke_white), contentDescription = null, alignment = Alignment.BottomEnd, contentScale = ContentScale.FillWidth, colorFilter = ColorFilter.tint(AppColors.iconTint, BlendMode.SrcIn))
    }

    @Composable
    private fun RowScope.notNowText() {
        // fillMaxWidth makes the text take the row's full width, so TextAlign.Center centers the
        // label across the whole row.
        Text(text = "Agora não", modifier = Modifier.fillMaxWidth().padding(20.dp), color = AppTheme.colors.primaryText, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 28.sp)
    }

    @Composable
    private fun LazyItemScope.replacementAlert() {
        // The WARNING status is handed to CardStatusAlert together with a fixed title and message,
        // so no tag data is read here.
        NotificationAlerts.CardStatusAlert(modifier = Modifier.padding(20.dp), title = "Substituição de Tag", message = "Ao ativar esta nova tag, a anterior será desativada automaticamente.", status = AlertStatus.WARNING, true)
    }

    @Composable
    private fun LazyItemScope.reasonQuestion() {
        // The embedded newline forces the question onto two lines at a fixed point, regardless of
        // width. The 10dp bottom padding is smaller than the 30dp top, so the question sits closer
        // to whatever follows it in the list.
        Text(text = "Qual é o motivo da\nsubstituição da sua Tag?", modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 10.dp), color = AppTheme.colors.primaryText, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 26.sp)
    }

    @Composable
    private fun LazyItemScope.requestedImage() {
        // FillWidth scales the drawable so its width equals the item width and its height follows
        // the aspect ratio. With no padding, the image spans edge to edge.
        Image(modifier = Modifier.fillMaxWidth(), painter = painterResource(id = R.drawable.tag_requested_gfx), contentDescription = null, alignment = Alignment.BottomEnd, contentScale = ContentScale.FillWidth)
    }

    @Composable
    private fun LazyItemScope.portabilityImage() {
        // The two paddings add up to 20dp on each side plus 30dp above, so the image is scaled to
        // the item width minus 40dp.
        Image(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 30.dp), painter = painterResource(id = R.drawable.tag_portability_gfx), contentDescription = null, alignment = Alignment.BottomEnd, contentScale = ContentScale.FillWidth)
    }

    @Composable
    private fun LazyItemScope.spacerItemBody() {
        // Adds a fixed 20dp vertical gap when placed between other items of the lazy list.
        Spacer(modifier = Modifier.height(20.dp))
    }

    @Composable
    private fun RowScope.activateTagBody() {
        // The label is a fixed string, while howItWorks reads a string resource. Both ask HtmlText
        // for one white line with 20dp padding.
        HtmlText(modifier = Modifier.padding(20.dp), text = "Ativar uma tag", textAlign = TextAlign.Center, fontSize = 20.sp, lineHeight = 28.sp, maxLines = 1, color = Color.White)
    }

    @Composable
    private fun RowScope.howItWorks() {
        // stringResource resolves R.string.toll_tag_how_it_works for the current configuration, so
        // this text follows the device locale each time it is composed.
        HtmlText(modifier = Modifier.padding(20.dp), text = stringResource(R.string.toll_tag_how_it_works), textAlign = TextAlign.Center, fontSize = 16.sp, lineHeight = 24.sp, maxLines = 1, color = Color.White)
    }
}
