/*
 * Shows a paged magazine feed in Compose. MagazineHome collects the view model's feed and lays it
 * out in a two-column grid: a full-width row of category chips, then one ArticleFeed card per
 * result, then a full-width loading footer. When the last grid item comes into view, building the
 * grid content calls pageChanged with the current result count so the caller can load more. The
 * view model's isLoadingMore flag blocks that trigger and shows the footer spinner.
 * MagazineCategoryTags adds an "all" entry with an empty slug and keeps the selected slug.
 * CategoryChip highlights the chip whose slug matches it.
 */
package app.magazine

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import br.com.dormerix.zonaazul.model.MagazineCategory
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.HtmlText
import app.ui3.LoadingCircularCompose
import magazine.MagazinePagingViewModel
import coil.compose.rememberAsyncImagePainter
import java.util.Locale

@Composable fun MagazineHome(
    modifier: Modifier = Modifier, viewModel: MagazinePagingViewModel, categories: List<MagazineCategory>? = null,  featureClick : (MagazineFeed) -> Unit, categoryClick: ((String) -> Unit)? = null,
    selectedSlug: String? = null,
    pageChanged : ((Int) -> Unit)? = null
) {

    // The grid state is remembered across recompositions because the showMore check reads its
    // layout info.
    val listState = rememberLazyGridState()
    // Each emission of viewModel.magazine recomposes this function with the new feed.
    val feed by viewModel.magazine.collectAsState()
    // derivedStateOf recomputes when the layout info or the feed it reads changes, and recomposes
    // only when the resulting boolean flips.
    val showMore by remember {
        derivedStateOf {
            // An empty visible list falls back to index 0. With a header, 10 articles and the
            // footer, totalItemsCount is 12, so showMore turns true once index 11, the footer, is
            // visible.
            val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            feed != null && !viewModel.isLoadingMore && lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1
        }
    }

    // Nothing is drawn until the first feed arrives.
    if (feed != null)
        LazyVerticalGrid(
            state = listState,
            columns = GridCells.Fixed(2),

            modifier = modifier,
            contentPadding = PaddingValues(start = 20.dp, end = 20.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(30.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This matches the 20dp start and end content padding, so the header widening below
            // covers both sides exactly.
            val sidePadding = 20.dp

            // The header spans both columns.
            item(
                span = {
                    GridItemSpan(2)
                }
            ) {

                MagazineCategoryTags(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = 20.dp)
                        // Widens the row past the grid's horizontal content padding
                        .layout { measurable, constraints ->
                            val extra = (sidePadding * 2).roundToPx()
                            // The row is measured up to 40dp wider than the grid allows. For
                            // example, a 320dp slot inside a 360dp grid becomes 360dp.
                            val placeable = measurable.measure(
                                constraints.copy(maxWidth = constraints.maxWidth + extra)
                            )
                            // The layout reports the widened size and places the row at its own
                            // origin.
                            layout(placeable.width, placeable.height) {
                                placeable.place(0, 0)
                            }
                        },
                    list = categories ?: emptyList(), onClick = { slug -> categoryClick?.invoke(slug) }, selectedSlug = selectedSlug
                )
            }

            // Each article takes one of the two columns. A null result list gives no cards.
            items(feed?.results ?: emptyList(), span = {
                GridItemSpan(1)
            }) { article ->
                ArticleFeed(
                    Modifier.clickable {
                        // The whole MagazineFeed goes to the caller, not just an id.
                        featureClick(article)
                    },
                    feed = article
                )
            }

            // The count passed acts as the next offset. With 10 results loaded, this calls
            // pageChanged(10).
            if (showMore) {
                pageChanged?.invoke(feed?.results?.size ?: 0)
            }

            // The footer is always present, even when empty. That is why the last-index check in
            // showMore compares against the footer's index.
            item(
                span = {
                    GridItemSpan(
                        2
                    )
                },
                content = {

                    if (viewModel.isLoadingMore) {
                        Column(horizontalAlignment = Alignment.Start) {
                            LoadingCircularCompose(Modifier.height(40.dp), 5.dp)
                            Spacer(modifier = Modifier.height(40.dp))
                        }
                    }
                })

        }
}

@Composable
fun MagazineCategoryTags(modifier: Modifier, list: List<MagazineCategory>, onClick : ((String) -> Unit)? = null, selectedSlug : String? = null) {


    // The list is rebuilt on every composition. The leading "Todas" entry has an empty slug, so
    // tapping it reports "" to onClick.
    val dataList = ArrayList<MagazineCategory>()
    dataList.add(MagazineCategory("Todas", ""))
    dataList.addAll(list)

    // rememberSaveable keeps the selection across configuration changes. It reads selectedSlug
    // only on first composition, so later changes to that parameter do not reset it.
    val selected = rememberSaveable {
        mutableStateOf(selectedSlug)
    }
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(dataList) { category ->
                CategoryChip(modifier = Modifier
                    .clickable {
                        // With no onClick, taps neither change the highlight nor report anything.
                        if (onClick != null) {
                            selected.value = category.slug
                            // A category with a null slug is reported as "".
                            onClick(category.slug ?: "")
                        }
                    }, category, slug = selected.value)
                }
    }
}


