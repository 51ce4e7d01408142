package app.theme

import androidx.compose.ui.text.font.FontFamily

/**
 * Font families of the app. Vehicle plates, credit cards and driver licences are set in Share
 * Tech Mono; the font file is not among the resources, so both families fall back to the
 * platform monospace face.
 */
object AppFonts {

    val ShareTechMonoFamily: FontFamily = FontFamily.Monospace

    val ShareTechMonoRegularFamily: FontFamily = FontFamily.Monospace
}
