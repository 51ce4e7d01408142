/*
 * Holds fixed composable lambdas for the booking dashboard: a centered header line, a video
 * tutorial card, an advantages list, a toolbar and a screen-content lambda. The three
 * LazyItemScope lambdas are item content for a lazy list, while toolBar and screenContent fit a
 * toolbar slot and a content slot that takes PaddingValues. Because they are object fields, each
 * lambda is created once and the same instance is handed out on every read.
 */
package booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import br.com.jalravo.bhz.R

import br.com.dormerix.zonaazul.utils.AppUtils
import app.ui3.ToolBar
import components.VideoListItem
import spacing.spacer
import app.theme.AppColors
import app.theme.AppTheme
import widgets.BulletText

object BookingDashboardSingletons {

    @JvmField
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.booking_dashboard_header),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
            color = AppTheme.colors.secondaryText,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Starts with a 20 dp gap, then a 170 dp card that fills the width minus 20 dp on each side,
     * with corners clipped at 20 dp and the video item centered in it.
     */
    @JvmField
    val videoTutorialItem: @Composable LazyItemScope.() -> Unit = {
        spacer(20.dp, Modifier)
        Box(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).height(170.dp)
                .clip(RoundedCornerShape(20.dp)).background(AppTheme.colors.cardBackground),
            contentAlignment = Alignment.Center,
        ) {
            // Thumbnail picked by the screen density suffix
            val thumbnailUrl = mapOf(
                "@1x" to "https://static.media.example/booking-tutorial/video-tutorial/ThumbUsarReserva%401x.png",
                "@2x" to "https://static.media.example/booking-tutorial/video-tutorial/ThumbUsarReserva%402x.png",
                "@3x" to "https://static.media.example/booking-tutorial/video-tutorial/ThumbUsarReserva%403x.png",
            )[AppUtils.getDensitySuffix()]
            // thumbnailUrl is null when the density suffix is not one of the three map keys, and
            // it is passed on as null in that case.
            VideoListItem(
                imageURL = thumbnailUrl,
                videoURL = "https://static.media.example/booking-tutorial/video-tutorial/Usar+a+Reserva+no+app.mp4",
                backgroundColor = AppColors.primary,
            )
        }
    }

    /**
     * Each bullet is followed by a 1 dp divider. The horizontal padding comes before background in
     * the chain, so the drawn line is inset 20 dp on each side. The closing spacer adds 40 dp to
     * the navigation bar inset, so on a 24 dp bar it is 64 dp tall, which keeps the last row above
     * the system navigation.
     */
    @JvmField
    val advantagesItem: @Composable LazyItemScope.() -> Unit = {
        spacer(40.dp, Modifier)
        val advantagesColor: Color = AppTheme.colors.primaryText
        val advantagesLightColor: Color = AppTheme.colors.secondaryText.copy(alpha = 0.5f)
        val horizontalPadding: Dp = 20.dp
        Text(
            text = AnnotatedString(stringResource(R.string.booking_dashboard_advantages_title)),
            modifier = Modifier.fillMaxWidth().padding(start = horizontalPadding, end = horizontalPadding, bottom = 15.dp),
            color = advantagesColor,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        BulletText(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            icon = R.drawable.booking_qr_code_icon,
            text = stringResource(R.string.booking_dashboard_bullet_access),
        )
        Spacer(
            modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = horizontalPadding).background(advantagesLightColor)
        )
        BulletText(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            icon = R.drawable.booking_money_icon,
            text = stringResource(R.string.booking_dashboard_bullet_pay),
        )
        Spacer(
            modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = horizontalPadding).background(advantagesLightColor)
        )
        BulletText(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            icon = R.drawable.booking_shield_icon,
            text = stringResource(R.string.booking_dashboard_bullet_security),
        )
        Spacer(
            modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = horizontalPadding).background(advantagesLightColor)
        )
        spacer(
            40.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
            Modifier
        )
    }

    /**
     * The back and action clicks are empty lambdas, so this toolbar only shows the title and
     * reacts to no taps.
     */
    @JvmField
    val toolBar: @Composable () -> Unit = {
        ToolBar(
            title = stringResource(R.string.booking_title),
            onBackClick = {},
            onActionClick = {},
        )
    }

    /**
     * Ignores the PaddingValues it receives and renders the dashboard with an empty list, a no-op
     * vehicle header and a null booking click handler.
     */
    @JvmField
    val screenContent: @Composable (PaddingValues) -> Unit = {
        BookingDashboardScreen(
            list = emptyList(),
            headerVehicle = {},
            onBookingClick = null,
        )
    }
}
