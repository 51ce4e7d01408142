package app.theme

import androidx.compose.ui.graphics.Color

/** Underline of an empty form field (the palette's hairline grey). */
val EmptyFieldBorderColor: Color get() = paletteColorUpperS0

/** Underline and drop-down arrow of a filled form field (the palette's placeholder grey). */
val FilledFieldColor: Color get() = paletteColorUpperA0
