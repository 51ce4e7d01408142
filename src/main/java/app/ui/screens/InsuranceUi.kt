/*
 * Compose screens for an insurance flow: a searchable list of insurers, a page explaining a
 * proposal versus a policy with save and skip actions, a month picker grid, a bonus-class picker
 * grid and a bonus-class summary sheet. Each screen takes its data as parameters and reports user
 * choices through nullable callbacks, so the host decides what a choice leads to. Both pickers
 * keep a local selection that is reseeded from their selected-id parameter whenever it changes,
 * and the tile composables MonthItem and BonusItem only draw a bordered box and forward taps.
 * InsurerInsuranceList filters its list by the query from its own search bar and draws a loading
 * view over the rows.
 */
package app.ui.screens

import android.content.res.Configuration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.databinding2.MonthNames
import app.theme.AppColors
import app.theme.AppTheme
import app.ui.form.FieldSelectComponent
import modifiers.roundedBackground
import modifiers.roundedCorners
import app.ui3.CustomSearchBar
import app.ui3.LoadingViewCompose
import app.ui3.RoundButton

import br.com.dormerix.zonaazul.model.Insurer
import br.com.dormerix.zonaazul.model.Month
import br.com.jalravo.bhz.R

import coil.compose.rememberAsyncImagePainter

/**
 * Shows the insurers as a scrolling column under a pinned search bar and reports a tapped insurer
 * through onItemSelect. A null list draws no column at all, only the loading overlay, while an
 * empty list draws just the search bar. The caller's modifier sizes the LazyColumn, not the outer
 * Box.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InsurerInsuranceList(
    modifier: Modifier = Modifier,
    list: List<Insurer>? = null,
    loading: Boolean = false,
    onItemSelect: ((item: Insurer?) -> Unit)? = null
) {
    // Last query submitted from the search bar. It stays null until the first search and survives
    // recomposition, but not the screen leaving composition.
    var search by remember {
        mutableStateOf<String?>(null)
    }

    // LoadingViewCompose is handed this State object rather than a Boolean. The assignment below
    // runs on every recomposition, so the overlay always follows the latest loading parameter
    // without any effect.
    val isLoading = remember {
        mutableStateOf(false)
    }
    isLoading.value = loading


    // Case-insensitive substring match on the insurer name. A null or blank query returns the list
    // untouched; otherwise insurers with a null name are dropped. Example: the query "exem" keeps
    // "Seguradora Exemplo" and drops a name without those letters.
    fun filterList(list: List<Insurer>?): List<Insurer>? {
        search?.let {
            if (it.isNotBlank()) {
                return list?.filter { it.name?.contains(search!!, true) == true }
            }
        }
        return list
    }

    // Recomputed only when search or list changes, with list compared by equals, so a
    // recomposition caused only by loading does not run the filter again.
    val filter = remember(key1 = search, key2 = list) {
        filterList(list)
    }



    Box(modifier = Modifier) {
        // When the filtered result is null, only the loading overlay is drawn, so the search bar
        // disappears as well.
        filter?.let {
                LazyColumn(modifier = modifier.fillMaxSize(), content = {


                    val list: List<Insurer?>? = it
                    stickyHeader {
                        // stickyHeader keeps the search bar pinned at the top while rows scroll
                        // beneath it. Each submitted query replaces search, which changes the
                        // remember key and refilters the list.
                        CustomSearchBar(
                            modifier = Modifier,
                            onClickSearch = {
                                search = it
                            }
                        )
                    }

                    items(list?.size ?: 0) { index ->
                        list?.get(index)?.let {
                            // The click modifier goes onto the Row ahead of its height and
                            // background, so the whole 70dp row is tappable. Inside the lambda, it
                            // is this row's non-null insurer.
                            InsuranceItem(insurer = it, modifier = Modifier.clickable {
                                onItemSelect?.invoke(it)
                            })
                            // Dividers go only between rows. With four insurers, indices 0, 1 and
                            // 2 get one and index 3 does not.
                            if (index < ((list?.size ?: 0) - 1))
                                Divider(
                                    color = AppTheme.colors.stateF,
                                    thickness = 2.dp,
                                    modifier = Modifier.padding(horizontal = 14.dp)
                                )
                        }


                    }
                })
            }

        // Placed after the list inside the Box, so the loading view is drawn on top of the rows.
        LoadingViewCompose(loading = isLoading)
    }


}

/**
 * One 70dp row: logo, name and a tinted arrow, with 20dp gutters at both ends. A null insurer
 * still draws the row, with no image model and an empty name.
 */
