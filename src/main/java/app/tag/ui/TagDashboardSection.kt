/*
 * Draws the top of the tag request dashboard in two composables that TagDashboardSection.Content
 * picks between. Every dashboard value is read through the nullable noTagConfig chain, so a
 * missing field only drops its own element and never the layout. The header's background image
 * rounds only its top corners and the highlight card only its bottom ones. Both use 20 dp side
 * padding.
 */
package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.CheckBulletText
import app.ui3.HtmlText
import app.ui3.TextMixedStyle
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.jalravo.bhz.R

/**
 * One of the two top sections of the tag request (no tag yet) dashboard: section 0 is the header
 * (the configured title over the blurred background, with the persona image), any other section
 * is the price highlight card. A null dashboard draws the fixed parts only.
 */
class TagDashboardSection(private val dashboard: ZalreLorDashboard?, private val section: Int) {

    @Composable
    fun Content() {
        // Any section other than 0 draws the highlight card, including negative or unexpected
        // values.
        if (section == 0) TagMissingHeader(dashboard) else TagMissingHighlight(dashboard)
    }
}

/**
 * The Box stacks children in order, so the persona image is drawn over the column's background
 * image at the bottom-right corner.
 */
@Composable
internal fun TagMissingHeader(dashboard: ZalreLorDashboard?) {
    // No bottom padding is given, so the background image ends flush with the Box's bottom edge.
    Box(Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp), contentAlignment = Alignment.BottomEnd) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title is drawn only when dashboard, noTagConfig and title are all non-null.
            // Otherwise the column starts with the background image.
            dashboard?.noTagConfig?.title?.let {
                HtmlText(
                    modifier = Modifier.padding(bottom = 16.dp),
                    text = it,
                    fontSize = 30.sp,
                    lineHeight = 39.sp,
                    color = Color.White
                )
            }
            // FillWidth stretches the drawable to the column width and keeps its aspect ratio, so
            // its height follows the screen width.
            Image(
                painterResource(R.drawable.tag_missing_background_blur),
                modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)).fillMaxWidth(),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                alignment = Alignment.BottomEnd
            )
        }
        // Fixed at 163 dp wide. Fit with BottomEnd keeps the whole persona visible and anchors it
        // to the lower right.
        Image(
            painterResource(R.drawable.tag_missing_persona),
            modifier = Modifier.width(163.dp),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            alignment = Alignment.BottomEnd
        )
    }
}

@Composable
internal fun TagMissingHighlight(dashboard: ZalreLorDashboard?) {
    // Modifier order sets the spacing. The first 20 dp padding lies outside the background, so the
    // card is inset from the sides. The second lies inside it, so the content is inset from the
    // card's edges.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .background(
                AppTheme.colors.stateH,
                RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 20.dp, bottomEnd = 20.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This lead-in text is always drawn, even when the dashboard is null.
        Text(
            text = "Garanta sua Tag a partir de:",
            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            color = AppTheme.colors.stateD,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        )
        // The title is drawn only when the highlight and its title both exist.
        dashboard?.noTagConfig?.highlight?.title?.let {
            TextMixedStyle(
                modifier = Modifier.padding(bottom = 8.dp),
                text = it,
                textAlign = TextAlign.Start,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                highlightFontWeight = FontWeight.Bold,
                fontColor = AppTheme.colors.stateE
            )
        }
        val items = dashboard?.noTagConfig?.highlight?.items
        // A null item falls back to an empty string, so it still draws a bullet and still gets its
        // divider.
        items?.forEachIndexed { index, item ->
            CheckBulletText(
                item.orEmpty(),
                14.sp
            )
            // The divider goes only between bullets, never after the last one: with three items,
            // dividers follow indexes 0 and 1.
            if (index < items.lastIndex) {
                Divider(color = AppColors.divider, thickness = 1.dp)
            }
        }
    }
}
