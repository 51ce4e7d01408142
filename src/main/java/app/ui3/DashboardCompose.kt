/*
 * Draws the server-driven home dashboard cards in Compose: a grid card with icon, badge and
 * stacked texts, and a wide tag card with its image beside the title and subtitle. Both cards get
 * their background from dashboardColor, which picks the light or dark hex of a ThemeColor by the
 * system night mode and falls back to a theme colour. Both draw the same DashboardBadge pill,
 * coloured by badgeColor from the badge style string. Empty or missing texts, images and badges
 * are left out, so a card shrinks to the fields it has. Without a listener a card is not
 * clickable.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable.fromHex
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.ThemeColor
import coil.compose.AsyncImage

/** The hex of [themeColor] for the current night mode; a missing color or hex gives [fallback]. */
@Composable
private fun dashboardColor(themeColor: ThemeColor?, fallback: Color): Color {
    // A null themeColor gives a null hex here. Because the night mode is read during composition,
    // the other hex is picked when the card recomposes in the other mode.
    val hex = if (isSystemInDarkTheme()) themeColor?.dark else themeColor?.light
    // A blank hex ("" or only spaces) takes the fallback. Any other string is passed to
    // Color.fromHex.
    return if (hex.isNullOrBlank()) fallback else Color.fromHex(hex)
}

/** Badge colour by badgeStyle (the server's names of [BadgeStyle]). */
private fun badgeColor(style: String?): Color = when (style) {
    "WARNING" -> Color(0xFFF5A623)
    "ATTENTION" -> Color(0xFFE53935)
    "INFO" -> Color(0xFF09B6F3)
    else -> Color(0xFF0044F3)
}

/** The small pill with [Dashboard.badgeText]; nothing when the card has no badge. */
@Composable
private fun DashboardBadge(item: Dashboard) {
    // Returning early emits nothing. The grid card's Row then holds only the image and spacer, and
    // the tag card has nothing after its text column.
    val text = item.badgeText?.takeIf { it.isNotEmpty() } ?: return
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(badgeColor(item.badgeStyle))
            .padding(horizontal = 8.dp, vertical = 2.dp)
    ) {
        // With maxLines = 1 the pill stays one line high, and a long text is cut rather than
        // wrapped.
        Text(text = text, color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1)
    }
}

/**
 * A home grid card drawn in Compose ("JETPACK" style): icon and badge on top, then title, subtitle
 * and status text, over the card's background color. A tap hands [item] to [listener].
 */
@Composable
fun DashboardComposeItem(modifier: Modifier = Modifier, item: Dashboard, listener: ((Dashboard) -> Unit)? = null) {
    // A "DARK" card has a dark background, so its texts are white.
    val dark = item.style == "DARK" || item.theme == "DARK"
    // This colour is used for the title and subtitle, and as the fallback for the status text.
    // Cards that are not DARK use the theme's primary text colour.
    val textColor = if (dark) Color.White else AppTheme.colors.textPrimary
    // Without a server background for the current mode, the card uses the theme's card background.
    val background = dashboardColor(item.backgroundColor, AppTheme.colors.cardBackground)
    // A null width counts as 0. The number is read as dp, so 2 gives a 2 dp border.
    val borderWidth = item.borderWidth ?: 0
    // The clip comes before the background so the fill follows the 15 dp corners. The chain is
    // built step by step because the border and aspect ratio are only added in some cases.
    var box = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(15.dp))
        .background(background)
    // Zero or negative widths draw no border.
    if (borderWidth > 0) {
        // A border with no colour for the current mode falls back to Transparent, so a width alone
        // draws nothing visible.
        box = box.border(borderWidth.dp, dashboardColor(item.borderColor, Color.Transparent), RoundedCornerShape(15.dp))
    }
    // aspectRatio is height / width, as in the other cards.
    item.aspectRatio?.takeIf { it > 0f }?.let { box = box.aspectRatio(1f / it) }
    // clickable comes after clip, so the ripple stays inside the rounded shape. With no listener
    // it is disabled and taps do nothing.
    box = box.clickable(enabled = listener != null) { listener?.invoke(item) }
    // The padding is added after clickable, so the 16 dp inset is part of the tap area.
    Column(modifier = box.padding(16.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            if (!item.imageUrl.isNullOrEmpty()) {
                AsyncImage(
                    model = item.imageUrl,
                    contentDescription = item.title,
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // The weighted spacer pushes the badge to the right edge, even when there is no image
            // before it.
            Spacer(modifier = Modifier.weight(1f))
            DashboardBadge(item)
        }
        Spacer(modifier = Modifier.height(12.dp))
        item.title?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        item.subtitle?.takeIf { it.isNotEmpty() }?.let {
            Text(text = it, color = textColor, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        item.statusText?.takeIf { it.isNotEmpty() }?.let {
            // statusColor is a hex string. When it is missing, or fromHex gives Color.Transparent,
            // the card's text colour is used instead. For example, a DARK card with no statusColor
            // shows its status in white.
            val statusColor = item.statusColor?.let { hex -> Color.fromHex(hex) }?.takeIf { c -> c != Color.Transparent } ?: textColor
            Text(text = it, color = statusColor, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1)
        }
    }
}

/**
 * The wide tag card ("LARGE_TAG"): the tag image on the left, title, subtitle and badge beside it.
 * A tap hands [item] to [listener].
 */
@Composable
fun DashboardComposeTag(modifier: Modifier = Modifier, item: Dashboard, listener: ((Dashboard) -> Unit)? = null) {
    // The tag card always uses the theme's primary text colour and ignores style, theme and
    // statusText.
    val textColor = AppTheme.colors.textPrimary
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(dashboardColor(item.backgroundColor, AppTheme.colors.cardBackground))
            .clickable(enabled = listener != null) { listener?.invoke(item) }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (!item.imageUrl.isNullOrEmpty()) {
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.title,
                modifier = Modifier.size(48.dp),
                contentScale = ContentScale.Fit
            )
        }
        // The weighted column takes the width left between the image and the badge, so a long
        // title is ellipsized instead of pushing the badge off the card.
        Column(modifier = Modifier.weight(1f)) {
            item.title?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            item.subtitle?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, color = textColor, fontSize = 13.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
        DashboardBadge(item)
    }
}
