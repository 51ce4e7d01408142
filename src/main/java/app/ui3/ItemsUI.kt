/*
 * Draws one submenu row from a SubMenu model, and fixes "ItemsUIKt" as the class name Java callers
 * use for this file's functions. ItemSubMenu takes each text from either a literal string or a
 * string resource. It then lays out the icon, the text column, an optional count badge and a
 * trailing arrow in one Row. Both images in the row are tinted with the same iconColor.
 */
@file:JvmName("ItemsUIKt")

package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppColors
import app.theme.AppTheme
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.jalravo.bhz.R

/**
 * One row of a submenu list: the entry's icon tinted with iconColor, its title (text or string
 * resource) and optional subtitle in textColor, a round count badge when badge is above zero, and
 * an arrow at the end. An entry with enabled = false is drawn faded.
 */
@Composable
fun ItemSubMenu(
    modifier: Modifier = Modifier,
    item: SubMenu,
    iconColor: Color = AppTheme.colors.iconTint,
    textColor: Color = AppTheme.colors.textPrimary,
) {
    // A literal titleString wins over the title resource id. If both are null, no title is drawn.
    // The subtitle below is resolved the same way.
    val title = item.titleString ?: item.title?.let { stringResource(it) }
    val subtitle = item.subtitleString ?: item.subtitle?.let { stringResource(it) }
    // A null badge counts as 0, and badges of zero or less are not drawn.
    val badge = item.badge ?: 0
    // Only enabled == false fades the row; a null enabled draws it at full opacity. The alpha
    // covers the icons, texts and badge alike.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .alpha(if (item.enabled == false) 0.5f else 1f)
            .padding(start = 20.dp, top = 15.dp, end = 20.dp, bottom = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 15 dp spacer is inside the let, so without an icon the text starts right at the 20
        // dp row padding.
        item.icon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
            Spacer(modifier = Modifier.width(15.dp))
        }
        // The weighted column fills the space up to the badge and arrow, so those stay at the end
        // however long the text is.
        Column(modifier = Modifier.weight(1f)) {
            title?.let {
                Text(
                    text = it,
                    color = textColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start
                )
            }
            subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 3.dp),
                    color = textColor,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Start
                )
            }
        }
        if (badge > 0) {
            // defaultMinSize gives a 22 dp circle for short counts. A wider count, such as 128,
            // grows the box sideways with its 6 dp text padding, turning the circle into a pill.
            Box(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .defaultMinSize(minWidth = 22.dp, minHeight = 22.dp)
                    .background(AppColors.brand, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = badge.toString(),
                    modifier = Modifier.padding(horizontal = 6.dp),
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The arrow is always drawn, even on disabled entries, and uses the same tint as the entry
        // icon.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_page_right),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 10.dp)
                .size(16.dp),
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}
