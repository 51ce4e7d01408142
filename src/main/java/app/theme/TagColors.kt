package app.theme

import androidx.compose.ui.graphics.Color

/** Brand blue of selected options (the palette's fixed brand role). */
val BrandColor: Color get() = AppColors.brand

/** Grey of unselected option borders and marks. */
val BorderGray: Color get() = AppColors.outline
