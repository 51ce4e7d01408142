package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme

/** Look of a status tag: TOAST is a small pill filled with a light tint of the status colour. */
enum class TagStyle {
    TOAST,
}

/**
 * A small status tag (e.g. a fare's "MAIS BARATO"): [text] in the colour of [status] (the theme's
 * success, warning or error colour) on a pill tinted with it.
 */
@Composable
fun TagStatus(text: String, status: AlertStatus, style: TagStyle = TagStyle.TOAST) {
    val color = when (status) {
        AlertStatus.SUCCESS -> AppTheme.colors.stateT
        AlertStatus.WARNING -> AppTheme.colors.warning
        AlertStatus.ERROR -> AppTheme.colors.error
    }
    val shape = when (style) {
        TagStyle.TOAST -> RoundedCornerShape(100.dp)
    }
    Text(
        text = text,
        modifier = Modifier
            .background(color.copy(alpha = 0.15f), shape)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = color,
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}
