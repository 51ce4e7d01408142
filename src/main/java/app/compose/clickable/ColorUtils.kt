package app.compose.clickable

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Blank or unparseable input yields Transparent instead of throwing.
 */
fun Color.Companion.fromHex(hex: String?): Color {
    if (hex.isNullOrBlank()) {
        return Color.Transparent
    }

    return try {
        Color(android.graphics.Color.parseColor(hex))
    } catch (exception: IllegalArgumentException) {
        Color.Transparent
    }
}

fun Color.toHexString(): String {
    val argb = toArgb()
    // Always eight hex digits in ARGB order, e.g. opaque red gives "#FFFF0000".
    return "#%08X".format(argb)
}

object ColorUtils {
    /** The colour as a hex string for HTML font tags, as toHexString gives it. */
    fun toHex(color: Color): String = color.toHexString()
}
