package units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The size with the user's font scale taken out, so text inside fixed-size art (a tag badge, a
 * plate) keeps its drawn size: 14.sp at a font scale of 1.3 becomes about 10.8.sp.
 */
val TextUnit.nonScaledSp: TextUnit
    @Composable
    get() = (value / LocalDensity.current.fontScale).sp
