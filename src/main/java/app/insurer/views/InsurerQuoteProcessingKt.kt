/*
 * Compose screens that show how far an insurance quote has progressed. Each entry screen places a
 * header above a lazy list. The detailed screen adds a timeline, an optional contracting banner
 * and a back button overlaid at the bottom. The sectioned screen adds the vehicle model, a
 * timeline, an optional quote card and a list of section rows. Both build the timeline from the
 * processing data or from a fallback list of string resources, and they pick a selected index the
 * same way. QuoteTimelineStatus then lays the entries out in equal-width columns, and
 * QuoteTimelineStatusItem colours each entry's label, connectors and dot by comparing its own
 * index with that selected index.
 */
package app.insurer.views

import android.annotation.SuppressLint
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import coil.compose.rememberAsyncImagePainter
import app.ui3.HeaderDriverLicence
import app.ui3.VehicleItemsUI.HeaderVehicle
import app.ui3.RoundButton
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import br.com.dormerix.zonaazul.model.form.InsurerProcessing
import br.com.dormerix.zonaazul.model.form.InsurerTimeline
import br.com.jalravo.bhz.R

/**
 * Shows one quote's progress as a driver-licence header, a timeline and at most one contracting
 * banner, all in a scrolling column. A back button is drawn over the bottom of the screen. A null
 * processing still renders: the header gets a null licence, the timeline uses its fallback entries
 * and no banner is shown.
 */
@Composable
fun InsurerQuoteProcessingDetailed(processing: InsurerProcessing? = null, onBack: (() -> Unit)? = null) {
    // A Box is used so the RoundButton declared after the Column can be aligned to the bottom and
    // drawn on top of the list.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // The safe call passes null to the header when there is no processing object.
            HeaderDriverLicence(license = processing?.driverLicense)
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, end = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                content = d@{
                    // Keyed items keep their identity when the list recomposes.
                    item("Timeline") {
                        // The default selection is index 2 when the inspection is done and index 1
                        // otherwise. In the three-entry fallback, those indexes are the third and
                        // second entries.
                        val vehicleInspectionDone = processing?.vehicleInspectionDone == true
                        var selectedIndex = if (vehicleInspectionDone) 2 else 1
                        // If the server timeline is non-empty, it is used as is. Only null or
                        // empty falls through to the fallback.
                        val timeline: List<InsurerTimeline>? = if (processing?.timeline?.isNotEmpty() == true) {
                            // Scans the whole list, so the last checked entry wins. For example,
                            // entries at 0 and 2 checked gives selected 2. If no entry is checked,
                            // the default stays, even when it lies beyond the list's end. A
                            // two-entry list with the inspection done then keeps 2, and every
                            // entry draws as reached because each check is selected >= index.
                            processing.timeline?.forEachIndexed { index, insurerTimeline ->
                                if (insurerTimeline.checked) {
                                    selectedIndex = index
                                }
                            }
                            // The checked flags of the fallback entries are never scanned, so in
                            // the fallback they do not change selectedIndex.
                            processing.timeline
                        } else listOf(
                            InsurerTimeline(
                                label = stringResource(id = R.string.insurer_timeline_1),
                                checked = false
                            ),
                            InsurerTimeline(
                                label = stringResource(id = R.string.insurer_timeline_5),
                                checked = !vehicleInspectionDone
                            ),
                            InsurerTimeline(
                                label = stringResource(id = R.string.insurer_timeline_4),
                                checked = false
                            )
                        )
                        // Passes the resolved list and index. The callee treats every index up to
                        // and including selected as reached.
                        QuoteTimelineStatus(content = timeline, selected = selectedIndex)
                    }
                    // listOfNotNull turns the optional contracting details into a list of zero or
                    // one banner, so this block runs at most once.
                    this@d.items(listOfNotNull<Banner>(processing?.contractingDetails)) { banner ->
                        Spacer(modifier = Modifier.height(50.dp))
                        // Runs on every composition of this item, so the URL is logged again on
                        // each recomposition.
                        Log.i("IMAGE>>>", "InsurerQuoteProcessingDetailed: " + banner.imageUrl)
                        // The image is drawn only when a URL is present. Coil loads it
                        // asynchronously into a fixed 80 by 80 dp box, scaled to fit.
                        banner.imageUrl?.let {
                            rememberAsyncImagePainter(it).let { painter ->
                                Image(
                                    painter = painter,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(80.dp)
                                        .height(80.dp),
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }
                        // The title and the description are each optional. Each one brings its own
                        // 20 dp spacer, so a missing field leaves no gap.
                        banner.title?.let {
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                text = it,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 5.dp),
                                color = AppTheme.colors.stateD,
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                        // The description uses the secondary text colour and a smaller size than
                        // the title above it.
                        banner.description?.let {
                            Spacer(modifier = Modifier.height(20.dp))
                            Text(
                                text = it,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 5.dp),
                                color = AppTheme.colors.stateE,
                                fontWeight = FontWeight.Normal,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                        // The large trailing space lets the banner text scroll above the button
                        // that overlays the bottom of the Box.
                        Spacer(modifier = Modifier.height(120.dp))
                    }
                }
            )
        }
        // Aligned to BottomCenter of the outer Box, with 40 dp bottom padding. The click does
        // nothing when onBack is null.
        RoundButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 40.dp)
                .align(Alignment.BottomCenter),
            text = "Voltar para o início",
            style = "BRAND_STROKE",
            size = "LARGE",
            weight = FontWeight.Bold,
            shadow = 0.dp,
            click = { onBack?.invoke() }
        )

    }
}

