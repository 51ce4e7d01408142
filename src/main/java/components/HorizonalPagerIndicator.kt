package components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui3.PagerIndicatorPainter

/**
 * A row of page dots under a horizontal pager: every page gets a base dot, and the pages away from
 * the current one are covered by a dot of [inactiveColor] that grows with their distance.
 */
@Composable
fun HorizonalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    dotDiameter: Float = 8f,
    gap: Float = 8f,
    inactiveColor: Color = AppTheme.colors.textSecondary,
) {
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(dotDiameter.dp)
    ) {
        PagerIndicatorPainter(dotDiameter, gap, pagerState.pageCount, pagerState, dotDiameter, inactiveColor).invoke(this)
    }
}