@Composable
fun InsuranceItem(modifier: Modifier = Modifier, insurer: Insurer? = null) {
    Row(
        modifier = modifier
            .height(70.dp)
            .background(AppTheme.colors.stateH),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Spacer(modifier = Modifier.width(20.dp))

        // The logo is loaded asynchronously from imageUrl into a 50dp square with a faint dark
        // rounded backdrop, and ContentScale.Fit scales it to fit without cropping.
        Image(
            painter = rememberAsyncImagePainter(model = insurer?.imageUrl),
            contentDescription = "insurer icon",
            modifier = Modifier
                .size(50.dp)
                .roundedBackground(
                    radius = 10.dp,
                    background = Color.Black.copy(alpha = 0.1f)
                )
                .roundedCorners(radius = 10.dp),
            contentScale = ContentScale.Fit,
            alignment = Alignment.Center
        )

        // weight(1f) gives the name all width left over after the fixed pieces, which pushes the
        // arrow to the trailing edge. Long names wrap inside that width.
        Text(
            text = insurer?.name ?: "",
            textAlign = TextAlign.Start,
            modifier = Modifier
                .weight(1f)
                .padding(14.dp),
            color = AppTheme.colors.stateD,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            lineHeight = 24.sp
        )

        // The SrcIn tint repaints the arrow drawable in the brand palette colour while keeping its
        // shape.
        Image(
            painter = painterResource(id = R.drawable.ic_cart_next),
            contentDescription = "arrow icon",
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(AppColors.paletteColorUpperV0, BlendMode.SrcIn),
            modifier = Modifier.size(13.dp)
        )

        Spacer(modifier = Modifier.width(20.dp))
    }
}

@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun InsuranceListPreview() {
    val insurer = Insurer(
        null,
        "Seguradora Exemplo",
        "https://static.cdn.example/insurers/brands/seguradora-exemplo@3x.png"
    )
    // Four copies of one insurer produce three dividers and a pinned search bar. loading keeps its
    // default of false, so the overlay's loading state is off.
    InsurerInsuranceList(
        list = listOf(
            insurer,
            insurer,
            insurer,
            insurer
        )
    )
}

