@file:JvmName("TextItems")

package app.ui3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import loading.animation.LoadingSlide

/**
 * One-line text rows of the screens' lazy lists, given a text by LoadingSlideContent: titles are
 * bold and set apart from what follows, messages and subtitles are regular and secondary.
 */
@Composable
private fun TextRow(text: String, size: TextUnit, bold: Boolean, secondary: Boolean, top: Int, bottom: Int) {
    Text(
        text = text,
        fontSize = size,
        fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
        color = if (secondary) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary,
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, top = top.dp, bottom = bottom.dp),
    )
}

/** The title of a confirmation (thank-you) list. */
@Composable
fun titleItem(text: String, scope: LazyItemScope) = TextRow(text, 20.sp, bold = true, secondary = false, top = 24, bottom = 8)

/** The message under a confirmation title. */
@Composable
fun messageItem(text: String, scope: LazyItemScope) = TextRow(text, 14.sp, bold = false, secondary = true, top = 0, bottom = 16)

/** A text inside an input row, taking the room left by the row's other children. */
@Composable
fun editTextRowContent(text: String, scope: RowScope) {
    with(scope) {
        Text(text = text, fontSize = 16.sp, color = AppTheme.colors.textPrimary, modifier = Modifier.weight(1f))
    }
}

/** The checkout's message title. */
@Composable
fun checkoutTextItem(text: String, scope: LazyItemScope) = TextRow(text, 16.sp, bold = true, secondary = false, top = 16, bottom = 8)

/** The animated loading messages whose remote-config key is [configKey]. */
@Composable
fun loadingSlideContent(configKey: String, scope: AnimatedVisibilityScope) {
    LoadingSlide(configKey)
}

/** The title of the promotion choice list. */
@Composable
fun selectPromoTitleItem(text: String, scope: LazyItemScope) = TextRow(text, 18.sp, bold = true, secondary = false, top = 24, bottom = 4)

/** The subtitle under the promotion choice title. */
@Composable
fun selectPromoSubtitleItem(text: String, scope: LazyItemScope) = TextRow(text, 14.sp, bold = false, secondary = true, top = 0, bottom = 16)

/** The first line of a delivery status: its headline. */
@Composable
fun deliveryStatusStringFirstItem(text: String, scope: LazyItemScope) = TextRow(text, 16.sp, bold = true, secondary = false, top = 16, bottom = 4)

/** A further line of a delivery status. */
@Composable
fun deliveryStatusStringItem(text: String, scope: LazyItemScope) = TextRow(text, 14.sp, bold = false, secondary = true, top = 0, bottom = 4)

/** The first line of a request's message: its title. */
@Composable
fun requestedStringFirstItem(text: String, scope: LazyItemScope) = TextRow(text, 18.sp, bold = true, secondary = false, top = 24, bottom = 0)

/** A further line of a request's message. */
@Composable
fun requestedStringItem(text: String, scope: LazyItemScope) {
    Spacer(Modifier.height(4.dp))
    TextRow(text, 14.sp, bold = false, secondary = true, top = 0, bottom = 16)
}
