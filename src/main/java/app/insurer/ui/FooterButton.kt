package app.insurer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui3.NewFormButton

/**
 * Fixed footer of the insurer screens: optional [content] above a full-width button labelled
 * [title]; a tap runs [onClick] (its result is ignored, so action runners fit as well).
 */
@Composable
fun FooterButton(
    modifier: Modifier = Modifier,
    title: String,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Any?,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content?.invoke()
        NewFormButton(text = title, onClick = { onClick() })
    }
}