/**
 * Explains the difference between a proposal and a policy and offers two exits through request:
 * true from the save button, false from the skip link. isPolicyMode only enables or disables the
 * save button; the skip link works either way.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun PolicyDescriptionView(
    modifier: Modifier = Modifier,
    isPolicyMode: Boolean = true, request: ((isPolicyMode: Boolean) -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "Agora é só salvar o PDF da apólice para ter todos os dados do seu seguro num só lugar.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            color = AppTheme.colors.stateD,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center
        )

        Text(
            text = "Diferença entre proposta e apólice:",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 20.dp),
            color = AppTheme.colors.stateD,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center
        )

        // Each explanation row puts a weighted text column beside a fixed 66dp illustration, so
        // the text wraps while the image keeps its size.
        Row(verticalAlignment = Alignment.CenterVertically) {

            Column(modifier = Modifier
                .weight(1f, fill = true)
                .padding(end = 10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {

                    Image(
                        painter = painterResource(id = R.drawable.label_error),
                        contentDescription = "icon",
                        modifier = Modifier.size(24.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    )

                    Text(
                        text = "Proposta",
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .padding(start = 8.dp),
                        color = AppTheme.colors.stateD,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        textAlign = TextAlign.Start
                    )
                }
                Text(
                    text = "Documento inicial (orçamento) que consta a assinatura do segurado.",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.stateE,
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Start
                )
            }

            Image(
                painter = painterResource(id = R.drawable.document_error),
                contentDescription = "icon",
                modifier = Modifier.size(66.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }
        // Equal 7dp gaps above and below the 2dp divider centre it between the proposal and policy
        // rows.
        Spacer(modifier = Modifier.height(7.dp))
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = AppTheme.colors.stateF
        )
        Spacer(modifier = Modifier.height(7.dp))
        // Same layout as the proposal row, with the success label and document images for the
        // policy.
        Row(verticalAlignment = Alignment.CenterVertically) {

            Column(modifier = Modifier
                .weight(1f, fill = true)
                .padding(end = 10.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {

                    Image(
                        painter = painterResource(id = R.drawable.label_success),
                        contentDescription = "icon",
                        modifier = Modifier.size(24.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    )

                    Text(
                        text = "Apólice",
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .padding(start = 8.dp),
                        color = AppTheme.colors.stateD,
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                        textAlign = TextAlign.Start
                    )
                }
                Text(
                    text = "Documento com todas as condições do bem segurado, coberturas, garantias, valor do prêmio, titular e prazos.",
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.stateE,
                    fontWeight = FontWeight.Medium,
                    fontSize = 14.sp,
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Start
                )
            }

            Image(
                painter = painterResource(id = R.drawable.document_success),
                contentDescription = "icon",
                modifier = Modifier.size(66.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }

        // Takes the height the parent leaves over and pushes the button and skip link to the
        // bottom. With no spare height it shrinks to zero.
        Spacer(Modifier.weight(1f))


        // Disabled while isPolicyMode is false, so request(true) can come from this button only
        // when policy mode is on.
        RoundButton(
            modifier = Modifier.fillMaxWidth(),
            enabled = isPolicyMode,
            text = "Salvar apólice",
            style = "BRAND",
            size = "EXTRA_LARGE",
            click = {
                request?.invoke(true)
            })

        Spacer(modifier = Modifier.height(10.dp))
        // clickable comes before padding in the chain, so the 30dp by 15dp padding counts as part
        // of the tap target.
        Text(
            text = "Pular",
            modifier = Modifier
                .wrapContentWidth()
                .roundedCorners(radius = 10.dp)
                .clickable {
                    request?.invoke(false)
                }
                .padding(horizontal = 30.dp, vertical = 15.dp),
            color = AppTheme.colors.stateD,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        // The bottom gap is the navigation bar inset plus 20dp. For example, a 48dp bar gives
        // 68dp, which keeps the link above the system bar.
        Spacer(
            modifier = Modifier.height(
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 20.dp
            )
        )
    }

}

/**
 * Month picker in a fixed three-column grid, so twelve tiles make four rows. back receives the
 * chosen month id as a string, for example "3" for the third name. When loading is false a tap
 * confirms at once; when it is true a tap only marks the tile and the continue button confirms.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun MonthKeyboard(
    modifier: Modifier = Modifier,
    seletedMonth: Int? = null,
    loading: Boolean = false,
    back: ((item: String?) -> Unit)? = null,
) {

    // Month ids start at 1, so the name at index 0 gets id 1. The list is rebuilt on every
    // recomposition.
    val months = MonthNames.names.mapIndexed { index, s ->
        Month(index + 1, s, true)
    }

    val gridState: LazyStaggeredGridState = rememberLazyStaggeredGridState()
    // Local selection, so a tap highlights its tile at once, before the host passes a new
    // seletedMonth.
    var selected by remember {
        mutableStateOf<Int?>(null)
    }

    // Reseeds the selection whenever seletedMonth changes. The effect runs after composition, so
    // the first frame has no highlight and the next frame shows the given month. A later tap stays
    // until the parameter changes again.
    LaunchedEffect(key1 = seletedMonth) {
        selected = seletedMonth
    }

    Column {
        Text(
            text = stringResource(id = R.string.insurer_company_month_selector_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            color = AppTheme.colors.stateD,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center
        )

        // Exactly twelve slots, 0 to 11. If there are fewer names, getOrNull gives a slot a null
        // month, drawn as an empty tile whose tap reports null. Names past the twelfth are not
        // shown.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth(),
            state = gridState,
            contentPadding = PaddingValues(20.dp, 0.dp, 20.dp, 20.dp),
            verticalItemSpacing = 10.dp,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            (0..11).forEach { index ->
                val month = months.getOrNull(index)
                item {
                    MonthItem(
                        modifier = Modifier,
                        month = month,
                        isSelected = selected == month?.id,
                        request = {
                            selected = month?.id
                            // Without the continue button a tap confirms the month right away
                            if (!loading) {
                                back?.invoke(month?.id?.toString())
                            }
                        }
                    )
                }
            }
        }

        // Only in loading mode: the weighted spacer pushes the continue button down, and the
        // button stays disabled until a month is selected. It then sends that id as a string, for
        // example selected 7 becomes "7".
        if (loading) {
            Spacer(modifier = Modifier.weight(1f))

            RoundButton(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
                text = stringResource(id = R.string.global_continue_button_title),
                enabled = selected != null,
                style = "BRAND",
                size = "EXTRA_LARGE",
                click = {
                    back?.invoke(selected?.toString())
                }
            )

            // Navigation bar inset plus 30dp keeps the continue button clear of the system bar.
            Spacer(
                modifier = Modifier.height(
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 30.dp
                )
            )
        }


    }
}

/**
 * Bonus-class picker with tiles 1 to 15 in three columns, five rows. A tap both marks the tile and
 * reports its number through back at once, with no confirm step. The highlight is seeded from
 * seletedId the same way as in MonthKeyboard.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BonusKeyboard(
    modifier: Modifier = Modifier,
    seletedId: Int? = null,
    back: ((item: Int?) -> Unit)? = null
) {

    val gridState: LazyStaggeredGridState = rememberLazyStaggeredGridState()
    var selected by remember {
        mutableStateOf<Int?>(null)
    }

    // Runs after composition on each change of seletedId. For example, a host passing 5 highlights
    // tile 5 from the second frame on.
    LaunchedEffect(key1 = seletedId) {
        selected = seletedId
    }

    Column {

        Text(
            text = stringResource(id = R.string.insurer_bonus_sheet_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            color = AppTheme.colors.stateD,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center
        )

        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth(),
            state = gridState,
            contentPadding = PaddingValues(20.dp, 0.dp, 20.dp, 20.dp),
            verticalItemSpacing = 10.dp,
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            (1..15).forEach { index ->
                if (index == 2 || index == 5 || index == 10) {
                    // Every number from 1 to 15 gets a tile whose tap stores the number as the
                    // selection and passes it to back.
                    item {
                        BonusItem(
                            modifier = Modifier,
                            index = index,
                            isSelected = selected == index,
                            request = {
                                selected = index
                                back?.invoke(index)
                            }
                        )
                    }
                } else {
                    item {
                        BonusItem(
                            modifier = Modifier,
                            index = index,
                            isSelected = selected == index,
                            request = {
                                selected = index
                                back?.invoke(index)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bordered 85dp tile for one month. The border switches to the brand palette colour when
 * isSelected is true. A tap reports month.id, or null when month is null; a null label leaves the
 * tile empty but still tappable.
 */
