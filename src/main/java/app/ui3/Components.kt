package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppTheme
import br.com.jalravo.bhz.R

/**
 * Top bar of the Compose screens: an optional navigation button on the left, the centred title,
 * and an optional action on the right.
 *
 * navigationIcon "CLOSE" shows a close cross instead of the back arrow; the button is only
 * drawn when onBackClick is given. action "HELP", "DOTS" and "CLOSE" show the help, overflow and
 * close icons, any other text is shown as a text button; the action is only drawn when
 * onActionClick is given, so screens that pass just onActionClick get the help icon. A subtitle
 * goes in smaller type under the title, and a second action (same names) sits left of the first.
 * Java callers use the compiled name ToolBar_OWbAXeM.
 */
@Composable
@JvmName("ToolBar_OWbAXeM")
fun ToolBar(
    title: String?,
    titleColor: Color = AppTheme.colors.textPrimary,
    backgroundColor: Color = AppTheme.colors.background,
    navigationIcon: String? = null,
    onBackClick: (() -> Unit)? = null,
    subtitle: String? = null,
    action: String? = "HELP",
    onActionClick: (() -> Unit)? = null,
    secondaryAction: String? = null,
    onSecondaryActionClick: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .height(56.dp),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title.orEmpty(),
                color = titleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    color = titleColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        if (onBackClick != null) {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.align(Alignment.CenterStart),
            ) {
                Icon(
                    painter = painterResource(
                        if (navigationIcon == "CLOSE") R.drawable.ic_close else R.drawable.back_button
                    ),
                    contentDescription = if (navigationIcon == "CLOSE") "Fechar" else "Voltar",
                    tint = titleColor,
                )
            }
        }
        Row(modifier = Modifier.align(Alignment.CenterEnd)) {
            if (onSecondaryActionClick != null) {
                ToolBarAction(secondaryAction, titleColor, onSecondaryActionClick)
            }
            if (onActionClick != null) {
                ToolBarAction(action, titleColor, onActionClick)
            }
        }
    }
}

/**
 * One action of ToolBar: "HELP", "DOTS" and "CLOSE" show the help, overflow and close icons, any
 * other text is shown as a text button.
 */
@Composable
private fun ToolBarAction(action: String?, color: Color, onClick: () -> Unit) {
    val icon = when (action) {
        "HELP" -> R.drawable.ic_help
        "DOTS" -> R.drawable.ic_dots
        "CLOSE" -> R.drawable.ic_close
        else -> null
    }
    if (icon != null) {
        IconButton(onClick = onClick) {
            Icon(
                painter = painterResource(icon),
                contentDescription = action,
                tint = color,
            )
        }
    } else if (!action.isNullOrEmpty()) {
        TextButton(onClick = onClick) {
            Text(text = action, color = color, fontSize = 14.sp)
        }
    }
}

/**
 * Full-screen loading overlay: while loading holds true it covers the screen with the given
 * background, swallows touches and shows a spinner; otherwise it draws nothing. Callers place
 * it last in their Box so it sits above the content.
 */
@Composable
fun LoadingViewCompose(
    loading: State<Boolean>,
    backgroundColor: Color = AppColors.loadingBackground,
) {
    if (!loading.value) return
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = Color.White,
        )
    }
}

/**
 * Transparent top bar of the full-screen sheets: a back arrow on the left (onLeftIconClick), the
 * centred text with an optional smaller second line, and a close cross on the right
 * (onRightIconClick). Each button is only drawn when its callback is given.
 */
