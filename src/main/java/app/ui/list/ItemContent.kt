/*
 * Draws one row of a lazy list of strings: an optional leading icon, the text and an optional
 * trailing icon, followed by a thin divider. ItemContent is the item lambda itself. It implements
 * the LazyItemScope.(index) function type, so an instance can be passed as the item content of a
 * lazy list, and invoke runs with each index. Tapping a row hands its string to onItemClick.
 */
package app.ui.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTheme
import br.com.jalravo.bhz.R

    class ItemContent(
        @JvmField val items: List<String>,
        @JvmField val modifier: Modifier,
        @JvmField val onItemClick: (String) -> Unit,
        @JvmField val startIconRes: Int?,
        @JvmField val endIconRes: Int?,
    ): @Composable LazyItemScope.(index: Int) -> Unit {

        @Composable
        override fun invoke(
            scope: LazyItemScope,
            index: Int,
        ) {
            // Throws IndexOutOfBoundsException when index is outside 0 until items.size.
            val item = items[index]
            // Each item is the 70dp row plus the 2dp divider, 72dp tall in all, and the divider is
            // drawn under every item, the last one included. The caller's modifier starts the row
            // chain. clickable comes before padding, so the whole full-width, 70dp-tall row takes
            // taps, and the padding only insets the content by 20dp on each side.
            Column(
                content = {
                    Row(modifier = modifier
                        .fillMaxWidth()
                        .clickable(
                            enabled = true,
                            onClick = { onItemClick(item) }
                        )
                        .height(70.dp)
                        .padding(start = 20.dp, end = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Without a start icon nothing is placed, not even the spacer, so the text
                        // starts 20dp from the edge. With an icon, the 20dp icon plus the 15dp
                        // spacer put the text 55dp in.
                        if (startIconRes == null) {
                        } else {
                            // Tinted with iconTint at 30% alpha. SrcIn keeps only the drawable's
                            // shape and fills it with that tint, so the drawable's own colours
                            // never show. ContentScale.Fit scales it to the 20dp width.
                            Image(
                                painter = painterResource(startIconRes),
                                contentDescription = "icon",
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(
                                    AppTheme.colors.iconTint.copy(alpha = 0.3f),
                                    BlendMode.SrcIn
                                ),
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .width(20.dp)
                                    .align(Alignment.CenterVertically)
                            )
                            Spacer(Modifier.width(15.dp))
                        }

                        // weight(1f) gives the text all the width left after the icons, which
                        // pushes the end icon to the right edge.
                        Text(
                            text = item,
                            color = colorResource(R.color.textColorPrimary),
                            modifier = Modifier.weight(1f)

                        )

                        if (endIconRes == null) {
                        } else {
                            // ContentScale.None draws the arrow at its intrinsic size, without
                            // scaling, inside a box 14dp tall, with the same faded tint as the
                            // start icon.
                            Image(
                                painter = painterResource(endIconRes),
                                contentDescription = "arrow",
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(14.dp),
                                contentScale = ContentScale.None,
                                colorFilter = ColorFilter.tint(
                                    AppTheme.colors.iconTint.copy(alpha = 0.3f),
                                    BlendMode.SrcIn
                                ),
                            )
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(color = AppColors.color8D8D8DAlt3.copy(alpha = 0.3f)),
                    )
                }
            )
        }
    }
