/*
 * Draws a dashboard "stack" card as a horizontal pager of pages, each an image with a title and
 * subtitle, with a row of dots and a thin progress bar below it. StackLargeHorizontalPager reads
 * the stack's items and settings. When autoscroll is on, it starts PagerAutoScrollObserver in a
 * LaunchedEffect and hands it the pager state, the drag state and a PageProgressHolder. The
 * progress bar reads that holder's value, so the observer and the bar share it. Every color goes
 * through themeColorOf, which picks the dark or light hex from the system night mode, so one
 * ThemeColor serves both themes.
 */
package app.dashboard.compose

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.clickable.fromHex
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardStack
import br.com.dormerix.zonaazul.model.ThemeColor
import coil.compose.AsyncImage
import io.realm.RealmList

/** The hex of [themeColor] for the current night mode; a missing color or hex gives [fallback]. */
@Composable
private fun themeColorOf(themeColor: ThemeColor?, fallback: Color): Color {
    // A null themeColor, or one without a hex for the current mode, leaves hex null.
    val hex = if (isSystemInDarkTheme()) themeColor?.dark else themeColor?.light
    // isNullOrBlank treats null, "" and whitespace-only hex alike, so all three give the fallback
    // color.
    return if (hex.isNullOrBlank()) fallback else Color.fromHex(hex)
}

/**
 * The pages of a stack card ([dashboards].stack.items) side by side in a horizontal pager, with a
 * page indicator below. A tapped page goes to [listener]. When the stack autoscrolls, the pages
 * advance every autoscrollInterval seconds, a progress bar shows the time to the next page, and
 * dragging the pager pauses it.
 */
@Composable
fun StackLargeHorizontalPager(dashboards: Dashboard?, listener: ((Dashboard?) -> Unit)? = null) {
    // A null dashboard or stack gives an empty list, so pageCount is 0. With no pages, no
    // indicator and no autoscroll are drawn.
    val stack = dashboards?.stack
    val items: List<Dashboard> = stack?.items ?: emptyList()
    val pageCount = items.size
    val pagerState = rememberPagerState { pageCount }
    // The holder is remembered, so the same instance survives recompositions. The observer writes
    // to it, and the progress bar below reads it.
    val progress = remember { PageProgressHolder() }
    // This is a State that turns true while the user drags the pager. It is passed to the observer
    // rather than read here.
    val isDragged = pagerState.interactionSource.collectIsDraggedAsState()
    // Autoscroll needs both the stack flag and at least two pages. For example, a stack with
    // autoscroll = true but one item never scrolls.
    val autoscroll = stack?.autoscroll == true && pageCount > 1
    // A null, zero or negative interval falls back to 5. For example, autoscrollInterval = 0 gives
    // 5 and 8 stays 8.
    val interval = stack?.autoscrollInterval?.takeIf { it > 0 } ?: 5

    if (autoscroll) {
        // The effect is keyed on pagerState and interval, so changing the interval cancels the
        // running observer and starts a new one. When autoscroll turns false, the effect leaves
        // the composition and is cancelled.
        LaunchedEffect(pagerState, interval) {
            PagerAutoScrollObserver(this, isDragged, progress, interval, pagerState)
        }
    }

    // A carousel lets the neighbouring pages peek in at the sides.
    val carousel = stack?.scrollType == DashboardStack.SCROLL_TYPE.CAROUSEL
    Column(modifier = Modifier.fillMaxWidth()) {
        // In carousel mode the 20dp side padding makes each page 40dp narrower than the pager, and
        // the neighbours show in that padding, 8dp apart. Otherwise pages fill the width edge to
        // edge.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = if (carousel) PaddingValues(horizontal = 20.dp) else PaddingValues(0.dp),
            pageSpacing = if (carousel) 8.dp else 0.dp
        ) { page ->
            val item = items[page]
            // The clip comes before clickable, so the tap ripple follows the 15dp rounded corners.
            // A page without its own aspectRatio uses the stack dashboard's ratio, and
            // StackPageItem falls back to 0.5 if both are missing.
            StackPageItem(
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .clickable { listener?.invoke(item) },
                dashboard = item,
                aspectRatio = item.aspectRatio ?: dashboards?.aspectRatio
            )
        }
        // Both the dots and the progress bar appear only with two or more pages. A single page
        // shows just the pager.
        if (pageCount > 1) {
            // When the stack sends no indicator colors, these fixed dark and light pairs are used
            // for the active and inactive dots, and also for the progress bar and its track.
            val activeColor = stack?.currentPageIndicatorTintColor ?: ThemeColor(dark = "#FFFFFF", light = "#333333")
            val inactiveColor = stack?.pageIndicatorTintColor ?: ThemeColor(dark = "#666666", light = "#CCCCCC")
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                StackPageIndicator(
                    modifier = Modifier,
                    pageCount = pageCount,
                    currentPage = pagerState.currentPage,
                    dotSize = 6f,
                    activeColor = activeColor,
                    inactiveColor = inactiveColor
                )
            }
            // enabled = autoscroll hides the bar on stacks that do not autoscroll. The bar reads
            // the holder's current value on each recomposition.
            ProgressIndicator(
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                enabled = autoscroll,
                progress = progress.valueState.floatValue,
                color = activeColor,
                trackColor = inactiveColor
            )
        }
    }
}

