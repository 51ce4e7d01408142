package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The app's main theme, used by the component previews: the AppTheme palette for the given
 * night mode.
 */
@Composable
fun MainTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    AppTheme(darkTheme = darkTheme, content = content)
}

/**
 * MainTheme whose content colour is the palette's main text colour, so bare Text and Icon calls
 * read in both night modes.
 */
@Composable
fun TextTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    MainTheme(darkTheme = darkTheme) {
        CompositionLocalProvider(LocalContentColor provides AppTheme.colors.iconTint, content = content)
    }
}
