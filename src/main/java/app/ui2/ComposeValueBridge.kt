package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.AppColors

// Java entry points for the Compose calls of ComposeShapeHelpers whose JVM names are mangled
// (Dp and Color are value classes, so Java cannot name those functions). Dp values cross as
// their Float dp value and colors as their packed Long bits.

/** Modifier.height of [valueDp] dp. */
fun heightDp(modifier: Modifier, valueDp: Float): Modifier = modifier.height(valueDp.dp)

/** The bottom padding of [padding], in dp. */
fun bottomPaddingDp(padding: PaddingValues): Float = padding.calculateBottomPadding().value

/** A shape with all corners rounded by [cornerRadiusDp] dp. */
fun roundedCornerShapeDp(cornerRadiusDp: Float): RoundedCornerShape = RoundedCornerShape(cornerRadiusDp.dp)

/** Modifier.background in the color packed in [colorBits], clipped to [shape]. */
fun backgroundColorBits(modifier: Modifier, colorBits: Long, shape: Shape): Modifier =
    modifier.background(Color(colorBits.toULong()), shape)

/** Modifier.border of [widthDp] dp in the color packed in [colorBits], following [shape]. */
fun borderColorBits(modifier: Modifier, widthDp: Float, colorBits: Long, shape: Shape): Modifier =
    modifier.border(widthDp.dp, Color(colorBits.toULong()), shape)

/** The palette's primary color, packed. */
fun primaryColorBits(colors: AppColors): Long = colors.primary.value.toLong()

/** The palette's secondary color, packed. */
fun secondaryColorBits(colors: AppColors): Long = colors.secondary.value.toLong()

/** The palette's tertiary color, packed. */
fun tertiaryColorBits(colors: AppColors): Long = colors.tertiary.value.toLong()
