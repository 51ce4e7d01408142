package app.tag.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import preview.TollTagDashboardPreviewProvider

import br.com.dormerix.zonaazul.model.Faq
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.jalravo.bhz.R

import modifiers.clickable
import app.theme.AppTheme
import components.RoundButton

@Composable
fun TagFaqItem(data: Faq, questionColor: Color = AppTheme.colors.primaryText(), answerColor: Color = AppTheme.colors.secondaryText()) {
    // rememberSaveable keeps the open or closed state across configuration changes and when the
    // row scrolls out of a lazy list and back.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Transitions are remembered so the same instances are reused on every recomposition.
    // Expanding and shrinking anchor at the top, so the answer grows downward from the question.
    val enterTransition = remember {
        expandVertically(animationSpec = tween(animationDuration), expandFrom = Alignment.Top)
            .plus(fadeIn(animationSpec = tween(animationDuration)))
    }
    val exitTransition = remember {
        shrinkVertically(animationSpec = tween(animationDuration), shrinkTowards = Alignment.Top)
            .plus(fadeOut(animationSpec = tween(animationDuration)))
    }

    Column {
        Row(
            modifier = Modifier
                .clickable { expanded = !expanded }
                .padding(vertical = 16.dp, horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.question,
                color = questionColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 20.sp,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp),
            )
            Image(
                painter = painterResource(R.drawable.search_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .width(15.dp)
                    .rotate(if (expanded) 180f else 0f),
                alignment = Alignment.BottomEnd,
                contentScale = ContentScale.FillWidth
            )
        }
        AnimatedVisibility(
            visible = expanded,
            enter = enterTransition,
            exit = exitTransition
        ) {
            Text(
                text = data.answer,
                color = answerColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 20.dp),
            )
        }
    }
}

/**
 * Shared by expand, shrink and both fades, so the height and alpha changes finish together after
 * 300 ms.
 */
private const val animationDuration: Int = 300

@Composable
fun TagMissingScreen(
    dashboard: ZalreLorDashboard?,
    onClickTagRequest: ((String) -> Unit)? = null
) {

    // Holds the measured size of the bottom button column in pixels. It starts at zero, so the
    // trailing spacer has no height until the first layout pass reports a size.
    var buttonSizeState by remember { mutableStateOf(IntSize.Zero) }

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(color = Color(0xFF00278C))
            .background(
                brush = Brush.radialGradient(
                    colors = listOf(Color(0xFF09B6F3), Color(0x09B6F3)),
                    center = Offset(900f, 200f),
                    radius = 1000f
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {

        LazyColumn {
            // The first item reserves the status bar height, because the gradient box draws behind
            // the system bar.
            item { Spacer(modifier = Modifier.statusBarsPadding()) }
            item { ZalreLorDashboardHeaderItem(dashboard) }
            // Image, subtitle and requested card appear only for the Missing state. Any other or
            // null dashboard shows just the header and the trailing spacer.
            if (dashboard is ZalreLorDashboard.Missing) {
                ZalreLorDashboardImageItem()

                // A manual request replaces the subtitle with the requested card, so only one of
                // the two is ever shown.
                if (dashboard.manualTagRequested) {
                    tagRequestedCard(contentPadding = PaddingValues(20.dp))
                } else {
                    // Blank or null subtitles add no list item at all, which avoids an empty
                    // padded row.
                    if (!dashboard.subtitle.isNullOrBlank()) {
                        item {
                            Text(
                                modifier = Modifier.Companion
                                    .fillMaxWidth()
                                    .padding(horizontal = 40.dp, vertical = 20.dp),
                                text = dashboard.subtitle.orEmpty(),
                                style = TextStyle(
                                    fontWeight = FontWeight.SemiBold,
                                    fontSize = 14.sp,
                                    lineHeight = 21.sp,
                                    textAlign = TextAlign.Center,
                                    letterSpacing = 0.25.sp
                                ),
                                color = Color.White,
                            )
                        }
                    }
                }
            }
            // Keeps the last items visible above the buttons drawn over the list
            item {
                // onSizeChanged reports pixels, so the height is converted to dp with the current
                // density. For example, 300 px at density 2.0 gives a 150.dp spacer.
                Spacer(modifier = Modifier.height(with(LocalDensity.current) { buttonSizeState.height.toDp() }))
            }
        }

        // This column is drawn over the list rather than below it, so the list scrolls under the
        // 80% opaque background.
        Column(
            modifier = Modifier.Companion
                .background(
                    color = Color(0xFF00278C).copy(alpha = 0.8f),
                    shape = RoundedCornerShape(topStart = 100.dp, topEnd = 100.dp)
                )
                .align(Alignment.BottomCenter)
                .onSizeChanged { newSize ->
                    buttonSizeState = newSize
                },
        ) {

            RoundButton(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 15.dp),
                isLoading = true,
                type = "BRAND",
                label = "Solicitar tag",
                size = "EXTRA_LARGE",
                onClick = { onClickTagRequest?.invoke("TagOnline") },
            )

            TextButton(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(
                        bottom = Dp(
                            10f + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value
                        )
                    ),
                onClick = { onClickTagRequest?.invoke("TagOptions") },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = Color.White,
                    disabledBackgroundColor = Color.Transparent,
                    disabledContentColor = AppTheme.colors.secondaryText()
                )
            ) {
                Text(
                    modifier = Modifier.Companion.padding(vertical = 5.dp),
                    text = "Solicitar por outras opções",
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 12.sp,
                        textDecoration = TextDecoration.Underline
                    )
                )
            }
        }
    }
}

/**
 * Adds a single centered item whose image takes a fifth of the list width.
 */
private fun LazyListScope.ZalreLorDashboardImageItem() {
    item {
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.toll_tag_dashboard_no_credit),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.Companion.fillMaxWidth(0.2f)
            )
        }
    }
}

/**
 * Adds the requested-state message and the release button as one list item. The padding passed in
 * is applied around the whole group.
 */
private fun LazyListScope.tagRequestedCard(contentPadding: PaddingValues) {
    item {
        // spacedBy puts 20dp only between the message and the inner column, with no gap at the
        // edges.
        Column(
            modifier = Modifier.Companion.padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Text(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                text = "Você já solicitou uma TAG manualmente, e estamos aguardando a validação do pagamento.",
                style = TextStyle(
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.25.sp
                ),
                color = AppTheme.colors.primaryText(),
            )

            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                Text(
                    text = "Caso não utilize mais esta tag:",
                    style = TextStyle(
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 11.sp,
                        lineHeight = 21.sp,
                        textAlign = TextAlign.Center,
                        letterSpacing = 0.25.sp
                    ),
                    color = AppTheme.colors.primaryText(),
                )

                RoundButton(
                    modifier = Modifier.Companion
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .fillMaxWidth()
                        .padding(8.dp),
                    label = "Liberar TAG",
                )
            }
        }
    }
}

/**
 * Renders one screen for each dashboard value the provider supplies.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun TagMissingPrev(@PreviewParameter(TollTagDashboardPreviewProvider::class) zalreLorDashboard: ZalreLorDashboard) {
    TagMissingScreen(zalreLorDashboard)
}
