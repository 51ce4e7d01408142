package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Light palette: the first thirty raw constants of AppColors, slot by slot. The flag is true for
 * the light palette.
 */
fun lightAppColors(): AppColors = AppColors(
    AppColors.colorFFFFFF,
    AppColors.colorFFFFFFAlt,
    AppColors.colorFFFFFFAlt2,
    AppColors.color27262C,
    AppColors.color8D8D8D,
    AppColors.colorECECEC,
    AppColors.colorFFFFFFAlt3,
    AppColors.colorF2F2F7,
    AppColors.colorFFFFFFAlt4,
    AppColors.colorF1F1F1,
    AppColors.colorFFFFFFAlt5,
    AppColors.colorF2F2F7Alt,
    AppColors.colorE2E2E2,
    AppColors.color121212,
    AppColors.colorD9D9D9,
    AppColors.colorD1D1D1,
    AppColors.colorE7E7E7,
    AppColors.colorECECECAlt,
    AppColors.colorBFBFBF,
    AppColors.color4ADE80,
    AppColors.colorFACC15,
    AppColors.colorF87171,
    AppColors.color69D3F8,
    AppColors.color86EFAC,
    AppColors.colorFEF08A,
    AppColors.colorFCA5A5,
    AppColors.color03384B,
    AppColors.color166534,
    AppColors.colorA16207,
    AppColors.colorB91C1C,
    true,
)

/**
 * Dark palette: the next thirty raw constants of AppColors, in the same slot order as the light
 * one (slot 4, the main text colour, is 0x27262C in light and white in dark).
 */
fun darkAppColors(): AppColors = AppColors(
    AppColors.color000000,
    AppColors.color0F0F0F,
    AppColors.color3D3C40,
    AppColors.colorFFFFFFAlt6,
    AppColors.color8D8D8DAlt,
    AppColors.color1A1A1A,
    AppColors.color2A2A2A,
    AppColors.color444444,
    AppColors.color0B0B0C,
    AppColors.color3B3B3B,
    AppColors.color47474A,
    AppColors.color3A3A3C,
    AppColors.color121212Alt,
    AppColors.colorFFFFFFAlt7,
    AppColors.color444444Alt,
    AppColors.color313131,
    AppColors.color222222,
    AppColors.color313131Alt,
    AppColors.color8D8D8DAlt2,
    AppColors.colorC1ECB1,
    AppColors.colorFEF08AAlt,
    AppColors.colorFECACA,
    AppColors.color03384BAlt,
    AppColors.color14532D,
    AppColors.color713F12,
    AppColors.color7F1D1D,
    AppColors.color69D3F8Alt,
    AppColors.color86EFACAlt,
    AppColors.colorFEF08AAlt2,
    AppColors.colorFCA5A5Alt,
    false,
)

/**
 * The palette in force. Outside any AppTheme block it falls back to the light palette, so
 * previews and stray composables still get readable colours.
 */
val LocalAppColors = staticCompositionLocalOf { lightAppColors() }

/**
 * Entry point for the app palette inside composition, read as AppTheme.colors (Java:
 * AppTheme.INSTANCE.getColors(composer, changed)).
 */
object AppTheme {

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current
}

/**
 * Provides the light or dark AppColors palette to content, following the system night mode
 * unless the caller fixes it (previews pass darkTheme = false). Content is also wrapped in
 * MaterialTheme, since the screens use Material components.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val colors = remember(darkTheme) { if (darkTheme) darkAppColors() else lightAppColors() }
    CompositionLocalProvider(LocalAppColors provides colors) {
        MaterialTheme(content = content)
    }
}
