package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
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
 * onActionClick is given, so screens that pass just onActionClick get the help icon.
 */
@Composable
fun ToolBar(
    title: String,
    titleColor: Color = AppTheme.colors.textPrimary,
    backgroundColor: Color = AppTheme.colors.background,
    navigationIcon: String? = null,
    onBackClick: (() -> Unit)? = null,
    action: String = "HELP",
    onActionClick: (() -> Unit)? = null,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .height(56.dp),
    ) {
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 56.dp),
            color = titleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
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
        if (onActionClick != null) {
            Row(modifier = Modifier.align(Alignment.CenterEnd)) {
                val icon = when (action) {
                    "HELP" -> R.drawable.ic_help
                    "DOTS" -> R.drawable.ic_dots
                    "CLOSE" -> R.drawable.ic_close
                    else -> null
                }
                if (icon != null) {
                    IconButton(onClick = onActionClick) {
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = action,
                            tint = titleColor,
                        )
                    }
                } else {
                    TextButton(onClick = onActionClick) {
                        Text(text = action, color = titleColor, fontSize = 14.sp)
                    }
                }
            }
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
