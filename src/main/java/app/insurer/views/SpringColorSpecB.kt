/*
 * Supplies the color animation spec for a Boolean transition segment as a default spring, whatever
 * the segment's initial and target states.
 */
package app.insurer.views

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object SpringColorSpecB : Function3<Transition.Segment<Boolean>, Composer, Int, SpringSpec<Color>> {
    @Composable
    override fun invoke(
        st: Transition.Segment<Boolean>,
        composer: Composer,
        changed: Int
    ): SpringSpec<Color> {
        // The segment and changed flags are ignored, so every call returns a default spring for
        // Color.
        return spring<Color>()
    }
}
