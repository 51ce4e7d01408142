package app.tag.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui3.ToolBar

/**
 * A full page: the toolbar with [title] (and [subtitle] under it) and a back arrow calling
 * [onBack], the [content] filling the space left, and the contact footer ([footerText] over
 * [footerSubText]) at the bottom when given.
 */
@Composable
internal fun AppPage(
    title: String,
    subtitle: String? = null,
    onBack: () -> Unit,
    footerText: String? = null,
    footerSubText: String? = null,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        ToolBar(title = title, subtitle = subtitle, onBackClick = onBack, action = null)
        Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
            content()
        }
        if (footerText != null || footerSubText != null) {
            Column(modifier = Modifier.fillMaxWidth().padding(20.dp)) {
                footerText?.let {
                    Text(text = it, modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.textPrimary, fontSize = 14.sp, textAlign = TextAlign.Center)
                }
                footerSubText?.let {
                    Text(text = it, modifier = Modifier.fillMaxWidth().padding(top = 4.dp), color = AppTheme.colors.textSecondary, fontSize = 12.sp, textAlign = TextAlign.Center)
                }
            }
        }
    }
}