/**
 * Preview in night mode that wraps an empty Scaffold in the app theme. Neither screen is composed
 * here. The lint suppression covers the Scaffold padding that the empty content ignores.
 */
@Preview(name = "Dark Mode", uiMode = UI_MODE_NIGHT_YES, showBackground = true)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun InsurerQuoteProcessingPreview() {
    AppTheme(content = {
        Scaffold(
            topBar = { },
            content = { }
        )
    }
    )
}

/**
 * Shows a quote's progress as a vehicle header, the model name, a four-step timeline, an optional
 * quote checkout card and the next-step rows. Taps on the card or a row are reported through the
 * two callbacks.
 */
@Composable
fun InsurerQuoteProcessingSectioned(
    processing: InsurerProcessing? = null,
    onQuoteClick: ((InsuranceQuote) -> Unit)? = null,
    onSectionClick: ((InsurerDetailSection) -> Unit)? = null
) {
    // With no data, the screen draws nothing at runtime. In preview or inspection mode it still
    // renders the header, the fallback timeline and the section title.
    if (processing == null) {
        if (!LocalInspectionMode.current) return
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header is fixed to non-editable on this screen.
        HeaderVehicle(modifier = Modifier, showEdit = false)
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp),
            content = b@{
                // The model row is added to the list only when vehicleModel is non-null, so there
                // is no empty placeholder.
                processing?.vehicleModel?.let { description ->
                    item("processing") {
                        Text(
                            text = description,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp, bottom = 15.dp),
                            color = AppTheme.colors.stateE,
                            fontWeight = FontWeight.Normal,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                        // A 1 dp tall spacer with a neutral background serves as the divider line.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(AppColors.neutral)
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
                // Same selection rule as the detailed screen, but the fallback has four entries.
                // When the inspection is done, index 2 is selected and the third entry is the
                // checked one. Otherwise index 1 is selected and the second entry is checked. The
                // fallback flags and the default index therefore agree.
                item("timeline") {
                    val vehicleInspectionDone = processing?.vehicleInspectionDone == true
                    var selectedIndex = if (vehicleInspectionDone) 2 else 1
                    // A non-empty server list overrides both the fallback and, through its checked
                    // flags, the default index.
                    val timeline: List<InsurerTimeline>? = if (processing?.timeline?.isNotEmpty() == true) {
                        processing.timeline?.forEachIndexed { index, insurerTimeline ->
                            if (insurerTimeline.checked) {
                                selectedIndex = index
                            }
                        }
                        processing.timeline
                    } else listOf(
                        InsurerTimeline(
                            label = stringResource(id = R.string.insurer_timeline_1),
                            checked = false
                        ),
                        InsurerTimeline(
                            label = stringResource(id = R.string.insurer_timeline_2),
                            checked = !vehicleInspectionDone
                        ),
                        InsurerTimeline(
                            label = stringResource(id = R.string.insurer_timeline_3),
                            checked = vehicleInspectionDone
                        ),
                        InsurerTimeline(
                            label = stringResource(id = R.string.insurer_timeline_4),
                            checked = false
                        )
                    )
                    // The space after the timeline separates it from the optional quote card.
                    QuoteTimelineStatus(content = timeline, selected = selectedIndex)
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // The card is added only when a quote exists. Its click passes that same quote to
                // onQuoteClick, if the callback is set.
                processing?.quote?.let { quote ->
                    item("quote") {
                        QuoteCheckoutCard(quote = quote, onClick = { onQuoteClick?.invoke(quote) })
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
                // The heading and divider are always shown, even when no section rows follow.
                item("sections") {
                    Text(
                        text = "Próximas Etapas",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 5.dp, bottom = 15.dp),
                        color = AppTheme.colors.stateE,
                        fontWeight = FontWeight.Normal,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(AppColors.neutral)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                }
                // Flattens every section's items into one list, with null items counting as empty.
                // For example, sections holding 2 and 3 items give 5 rows. A null processing or
                // null sections gives no rows.
                this@b.items(processing?.sections?.flatMap { it.items.orEmpty() } ?: listOf<InsurerDetailSection>()) { section ->
                    QuoteSectionItem(content = section, onClick = onSectionClick)
                }
            }
        )
    }
}

/**
 * A rounded card for one next-step row: a type icon, a title and subtitle, and a trailing arrow.
 * Because the click modifier comes after the padding, the 24 by 17 dp padding is outside the
 * tappable area. A null content draws empty texts and never calls onClick.
 */
@Composable
fun QuoteSectionItem(content: InsurerDetailSection?, onClick: ((InsurerDetailSection) -> Unit)? = null) {
    val cornerRadius = 10.dp
    val isHighlight = content?.highlighted == true
    // The 2 dp border is always drawn, so highlighted and plain cards keep the same size. Only its
    // colour changes.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.stateH,
                shape = RoundedCornerShape(cornerRadius)
            )
            .border(
                width = 2.dp,
                color = if (isHighlight) {
                    // A highlighted row gets an accent outline.
                    AppColors.accent
                } else {
                    // A plain row's border matches its background, so the outline is invisible.
                    AppTheme.colors.stateH
                },
                shape = RoundedCornerShape(cornerRadius)
            ),
        contentAlignment = Alignment.TopStart,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 17.dp, end = 24.dp, bottom = 17.dp)
                    .clickable { content?.let { onClick?.invoke(it) } },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Image(
                        painter = painterResource(
                            id = with(content?.type == "PDF") {
                                // Only the exact string "PDF" selects the PDF icon. Any other
                                // type, or a null content, shows the link icon.
                                if (this) R.drawable.icon_section_pdf
                                else R.drawable.icon_section_link
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .width(16.dp)
                            .height(20.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(AppTheme.colors.stateE, BlendMode.SrcIn)
                    )
                    Spacer(modifier = Modifier.width(18.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            Text(
                                text = content?.title ?: "",
                                modifier = Modifier.wrapContentSize(),
                                color = AppTheme.colors.stateD,
                                fontWeight = FontWeight.Normal,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Left
                            )
                            Text(
                                text = content?.subtitle ?: "",
                                modifier = Modifier.wrapContentSize(),
                                color = AppTheme.colors.stateE,
                                fontWeight = FontWeight.Normal,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Left
                            )
                        }
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_right_stroke_white),
                        contentDescription = "arrow",
                        modifier = Modifier
                            .wrapContentWidth()
                            .height(14.dp),
                        contentScale = ContentScale.None,
                        colorFilter = ColorFilter.tint(AppColors.accent, BlendMode.SrcIn)
                    )
                }
            )
        }
    )
}

