/*
 * Draws one list row: a small tinted check icon, a 10dp gap, then the text drawn by TextMixedStyle
 * with a normal and a bold style. The caller's size applies to both styles, while color and color2
 * set the plain and the highlighted text colors.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.bhz.R
import app.theme.AppTheme

/**
 * The default colors are read from AppTheme each time the function is called during composition,
 * so callers pass them only to override the theme.
 */
@Composable
fun CheckBulletText(text: String, size: TextUnit = 14.sp, color: Color = AppTheme.colors.textPrimary, color2: Color = AppTheme.colors.textSecondary) {
    Row(
        modifier = Modifier.padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // ContentScale.None keeps the drawable at its own size inside the 16dp box instead of
        // stretching it. SrcIn tinting repaints every visible pixel with bulletTint and keeps the
        // icon's alpha shape.
        Image(painter = painterResource(R.drawable.check_bullet),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.None,
            colorFilter = ColorFilter.tint(AppTheme.colors.bulletTint, BlendMode.SrcIn))
        Spacer(modifier = Modifier.width(10.dp))
        TextMixedStyle(modifier = Modifier,
            text = text,
            textAlign = TextAlign.Start,
            fontSize = size,
            highlightFontSize = size,
            fontWeight = FontWeight.Normal,
            highlightFontWeight = FontWeight.Bold,
            fontColor = color,
            highlightFontColor = color2)
    }
}
