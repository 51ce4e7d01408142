/*
 * Builds the rounded cards that screens place content in, either as a column or as a row. Both
 * composables chain the same modifier steps: caller modifier, outer padding, full width, clip to
 * 20 dp corners, rounded background, an optional click, then inner padding. They differ only in
 * layout scope, in alignment, and in the default inner padding, which is 20 dp for the column and
 * 0 dp for the row.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * A rounded card (20 dp corners) holding a column: [outerPadding] around the card, [padding]
 * inside it, [cardColor] as its background (the card colour by default). With [onClick] the
 * whole card is tappable.
 */
@Composable
fun CustomCardColumnComponent(
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
    padding: Dp = 20.dp,
    cardColor: Color = AppTheme.colors.cardBackground,
    onClick: (() -> Any?)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Modifier order matters here. Outer padding comes before the clip and background, so it stays
    // outside the card. The clip comes before clickable, so the ripple keeps the rounded shape.
    // Inner padding comes after clickable, so the padded area is tappable too. Whatever onClick
    // returns is ignored.
    Column(
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(cardColor, RoundedCornerShape(20.dp))
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

/** The row form of [CustomCardColumnComponent]: the same card, its content laid out in a row. */
@Composable
fun CustomCardRowComponent(
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
    padding: Dp = 0.dp,
    cardColor: Color = AppTheme.colors.cardBackground,
    onClick: (() -> Any?)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // This uses the same chain as the column card, and its children are centred vertically.
    Row(
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(cardColor, RoundedCornerShape(20.dp))
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
