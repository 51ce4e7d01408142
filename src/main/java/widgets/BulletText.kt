/*
 * Draws one row with an optional icon followed by optional text, both centred vertically. The row
 * adds 20 dp above and below to the caller's modifier. The icon is drawn at 26 by 26 dp, scaled to
 * fit, and tinted with the given filter. By default the filter paints the icon's shape in the
 * theme's primary text colour.
 */
package widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

// The same row as br.com.dormerix.zonaazul.activity.booking.ui.BulletText (BookingItems.kt, which
// does not compile yet: its previews use old model parameters); the booking dashboard uses this one.
@Composable
fun BulletText(
    modifier: Modifier = Modifier,
    icon: Int?,
    text: String?,
    tint: ColorFilter = ColorFilter.tint(AppTheme.colors.textPrimary, BlendMode.SrcIn),
) {
    // The padding is chained after the caller's modifier, so anything the caller sets, such as a
    // background, also covers the padded area.
    Row(
        modifier = modifier.padding(bottom = 20.dp, top = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // With no icon, the text starts at the row's start but keeps its own 14 dp start padding.
        if (icon != null) {
            // A null content description marks the icon as decorative for accessibility services.
            Image(
                painter =
                    painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier.width(26.dp).height(26.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = tint,
            )
        }
        // With both icon and text null, the row is still 40 dp tall from its padding.
        if (text != null) {
            Text(
                text = text,
                modifier = Modifier.padding(start = 14.dp),
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        }
    }
}