@Composable
fun CategoryChip(modifier: Modifier, category: MagazineCategory?, slug: String?) {

    // A null category or slug is never selected. The "Todas" chip, with slug "", is highlighted
    // only when the selected slug is "" and not when it is null. So with an initial null
    // selection, no chip is highlighted.
    val selected = (category?.slug?.let { it == slug }) ?: false
    // A category without a name draws no chip.
    category?.name?.let {
        val color =
            if (selected) AppColors.paletteColorUpperV0 else AppTheme.colors.titleText
        Text(
            text = it,
            modifier = modifier
                .background(color = AppTheme.colors.chipBackground, shape = RoundedCornerShape(100))
                .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 7.dp),
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            letterSpacing = 0.1.sp,
        )
    }

}


@Composable
fun TimeChip(modifier: Modifier, seconds: Long?) {
    if (seconds != null) {
        // Seconds are turned into milliseconds before formatting, so 90 becomes 90000. A null
        // duration draws nothing.
        val durationFormated = PriceFormatter.formatMinutesSeconds(seconds * 1000)

        Text(
            text = durationFormated,
            modifier = modifier
                .background(color = Color.Black, shape = RoundedCornerShape(5))
                .padding(start = 10.dp, top = 3.dp, end = 10.dp, bottom = 3.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            letterSpacing = 0.1.sp,
        )
    }
}

@Composable
fun ArticleFeed(modifier: Modifier = Modifier, feed: MagazineFeed?) {

    // Only the exact string "COMPACT" selects the compact layout. Null or any other value uses the
    // default one.
    val layout = if (feed?.layout != null && feed.layout == "COMPACT")  "Compact" else "Default"

    // This passes the locale's display name in the device's default language, such as "Portuguese
    // (Brazil)" on an English device, rather than a language tag.
    val localeName = Locale("pt", "BR").displayName

    Column(modifier = modifier) {
        val definedURL =
            if (feed?.imageUrl == null
            ) {
                null
            } else  {
                feed.imageUrl
            }
        Log.i("JETPACK>>", "ArticleFeed: ${definedURL} \n editorial: ${feed?.editorial?.imageUrl}" )

        // The image area is 170dp tall in compact layout and 158dp otherwise. It keeps that height
        // even when there is no image.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(if (layout == "Compact")   170.dp else  158.dp)) {

            // The placeholder drawable is shown while the remote image loads.
            definedURL?.let {
                Image(
                    painter = rememberAsyncImagePainter(it, painterResource(R.drawable.placeholder_image_editorial)),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .fillMaxSize(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop
                )

            }

            // The editorial badge is drawn unscaled over the top-left of the image, with its name
            // as the accessibility description.
            feed?.editorial?.let {
                Image(painter = rememberAsyncImagePainter(it.imageUrl, painterResource(R.drawable.bullet_loading)), modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 10.dp, top = 10.dp), contentDescription = it.name ?: "", contentScale = ContentScale.None

                )
            }


            // The video icon sits in the top-right corner.
            if (feed?.isVideo() == true) {
                Image(painter = painterResource(R.drawable.video_icon), contentDescription = null,  modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 10.dp, end = 10.dp)
                    .align(Alignment.TopEnd), contentScale = ContentScale.None)

            }
            // The duration chip sits in the bottom-right corner. It appears whenever a duration
            // exists, independent of isVideo.
            feed?.videoDurationInSeconds?.let {
                TimeChip(Modifier
                    .padding(end = 10.dp, bottom = 10.dp)
                    .align(Alignment.BottomEnd),  it.toLong())
            }
        }

        // Only the first category is shown.
        val category = feed?.categories?.firstOrNull()
        val title = feed?.title
        val date =  feed?.date


        category?.name?.let { catName ->
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = catName,
                modifier = Modifier,
                color = AppColors.paletteColorUpperV0,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                letterSpacing = 0.3.sp,
            )
            // The gap under the category is 3dp in compact layout and 5dp otherwise.
            Spacer(modifier = Modifier.height(if (layout == "Compact") 3.dp else 5.dp))
        }
        // In compact layout the date goes between the category and the title.
        if (layout == "Compact") {
            when (date) {
                null -> {}
                else -> {
                    // If formatting throws, the date becomes null and the compact layout shows no
                    // date text at all.
                    var date2 = try {
                        AppUtils.formatDate(date, "dd MMM yyyy, HH'h'mm", localeName)
                    } catch (e: Exception) {
                        null
                    }
                    when (date2) {
                        null -> {

                        }
                        is String -> {
                            Text(text = date2 ?: "", color = AppTheme.colors.dateText, fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,textAlign = TextAlign.Start, letterSpacing = 0.3.sp)
                        }

                    }
                    Spacer(modifier = Modifier.width(3.dp))
                }
            }
        }

        // The title is rendered as HTML at 16sp in compact layout and 21sp otherwise. The
        // fontStyle value also differs between the two layouts.
        title?.let { htmlTitle ->
            HtmlText(modifier = Modifier.fillMaxWidth(), text = htmlTitle, textAlign = TextAlign.Start, fontSize = if (layout == "Compact") 16.sp else 21.sp, fontStyle = if (layout != "Compact") 1 else 0, color = AppTheme.colors.titleText)
        }
        // In the default layout the date goes below the title, in a row ending with a tinted
        // arrow.
        if (layout != "Compact") {
            when (date) {
                null -> {}
                else -> {
                    // Here a formatting failure gives empty text, but the row and arrow are still
                    // drawn. The compact branch instead drops the date entirely.
                    var date2 = try {
                        AppUtils.formatDate(date, "dd MMM yyyy, HH'h'mm", localeName)
                    } catch (e: Exception) {
                        null
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                    Row (verticalAlignment =  Alignment.Top){
                        Text(
                            text = date2 ?: "",
                            modifier = Modifier,
                            color = AppTheme.colors.dateText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Start,
                            letterSpacing = 0.3.sp
                        )
                        // The weighted spacer takes the free width and pushes the arrow to the
                        // row's end.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(painter = painterResource(id = R.drawable.ic_arrow_route), contentDescription = null, modifier = Modifier.wrapContentSize(), alignment = Alignment.Center, contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint( AppColors.paletteColorUpperV0, BlendMode.SrcIn ))
                    }
                }
            }
        }



    }

}

/**
 * The preview shows an empty dark-mode Scaffold inset by the navigation bars. Its content lambda
 * ignores the padding it receives, which is the lint warning suppressed here.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Preview(
    name = "Dark Mode",
    showBackground = true,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
fun MagazineHomePreview() {
    val systemBarsPadding = WindowInsets.navigationBars

    Scaffold(
        contentWindowInsets = systemBarsPadding,
        topBar = {},
        backgroundColor = AppTheme.colors.background
    ) { paddingValues ->

    }

}