/**
 * Draws the timeline as a single row in which every entry takes an equal weighted share of the
 * width. A null list renders an empty row.
 */
@Composable
fun QuoteTimelineStatus(
    content: List<InsurerTimeline>?,
    selected: Int
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = {
            content?.forEachIndexed { index, item ->
                val isLast = index >= content.size - 1
                // isLast is true only for the final index. That entry then gets no connector on
                // its right side.
                QuoteTimelineStatusItem(
                    content = item,
                    index = index,
                    selected = selected,
                    isLast =  isLast,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    )
}

/**
 * Draws one timeline entry: a label, then a 6 dp track holding a left connector, a dot and a right
 * connector. Entries at or before selected use the accent colours, and later entries use the
 * neutral colours.
 */
@Composable
fun QuoteTimelineStatusItem(
    modifier: Modifier = Modifier,
    content: InsurerTimeline?,
    index: Int,
    selected: Int,
    isLast: Boolean
) {
    // The modifier comes from the caller, and it carries the weight that makes all entries equally
    // wide.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Text(
                text = content?.label ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp),
                color = if (selected >= index) {
                    // The label shows as reached for every index up to and including selected.
                    AppTheme.colors.secondaryColor
                } else {
                    // Labels after the selected index use the tertiary colour.
                    AppTheme.colors.tertiaryColor
                },
                fontWeight = FontWeight.Normal,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {
                    if (index == 0) {
                        // The first entry gets an empty weighted spacer instead of a line. This
                        // keeps the dot centred with nothing drawn to its left.
                        Spacer(modifier = Modifier.weight(1f))
                    } else {
                        // The left connector uses selected >= index, so the line leading into the
                        // selected dot is highlighted.
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                                .height(2.dp)
                                .background(
                                    color = if (selected >= index) {
                                        // The accent colour marks a segment that has been reached.
                                        AppColors.accent
                                    } else {
                                        // Segments after the selected entry stay neutral.
                                        AppColors.neutral
                                    }
                                )
                        )
                    }
                    Canvas(
                        modifier = Modifier.size(6.dp),
                        onDraw = l@{
                            // The dot fills the 6 dp canvas, since its radius is half the smaller
                            // side, which is 3 dp.
                            drawCircle(
                                color = if (selected >= index) {
                                    AppColors.accent
                                } else {
                                    AppColors.neutral
                                },
                                radius = size.minDimension / 2
                            )
                            // Only the selected entry gets a neutral inner circle of 2 dp radius.
                            // That leaves a 1 dp accent ring around a hollow centre.
                            if (selected == index) {
                                drawCircle(
                                    color = AppColors.neutral,
                                    radius = 2.dp.toPx()
                                )
                            }
                        }
                    )
                    if (isLast) {
                        // The last entry mirrors the first, with empty space after the dot.
                        Spacer(modifier = Modifier.weight(1f))
                    } else {
                        // The right connector uses strict >, so the line leaving the selected dot
                        // stays neutral. With selected 1 of 4 entries: entry 0's right side is
                        // accent, entry 1's left side is accent and its right side is neutral, and
                        // entries 2 and 3 are neutral.
                        Spacer(
                            modifier = Modifier
                                .weight(1f)
                                .height(2.dp)
                                .background(
                                    color = if (selected > index) {
                                        AppColors.accent
                                    } else {
                                        AppColors.neutral
                                    }
                                )
                        )
                    }
                }
            )
        })
}
