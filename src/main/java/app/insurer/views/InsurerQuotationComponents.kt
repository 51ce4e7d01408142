/*
 * Two building blocks of the quote screens, both drawn from remote models. One is a pill-shaped
 * chat button whose image follows the system theme and whose texts show only when it is expanded.
 * The other is a coverage bullet row with an icon and "name: value" text. Both load images from
 * URLs through Coil's rememberAsyncImagePainter and take their colors from AppTheme.
 */
package app.insurer.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.Bullets
import br.com.dormerix.zonaazul.model.InsuranceChatButton
import coil.compose.rememberAsyncImagePainter

/**
 * The floating "talk to a specialist" button of the quote screens, drawn from the remote config
 * [chatButton]: its image (picked by the "dark"/"light" key for the current theme, else the first
 * one), title and, when expanded, subtitle. A tap runs [onClick].
 */
@Composable
fun LiveChatView(modifier: Modifier = Modifier, chatButton: InsuranceChatButton, onClick: () -> Unit) {
    // A null map gives no URL. In dark theme, a map holding only "light" falls back to that first
    // value. An empty map yields null, and then no image is drawn.
    val imageUrl = chatButton.image?.let { images ->
        images[if (isSystemInDarkTheme()) "dark" else "light"] ?: images.values.firstOrNull()
    }
    // Clip comes before background so the fill takes the rounded shape, and clickable comes before
    // padding so the padded area also reacts to taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(30.dp))
            .background(AppTheme.colors.cardBackground)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no URL and a collapsed button, the pill holds only its padding.
        imageUrl?.let { url ->
            Image(
                painter = rememberAsyncImagePainter(url),
                contentDescription = chatButton.title,
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(20.dp))
            )
        }
        // expanded is nullable, so null is treated like false and only the image shows.
        if (chatButton.expanded == true) {
            Spacer(modifier = Modifier.width(10.dp))
            Column(verticalArrangement = Arrangement.Center) {
                chatButton.title?.let {
                    Text(it, fontSize = 14.sp, fontWeight = FontWeight.Bold, color = AppTheme.colors.textPrimary)
                }
                chatButton.subtitle?.let {
                    Text(it, fontSize = 12.sp, color = AppTheme.colors.textSecondary)
                }
            }
        }
    }
}

/** One coverage bullet of a quote: its icon, name and value, followed by [spacing]. */
@Composable
fun QuoteBulletText(bullets: Bullets, spacing: Dp = 10.dp) {
    // padding(bottom = spacing) puts the gap below each row, so stacked bullets are spaced apart
    // with no gap before the first one.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        (bullets.icon?.getBestUrl() ?: bullets.iconUrl)?.let { url ->
            Image(
                painter = rememberAsyncImagePainter(url),
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.size(20.dp)
            )
            // The icon prefers the icon model's best URL over iconUrl. The spacer exists only with
            // an icon, so text without one starts at the row edge.
            Spacer(modifier = Modifier.width(10.dp))
        }
        // Null parts are dropped before joining: name "Roubo" with value "100%" gives "Roubo:
        // 100%", the name alone gives "Roubo", and both null give an empty text.
        Text(
            text = listOfNotNull(bullets.name, bullets.value).joinToString(": "),
            fontSize = 14.sp,
            color = AppTheme.colors.textPrimary,
            lineHeight = 20.sp
        )
    }
}