@Composable
fun TransparentToolBar(
    text: String?,
    onLeftIconClick: (() -> Unit)? = null,
    secondaryText: String? = null,
    onRightIconClick: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (!text.isNullOrEmpty()) {
                Text(
                    text = text,
                    color = AppTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            if (!secondaryText.isNullOrEmpty()) {
                Text(
                    text = secondaryText,
                    color = AppTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        if (onLeftIconClick != null) {
            IconButton(onClick = onLeftIconClick, modifier = Modifier.align(Alignment.CenterStart)) {
                Icon(
                    painter = painterResource(R.drawable.back_button),
                    contentDescription = "Voltar",
                    tint = AppTheme.colors.textPrimary,
                )
            }
        }
        if (onRightIconClick != null) {
            IconButton(onClick = onRightIconClick, modifier = Modifier.align(Alignment.CenterEnd)) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = "Fechar",
                    tint = AppTheme.colors.textPrimary,
                )
            }
        }
    }
}

/**
 * Top bar whose title is an image (the magazine logo), tinted with tintColor; tapping the logo
 * runs onClickIcon. mode picks the icon on the right, "SEARCH" a magnifier and "WEB" the
 * open-outside arrow, and onClickMode runs when it is tapped; the icon is only drawn when both
 * are given.
 */
@Composable
fun ToolBarImage(
    resId: Int,
    tintColor: Color = AppTheme.colors.textPrimary,
    onClickIcon: (() -> Unit)? = null,
    mode: String? = null,
    onClickMode: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .height(56.dp),
    ) {
        Image(
            painter = painterResource(resId),
            contentDescription = null,
            colorFilter = ColorFilter.tint(tintColor),
            modifier = Modifier
                .align(Alignment.Center)
                .height(24.dp)
                .then(
                    if (onClickIcon != null) Modifier.clickable(onClick = onClickIcon) else Modifier
                ),
        )
        val modeIcon = when (mode) {
            "SEARCH" -> R.drawable.ic_magnifier_search
            "WEB" -> R.drawable.ic_arrow_direction_out
            else -> null
        }
        if (modeIcon != null && onClickMode != null) {
            IconButton(onClick = onClickMode, modifier = Modifier.align(Alignment.CenterEnd)) {
                Icon(painter = painterResource(modeIcon), contentDescription = mode, tint = tintColor)
            }
        }
    }
}

/**
 * Thin step bar of the multi-step forms: current of total steps filled in color over a light
 * track.
 */
@Composable
fun ProgressBar(
    current: Int,
    total: Int,
    color: Color = AppColors.progressBarColor,
) {
    LinearProgressIndicator(
        progress = if (total > 0) (current.toFloat() / total).coerceIn(0f, 1f) else 0f,
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp),
        color = color,
        backgroundColor = AppTheme.colors.progressBackground,
    )
}

/**
 * Step bar with its caption: the label of the current step on the left, "progress de total" on
 * the right, and the bar below, filled progress of total steps.
 */
@Composable
fun ProgressBarLabel(
    modifier: Modifier = Modifier,
    progress: Int,
    total: Int,
    color: Color = AppColors.progressBarColor,
    backgroundColor: Color = AppTheme.colors.progressBackground,
    label: String? = null,
    height: Dp = 4.dp,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label.orEmpty(),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = "$progress de $total",
                color = AppTheme.colors.textSecondary,
                fontSize = 14.sp,
            )
        }
        LinearProgressIndicator(
            progress = if (total > 0) (progress.toFloat() / total).coerceIn(0f, 1f) else 0f,
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(height / 2)),
            color = color,
            backgroundColor = backgroundColor,
        )
    }
}

/**
 * A round badge in the colour of [style]; a positive [count] is written inside it, otherwise the
 * badge is a plain dot (for example a status dot next to a tag).
 */
@Composable
fun CounterBadge(
    modifier: Modifier = Modifier,
    count: Int?,
    style: BadgeStyle = BadgeStyle.Default,
    size: BadgeSize = BadgeSize.Small,
) {
    val color = when (style) {
        BadgeStyle.Attention -> AppTheme.colors.error
        BadgeStyle.Counter -> AppTheme.colors.stateT
        BadgeStyle.Warning -> AppTheme.colors.warning
        BadgeStyle.Info -> AppTheme.colors.primary
        BadgeStyle.Default -> AppTheme.colors.textSecondary
    }
    val diameter = if (size == BadgeSize.Small) 16.dp else 24.dp
    Box(
        modifier = modifier
            .size(diameter)
            .background(color, androidx.compose.foundation.shape.CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        if (count != null && count > 0) {
            Text(
                text = count.toString(),
                color = Color.White,
                fontSize = if (size == BadgeSize.Small) 10.sp else 12.sp,
            )
        }
    }
}
