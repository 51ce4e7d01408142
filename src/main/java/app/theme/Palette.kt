package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Fixed brand palette, the same in light and dark mode (unlike the AppColors slots). The letter
 * names are the design-system swatches: V is the brand blue (V0 the base, V100 its deep shade),
 * A the placeholder grey, S the hairline grey, T the switch-off track grey, J the attention red,
 * M the white type set on dark strips. They draw on the raw constants of AppColors.
 */
val paletteColorUpperV0: Color = AppColors.color0044F3
val paletteColorUpperV100: Color = AppColors.color0035BF
val paletteColorUpperA0: Color = AppColors.color8D8D8D
val paletteColorUpperS0: Color = AppColors.colorD9D9D9
val paletteColorUpperT0: Color = AppColors.colorBFBFBF
val paletteColorJ: Color = AppColors.colorEF4444
val paletteColorM0: Color = AppColors.colorFFFFFF
/** Light-blue wash of the booking confirmation screen. */
val paletteColorY: Color = AppColors.colorF2F2F7
/** Ink of the magazine (editorial) top bar and its logo. */
val paletteColorC1: Color = AppColors.color212121
