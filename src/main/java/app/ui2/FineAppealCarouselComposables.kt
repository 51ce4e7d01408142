/*
 * Draws one row: a bold, single-line label whose text size may vary between 12 and 18 sp, then a
 * 15 dp gap and a 24 dp icon. The function is declared as a RowScope extension, so it can only be
 * called from inside another Row. There it adds a nested row, vertically centred and
 * start-aligned, with 5 dp of padding on each side.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.TextAutoResize
import app.ui3.TextSizeRange
import br.com.jalravo.bhz.R

object FineAppealCarouselComposables {
    @Composable
    fun RowScope.invoke() {
        Row(
            modifier = Modifier.padding(start = 5.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TextAutoResize(
                text = "Whatsapp",
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1,
                sizeRange = TextSizeRange(
                    min = 12.sp,
                    max = 18.sp
                )
            )
            Spacer(Modifier.width(15.dp))
            // A null content description marks the icon as decorative, so accessibility services
            // skip it. Its width is fixed at 24 dp while its height wraps the drawable, and Crop
            // fills the bounds without distorting the image.
            Image(
                painter = painterResource(id = R.drawable.whatsapp_button_icon),
                contentDescription = null,
                modifier = Modifier
                    .width(24.dp)
                    .wrapContentHeight()
                    .wrapContentSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
