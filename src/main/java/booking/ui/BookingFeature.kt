/*
 * Lists the places of one booking type in a single LazyColumn. A remembered list state feeds a
 * derived end-of-list flag, and a LaunchedEffect turns that flag into paging calls. The items come
 * in this order: the vehicle header, the search box, a retry text when there are no sections, then
 * each section's title and places, and a bottom spacer. BackHandler intercepts system back while
 * the screen is composed. SearchBox and AvailabilityCard hold no state and only forward taps.
 */
package booking.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.VehicleItemsUI
import app.booking.calendar.BookingFeatureItem
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingSection
import br.com.jalravo.bhz.R

/**
 * The places of one booking type (airports, stadiums, parks ...): the selected vehicle's header
 * (a tap calls [onClickHandler], which opens the vehicle selector), the search box, then each
 * section's title over its places, in a row when the section scrolls horizontally and one under
 * the other otherwise. Reaching the end of the list calls [onFinishReached] once per list length
 * (the next page is asked for); with no sections a retry link calls [onReloadPage].
 */
@Composable
fun BookingFeature(
    modifier: Modifier = Modifier,
    bookingSections: List<BookingSection>?,
    onClickHandler: () -> Unit,
    onReloadPage: () -> Unit,
    onBack: () -> Unit,
    type: String?,
    query: String?,
    onFinishReached: () -> Unit,
    onItemClick: (BookingAvailabilityItem) -> Unit = {},
    onSearchClick: () -> Unit = {},
) {
    // With no enabled argument, system back is intercepted whenever this is composed, so onBack
    // has to perform the navigation itself.
    BackHandler { onBack() }
    val listState = rememberLazyListState()
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // frame.
    val endReached by remember {
        derivedStateOf {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            // The header, search box and spacer are counted, so the end is reached when the bottom
            // spacer is visible. Example: 12 items with last visible index 11 gives true. An empty
            // layout gives false, because the count is 0.
            info.totalItemsCount > 0 && last == info.totalItemsCount - 1
        }
    }
    val sections = bookingSections ?: emptyList()
    // The effect restarts when either key changes. If a new page adds sections while the end is
    // still visible, the size changes and the next page is asked for. If a page adds no sections,
    // nothing is asked for again until the flag flips.
    LaunchedEffect(endReached, sections.size) {
        // With no sections no page is asked for; the retry text is shown instead.
        if (endReached && sections.isNotEmpty()) onFinishReached()
    }

    LazyColumn(modifier = modifier.fillMaxSize(), state = listState) {
        item {
            VehicleItemsUI.HeaderVehicle(
                modifier = Modifier
                    .padding(start = 20.dp, end = 20.dp, top = 10.dp)
                    .clickable { onClickHandler() },
            )
        }
        item {
            SearchBox(query, onSearchClick)
        }
        // A tap on the no-results text calls onReloadPage rather than asking for a further page.
        if (sections.isEmpty()) {
            item {
                Text(
                    text = stringResource(R.string.history_no_results_title),
                    color = AppTheme.colors.textHighlight,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .padding(20.dp)
                        .clickable { onReloadPage() },
                )
            }
        }
        // A section with a null title gets no header item, only its places.
        sections.forEach { section ->
            section.title?.let { title ->
                item {
                    Text(
                        text = title,
                        color = AppTheme.colors.textPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 10.dp),
                    )
                }
            }
            val places = section.items ?: emptyList()
            // The comparison ignores case. Any other value, or none, lays the places out
            // vertically.
            if (section.scrollDirection.equals("HORIZONTAL", ignoreCase = true)) {
                // The whole row is one item of the outer list, so it counts as a single index for
                // the end-of-list check.
                item {
                    LazyRow(modifier = Modifier.fillMaxWidth()) {
                        items(places) { place ->
                            AvailabilityCard(
                                Modifier
                                    .padding(start = 20.dp)
                                    .width(260.dp),
                                place, onItemClick,
                            )
                        }
                    }
                }
            } else {
                // Each place is its own outer item here, so long vertical sections move the end
                // further down.
                items(places) { place ->
                    AvailabilityCard(
                        Modifier
                            .padding(start = 20.dp, end = 20.dp, top = 10.dp)
                            .fillMaxWidth(),
                        place, onItemClick,
                    )
                }
            }
        }
        item { Spacer(modifier = Modifier.height(20.dp)) }
    }
}

/** The search box: the current query, or the search hint; a tap opens the local search. */
@Composable
private fun SearchBox(query: String?, onSearchClick: () -> Unit) {
    // With a null or empty query the hint is shown in the secondary colour; otherwise the query is
    // shown, cut to one line with an ellipsis.
    Text(
        text = if (query.isNullOrEmpty()) stringResource(R.string.booking_search_title) else query,
        color = if (query.isNullOrEmpty()) AppTheme.colors.textSecondary else AppTheme.colors.textPrimary,
        fontSize = 15.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp, top = 20.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .border(1.dp, AppTheme.colors.textSecondary, RoundedCornerShape(10.dp))
            .clickable { onSearchClick() }
            .padding(14.dp),
    )
}

/** One place card; an unavailable place is not clickable. */
@Composable
private fun AvailabilityCard(
    modifier: Modifier,
    item: BookingAvailabilityItem,
    onItemClick: (BookingAvailabilityItem) -> Unit,
) {
    // Only an explicit false disables the tap; a null availability still counts as clickable.
    BookingFeatureItem(
        modifier = modifier.clickable(enabled = item.available != false) { onItemClick(item) },
        bookingAvailabilityItem = item,
    )
}