/**
 * One page of a stack: the page image filling a rounded box, with its title and subtitle over it.
 * [aspectRatio] is height / width (0.5 is a box twice as wide as tall); null or non-positive falls
 * back to 0.5.
 */
@Composable
fun StackPageItem(modifier: Modifier = Modifier, dashboard: Dashboard?, aspectRatio: Float? = null) {
    // A null, zero or negative ratio becomes 0.5.
    val ratio = aspectRatio?.takeIf { it > 0f } ?: 0.5f
    // A page without a background color is transparent, so only the image and text show.
    val background = themeColorOf(dashboard?.backgroundColor, Color.Transparent)
    val textColor = Color.White
    // aspectRatio takes width / height, so the height / width ratio is inverted. For example,
    // ratio 0.75 gives 1 / 0.75 ≈ 1.33, a box about a third wider than tall.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f / ratio)
            .clip(RoundedCornerShape(15.dp))
            .background(background)
    ) {
        // A null or empty URL skips the image, and the background color shows alone.
        if (!dashboard?.imageUrl.isNullOrEmpty()) {
            AsyncImage(
                model = dashboard?.imageUrl,
                contentDescription = dashboard?.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = if (dashboard?.imageScaleType == "FIT") ContentScale.Fit else ContentScale.Crop
            )
        }
        // The column is drawn after the image, so the texts sit on top of it, anchored to the
        // bottom-left corner with a 16dp inset.
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(16.dp)) {
            // A null or empty title or subtitle is left out, so the other text moves down to the
            // bottom.
            dashboard?.title?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, color = textColor, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            dashboard?.subtitle?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, color = textColor, fontSize = 14.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}

/** A row of [pageCount] dots, the [currentPage] one in [activeColor]; [dotSize] is in dp. */
@Composable
fun StackPageIndicator(
    modifier: Modifier = Modifier,
    pageCount: Int,
    currentPage: Int,
    dotSize: Float = 6f,
    activeColor: ThemeColor,
    inactiveColor: ThemeColor
) {
    // The LazyRow's content block is a ThemeColorRowItems built from the five values. It is
    // remembered with those values as keys, so a new block is made only when one changes, for
    // example when currentPage moves.
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = remember(pageCount, currentPage, dotSize, activeColor, inactiveColor) {
            ThemeColorRowItems(pageCount, currentPage, dotSize, activeColor, inactiveColor)
        }
    )
}

/** One dot of [StackPageIndicator]; the selected one is drawn as a wider pill. */
@Composable
fun stackPageIndicatorItem(
    selectedIndex: Int,
    dotSize: Float,
    activeColor: ThemeColor,
    inactiveColor: ThemeColor,
    scope: LazyItemScope,
    index: Int
) {
    // The selected dot is three dots wide. With dotSize 6 it is 18dp wide and 6dp tall, and
    // CircleShape rounds its ends into a pill.
    val selected = index == selectedIndex
    // A ThemeColor without a hex for the current mode draws gray.
    val color = themeColorOf(if (selected) activeColor else inactiveColor, Color.Gray)
    Box(
        modifier = Modifier
            .height(dotSize.dp)
            .width(if (selected) (dotSize * 3).dp else dotSize.dp)
            .clip(CircleShape)
            .background(color)
    )
}

/** The time left until the next autoscroll page; nothing is drawn while [enabled] is false. */
@Composable
fun ProgressIndicator(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    progress: Float,
    color: ThemeColor,
    trackColor: ThemeColor
) {
    // Returning early draws nothing and takes no space, so the layout has no empty 2dp gap.
    if (!enabled) return
    // The progress is given as a lambda returning the value passed in. The bar is 2dp tall and
    // falls back to gray on light gray when a hex is missing.
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier.height(2.dp),
        color = themeColorOf(color, Color.Gray),
        trackColor = themeColorOf(trackColor, Color.LightGray)
    )
}

/**
 * A preview in night and light mode: a two-page carousel stack with a 5-second autoscroll at ratio
 * 0.5.
 */
@Composable
@Preview(showBackground = true, name = "Dark Mode", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(showBackground = true, name = "Light Mode", uiMode = Configuration.UI_MODE_NIGHT_NO)
fun StackLargePreview() {
    // The stack's items are a RealmList, so the preview pages are built in one.
    val pages = RealmList<Dashboard>()
    pages.add(Dashboard(id = "PAGE_1", title = "Página 1", subtitle = "Primeira", backgroundColor = ThemeColor(dark = "#0044F3", light = "#09B6F3")))
    pages.add(Dashboard(id = "PAGE_2", title = "Página 2", subtitle = "Segunda", backgroundColor = ThemeColor(dark = "#333333", light = "#0044F3")))
    val dashboard = Dashboard(
        id = "STACK",
        aspectRatio = 0.5f,
        stack = DashboardStack(autoscroll = true, autoscrollInterval = 5, scrollType = DashboardStack.SCROLL_TYPE.CAROUSEL, items = pages)
    )
    Box(modifier = Modifier.padding(16.dp)) {
        // No listener is passed, so tapping a page in the preview does nothing.
        StackLargeHorizontalPager(dashboards = dashboard)
    }
}
