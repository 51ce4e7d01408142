/*
 * Provides status alerts that Java and Kotlin can both call: an outlined card, a filled tappable
 * payment box and an outlined message box. All three take their accent from statusColor and their
 * default icon from statusIcon. Both are exhaustive when expressions over AlertStatus, so any new
 * status must be handled in both. The outlined forms paint a 10% alpha wash of the accent under a
 * 1 dp border in the full accent. The payment box fills with the accent and draws its icon and
 * texts in white. @JvmStatic exposes each composable as a static method on the object.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import br.com.jalravo.bhz.R

/**
 * Status alerts shown inside screens: a card with a title and message, and a tappable payment
 * message box. The [AlertStatus] picks the accent colour (the theme's success, warning or error
 * colour) and the icon.
 */
object NotificationAlerts {

    @Composable
    private fun statusColor(status: AlertStatus): Color = when (status) {
        AlertStatus.SUCCESS -> AppTheme.colors.stateT
        AlertStatus.WARNING -> AppTheme.colors.warning
        AlertStatus.ERROR -> AppTheme.colors.error
    }

    /**
     * Returns a drawable resource id. MessageBoxStatusAlert uses it only when no icon is given.
     */
    private fun statusIcon(status: AlertStatus): Int = when (status) {
        AlertStatus.SUCCESS -> R.drawable.ic_check_status_ok_big
        AlertStatus.WARNING -> R.drawable.ic_check_status_warning
        AlertStatus.ERROR -> R.drawable.ic_check_status_error_big
    }

    /**
     * A rounded card outlined in the status colour, with the status icon when [showIcon] is set,
     * the [title] in bold and the [message] below it.
     */
    @JvmStatic
    @Composable
    fun CardStatusAlert(
        modifier: Modifier? = null,
        title: String?,
        message: String?,
        status: AlertStatus,
        showIcon: Boolean = true,
    ) {
        // A null modifier is replaced by Modifier. The order background, then border, then padding
        // keeps the 16 dp inset inside the outline.
        val color = statusColor(status)
        val shape = RoundedCornerShape(12.dp)
        Row(
            modifier = (modifier ?: Modifier)
                .fillMaxWidth()
                .background(color.copy(alpha = 0.1f), shape)
                .border(1.dp, color, shape)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With showIcon false the text starts right at the card's padding, because the 12 dp
            // gap belongs to the image.
            if (showIcon) {
                Image(
                    painter = painterResource(statusIcon(status)),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(color),
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                // An empty title or message is skipped. With both empty, the card shows only its
                // icon and outline.
                if (!title.isNullOrEmpty()) {
                    Text(
                        text = title,
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The 4 dp top gap stays even when there is no title above it.
                if (!message.isNullOrEmpty()) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppTheme.colors.textSecondary,
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }

    /**
     * A full-width box in the status colour with a bold [title] and an optional [text]; a tap
     * calls [onClick] (for example to settle a pending payment).
     */
    @JvmStatic
    @Composable
    fun PaymentMessageBox(
        onClick: () -> Unit,
        title: String? = null,
        text: String? = null,
        alertStatus: AlertStatus,
    ) {
        // The box has no modifier parameter. clickable comes before padding, so the whole box,
        // padding included, responds to taps.
        val color = statusColor(alertStatus)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
                .clickable(onClick = onClick)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is always shown, tinted white so it stands out on the accent fill.
            Image(
                painter = painterResource(statusIcon(alertStatus)),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
            Column(modifier = Modifier.weight(1f)) {
                if (!title.isNullOrEmpty()) {
                    Text(text = title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                }
                if (!text.isNullOrEmpty()) {
                    Text(text = text, color = Color.White, fontSize = 14.sp)
                }
            }
        }
    }

    /**
     * A rounded box tinted with the status colour (warning when no status is given): the icon
     * (the status icon unless one is given), the bold [title] and the [message] below it. With
     * [onClick] the whole box is tappable.
     */
    @JvmStatic
    @Composable
    fun MessageBoxStatusAlert(
        modifier: Modifier? = null,
        status: AlertStatus? = null,
        icon: Int? = null,
        title: String?,
        message: String?,
        onClick: (() -> Unit)? = null,
    ) {
        // A null status falls back to WARNING, for both the colour and the default icon.
        val alertStatus = status ?: AlertStatus.WARNING
        val color = statusColor(alertStatus)
        val shape = RoundedCornerShape(12.dp)
        // The outer 20/10 dp padding comes before the background and border, so the tinted box is
        // inset from the modifier's bounds. Taps count only inside that margin.
        val base = (modifier ?: Modifier)
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .background(color.copy(alpha = 0.1f), shape)
            .border(1.dp, color, shape)
        Row(
            modifier = (if (onClick != null) base.clickable(onClick = onClick) else base)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A given icon id replaces the status icon but is still tinted with the status colour.
            Image(
                painter = painterResource(icon ?: statusIcon(alertStatus)),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(color),
            )
            Column(modifier = Modifier.weight(1f)) {
                if (!title.isNullOrEmpty()) {
                    Text(
                        text = title,
                        color = AppTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // Here the message is bold and in the status colour, unlike the secondary text
                // colour used by CardStatusAlert.
                if (!message.isNullOrEmpty()) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(top = 4.dp),
                        color = color,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }

    /**
     * Draws MessageBoxStatusAlert with sample texts and no status, so it shows the WARNING colour
     * and icon. The no-op click makes the box tappable.
     */
    @JvmStatic
    @Composable
    fun MessageBoxStatusAlertPreview() {
        MessageBoxStatusAlert(
            title = "\u00c9 preciso habilitar o recebimento de Notifica\u00e7\u00f5es.",
            message = "Toque para configurar \u2794",
            onClick = {},
        )
    }
}
