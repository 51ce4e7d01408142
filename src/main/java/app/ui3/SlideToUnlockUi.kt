package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.gestures.Orientation
import app.theme.AppTheme
import app.theme.paletteColorUpperV0
import br.com.jalravo.bhz.R

/**
 * Parts of the slide-to-confirm control: the track the thumb slides on, the thumb, the hint text
 * under it and the confirm button of the confirm variants.
 */
@OptIn(ExperimentalMaterialApi::class)
object SlideToUnlockUi {

    /**
     * The hint text; it fades out as the thumb moves away from the start ([swipeProgress] is the
     * thumb's offset in pixels), and is gone once the thumb has travelled two thumb widths.
     */
    @Composable
    fun Hint(label: String, swipeProgress: Float, modifier: Modifier = Modifier) {
        val fadeDistance = with(LocalDensity.current) { (SlideDimens.ThumbSize * 2).toPx() }
        val alpha = (1f - swipeProgress / fadeDistance).coerceIn(0f, 1f)
        Text(
            text = label,
            modifier = modifier.alpha(alpha),
            color = AppTheme.colors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    /**
     * The round thumb: an arrow while idle, a progress ring while [reverseDirection] holds it at
     * the end (the action is running). [isActive] swaps its colours.
     */
    @Composable
    fun Thumb(
        modifier: Modifier = Modifier,
        swipeableState: SwipeableState<SwipeAnchor>? = null,
        color: Color = paletteColorUpperV0,
        backgroundColor: Color = Color.White,
        reverseDirection: Boolean,
        isActive: Boolean,
    ) {
        val fill = if (isActive) backgroundColor else color
        val content = if (isActive) color else backgroundColor
        Box(
            modifier = modifier
                .padding(SlideDimens.ThumbPadding)
                .size(SlideDimens.ThumbSize)
                .clip(CircleShape)
                .background(fill),
            contentAlignment = Alignment.Center,
        ) {
            if (reverseDirection) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = content,
                    strokeWidth = 2.dp,
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_page_right),
                    contentDescription = null,
                    tint = content,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }

    /**
     * The pill-shaped track. The thumb content is laid over it and dragged between the start and
     * the end anchor when [dragEnabled]; the track behind the thumb fills with the thumb's travel.
     */
    @Composable
    fun Track(
        modifier: Modifier = Modifier,
        swipeableState: SwipeableState<SwipeAnchor>,
        swipeProgress: Float,
        dragEnabled: Boolean,
        backgroundColor: Color = AppTheme.colors.stateF,
        thumb: @Composable BoxScope.() -> Unit,
    ) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .height(SlideDimens.TrackHeight)
                .clip(RoundedCornerShape(percent = 50))
                .background(backgroundColor),
        ) {
            val density = LocalDensity.current
            val thumbTravel = with(density) { (maxWidth - SlideDimens.TrackHeight).toPx() }.coerceAtLeast(0f)
            val anchors = mapOf(0f to SwipeAnchor.Start, thumbTravel to SwipeAnchor.End)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        thresholds = { _, _ -> FractionalThreshold(0.8f) },
                        orientation = Orientation.Horizontal,
                        enabled = dragEnabled,
                    ),
            ) {
                // The filled part follows the thumb, from the start to the thumb's far edge.
                val filled = with(density) { swipeProgress.coerceAtMost(thumbTravel).toDp() }
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(filled + SlideDimens.TrackHeight)
                        .clip(RoundedCornerShape(percent = 50))
                        .background(AppTheme.colors.stateT.copy(alpha = if (swipeProgress > 0f) 0.3f else 0f)),
                )
                thumb()
            }
        }
    }

    /**
     * The confirm button of the confirm variants, at the track's end; it shows once the slide is
     * completed.
     */
    @Composable
    fun Button(
        onClick: (() -> Unit)?,
        text: String,
        color: Color,
        backgroundColor: Color,
        isCompleted: Boolean,
    ) {
        if (!isCompleted) return
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.CenterEnd) {
            Box(
                modifier = Modifier
                    .padding(SlideDimens.ThumbPadding)
                    .height(SlideDimens.ThumbSize)
                    .clip(RoundedCornerShape(percent = 50))
                    .background(color)
                    .clickable(enabled = onClick != null) { onClick?.invoke() }
                    .padding(horizontal = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    color = backgroundColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                )
            }
        }
    }
}
