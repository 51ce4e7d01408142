package app.tag.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import app.ui3.CheckBulletText
import app.ui3.HtmlText
import app.ui3.TextMixedStyle
import br.com.jalravo.bhz.R

object TagScreens {
    @Composable
    internal fun TagMissingScreen(vm: TagViewModel, onBack: () -> Unit) {
        // The dashboard may be null before the first load. Every section that reads it is guarded
        // with ?.let, so missing data hides those pieces instead of failing.
        val dashboard by vm.dashboard.collectAsState()
        val listState = rememberLazyListState()
        // This holds a height in pixels that sizes the trailing spacer. It is remembered so the
        // value survives recomposition, and it starts at zero.
        val bottomSpaceHeight = remember { mutableStateOf(IntSize.Zero) }
        // This is keyed on the view model, so refresh runs once when the screen enters composition
        // and again only if a different view model is passed. Recomposition alone does not trigger
        // it.
        LaunchedEffect(vm) { vm.refresh() }
        AppPage(
            title = "Solicitar tag",
            subtitle = "Concierge Digital Veicular",
            onBack = onBack,
            footerText = "Contate-nos pelo canal\n4000-1234",
            footerSubText = "Estamos prontos para lhe ajudar e assegurar\num atendimento de primeira com a Via F\u00e1cil."
        ) {
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
                contentPadding = PaddingValues(top = 0.dp, bottom = 0.dp)
            ) {
                item {
                    // Content is aligned to the bottom end so the persona image overlaps the lower
                    // right of the blurred background. The two Images share that corner inside the
                    // Box.
                    Box(Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp), contentAlignment = Alignment.BottomEnd) {
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // The title is drawn only when the config provides one. A null title
                            // leaves just the background image in the header.
                            dashboard?.noTagConfig?.title?.let {
                                HtmlText(
                                    modifier = Modifier.padding(bottom = 16.dp),
                                    text = it,
                                    fontSize = 30.sp,
                                    lineHeight = 39.sp,
                                    color = Color.White
                                )
                            }
                            Image(
                                painterResource(R.drawable.tag_missing_background_blur),
                                modifier = Modifier.clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)).fillMaxWidth(),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                                alignment = Alignment.BottomEnd
                            )
                        }
                        Image(
                            painterResource(R.drawable.tag_missing_persona),
                            modifier = Modifier.width(163.dp),
                            contentDescription = null,
                            contentScale = ContentScale.Fit,
                            alignment = Alignment.BottomEnd
                        )
                    }
                }

                item {
                    // The rounded corners are only at the bottom, so this card continues the
                    // header image above, which has only its top corners rounded.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .background(
                                AppTheme.colors.stateH,
                                RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 20.dp, bottomEnd = 20.dp)
                            )
                            .padding(20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Garanta sua Tag a partir de:",
                            modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                            color = AppTheme.colors.stateD,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 20.sp
                        )
                        // This line is skipped when the highlight or its title is absent. The
                        // fixed caption above still shows.
                        dashboard?.noTagConfig?.highlight?.title?.let {
                            TextMixedStyle(
                                modifier = Modifier.padding(bottom = 8.dp),
                                text = it,
                                textAlign = TextAlign.Start,
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                                fontWeight = FontWeight.Bold,
                                highlightFontWeight = FontWeight.Bold,
                                color = AppTheme.colors.stateE
                            )
                        }
                        dashboard?.noTagConfig?.highlight?.items?.forEachIndexed { index, item ->
                            CheckBulletText(
                                item,
                                14.sp
                            )
                            // The divider goes only between bullets, never after the last one:
                            // with three items, dividers follow indexes 0 and 1. An empty or null
                            // list gives lastIndex -1, so no divider is drawn.
                            if (index < dashboard?.noTagConfig?.highlight?.items.orEmpty().lastIndex) {
                                Divider(color = AppColors.divider, thickness = 1.dp)
                            }
                        }
                    }
                }

                // The whole FAQ section, heading included, appears only when the faqs list is
                // non-null. An empty list still shows the heading with no entries.
                dashboard?.faqs?.let { faqs ->
                    item {
                        Text(
                            "Conhe\u00e7a mais sobre a tag",
                            modifier = Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp, bottom = 16.dp),
                            fontSize = 20.sp,
                            lineHeight = 30.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color.White
                        )
                        // All entries are placed inside a single lazy item, so they are composed
                        // together rather than one at a time as they scroll.
                        faqs.forEach {
                            TagFaqItem(
                                faq = it,
                                textColor = Color.White,
                                accentColor = Color(0xFF929292)
                            )
                        }
                    }
                }

                item {
                    // Leaves room below the list for the measured bottom space height.
                    val density = LocalDensity.current
                    // The stored size is in pixels, so it is converted with the current density.
                    // For example, 96 px at density 2 gives 48.dp, making the spacer 88.dp tall.
                    // While the size is still IntSize.Zero, only the fixed 40.dp remains.
                    val bottomSpaceDp = with(density) { bottomSpaceHeight.value.height.toDp() }
                    // The fixed 40.dp is always added to the measured height, so the last content
                    // keeps a gap even when nothing has been measured.
                    Spacer(
                        Modifier.then(
                            Modifier.size(
                                0.dp,
                                40.dp + bottomSpaceDp
                            )
                        )
                    )
                }
            }
        }
    }

}