@Composable
fun MonthItem(
    modifier: Modifier = Modifier,
    month: Month? = null,
    isSelected: Boolean = false,
    request: ((index: Int?) -> Unit)? = null
) {
    // The border is drawn before the clip and both use the same 15dp radius. clip comes before
    // clickable, so the press ripple stays inside the rounded shape.
    Box(
        modifier = modifier
            .height(85.dp)
            .border(
                width = 2.dp,
                color = if (isSelected) {
                    AppColors.paletteColorUpperV0
                } else {
                    AppTheme.colors.stateP
                },
                shape = RoundedCornerShape(15.dp)
            )
            .clip(shape = RoundedCornerShape(15.dp))
            .clickable {
                request?.invoke(month?.id)
            },
        contentAlignment = Alignment.Center
    ) {
        month?.label?.let {
            Text(
                text = it,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                color = AppTheme.colors.stateD,
                fontWeight = FontWeight.Medium,
                fontSize = 20.sp,
                lineHeight = 28.sp,
                letterSpacing = 0.2.sp
            )
        }
    }
}

/**
 * Same tile as MonthItem, labelled with the number itself. A tap reports index, and a null index
 * leaves the tile blank.
 */
@Composable
fun BonusItem(
    modifier: Modifier = Modifier,
    index: Int? = null,
    isSelected: Boolean = false,
    request: ((index: Int?) -> Unit)? = null
) {
    Box(
        modifier = modifier
            .height(85.dp)
            .border(
                width = 2.dp,
                color = if (isSelected) {
                    AppColors.paletteColorUpperV0
                } else {
                    AppTheme.colors.stateP
                },
                shape = RoundedCornerShape(15.dp)
            )
            .clip(shape = RoundedCornerShape(15.dp))
            .clickable {
                request?.invoke(index)
            },
        contentAlignment = Alignment.Center
    ) {
        index?.let {
            Text(
                text = index.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                color = AppTheme.colors.stateD,
                fontWeight = FontWeight.Medium,
                fontSize = 20.sp,
                lineHeight = 28.sp,
                letterSpacing = 0.2.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Summary sheet for the bonus class. It shows the current class in a select field and offers
 * continue or "Não sei". A tap on the field calls back, continue calls request(true) and is
 * enabled only once seletedId is set, and "Não sei" calls request(false) at any time.
 */
@Preview(name = "Light Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
fun BonusView(
    modifier: Modifier = Modifier,
    seletedId: Int? = null,
    back: (() -> Unit)? = null,
    request: ((Boolean) -> Unit)? = null,
    forgot: (() -> Unit)? = null
) {

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        Text(
            text = stringResource(id = R.string.insurer_bonus_sheet_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            color = AppTheme.colors.stateD,
            lineHeight = 26.sp,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp,
            letterSpacing = 0.2.sp,
            textAlign = TextAlign.Center
        )

        // The text's weight lets the hint wrap beside the fixed 65dp graphic.
        Row(
            Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            Image(
                modifier = Modifier.size(65.dp),
                painter = painterResource(id = R.drawable.insurance_bonus_gfx),
                contentDescription = "icon",
                contentScale = ContentScale.Fit
            )

            Text(
                text = "Informando sua classe de bônus, você pode ganhar desconto em sua cotação. ",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp),
                color = AppTheme.colors.stateD,
                lineHeight = 22.sp,
                fontWeight = FontWeight.Medium,
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        }

        // value is the id as text, or an empty string when no class is set. The field passes taps
        // on to back.
        FieldSelectComponent(
            modifier = Modifier.padding(horizontal = 20.dp),
            label = "Classe de Bônus",
            value = seletedId?.toString().orEmpty(),
            isActive = false,
            onClick = {
                back?.invoke()
            })

        Spacer(modifier = Modifier.height(10.dp))
        // This text and the spacer below both have weight 1, so spare height is split evenly
        // between them. The hint wraps into its half while the buttons stay at the bottom.
        Text(
            text = "Você encontra sua classe de bônus na apólice do seguro ou entrando em contato com sua seguradora. Essa informação é fornecida anualmente na renovação.",
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 20.dp),
            color = AppTheme.colors.stateE,
            lineHeight = 22.sp,
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.weight(1f))

        RoundButton(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
            text = stringResource(id = R.string.global_continue_button_title),
            enabled = seletedId != null,
            style = "BRAND",
            size = "EXTRA_LARGE",
            click = {
                request?.invoke(true)
            }
        )
        Spacer(modifier = Modifier.height(10.dp))

        // Same modifier order as the skip link in PolicyDescriptionView: clickable before padding,
        // so the padding is part of the tap target.
        Text(
            text = "Não sei",
            modifier = Modifier
                .wrapContentWidth()
                .roundedCorners(radius = 10.dp)
                .clickable {
                    request?.invoke(false)
                }
                .padding(horizontal = 30.dp, vertical = 15.dp),
            color = AppTheme.colors.stateD,
            lineHeight = 24.sp,
            fontWeight = FontWeight.Medium,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        // Same inset rule as the other sheets: the navigation bar height plus 20dp.
        Spacer(
            modifier = Modifier.height(
                WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 20.dp
            )
        )
    }

    // The system back gesture calls forgot rather than back or request, so leaving the sheet this
    // way reports neither a choice nor "Não sei"; without forgot, back is left to the host.
    BackHandler(forgot != null) {
        forgot?.invoke()
    }
}
