/*
 * Draws a marker row: a small circle filled with borderColor, a one-line label to its right and,
 * unless hidden, a divider below. Its invoke runs as composable content. It places all three
 * children through refs taken from the shared MeasureState. Colors and font size are read from
 * State inside invoke.
 */
package app.insurer.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import constraint.MeasureState

/**
 * The State parameters are read on each invoke rather than captured as values, so the circle,
 * label and divider colors and the font size follow later state changes.
 */
class ConstraintLayoutContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val scope: MeasureState,
    private val onClick: () -> Unit,
    private val borderColor: State<Color>,
    private val text: String,
    private val hideDivider: Boolean,
    private val fontSize: State<TextUnit>,
    private val textColor: State<Color>,
    private val dividerColor: State<Color>
) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Marks the content as composed so the layout re-measures
        recomposeTrigger.value = Unit

        scope.reset()
        // reset runs before createRefs on every call; the three refs are destructured in the order
        // the circle, label and divider use them.
        val (layoutRef, textRef, dividerRef) = scope.createRefs()
        Canvas(
            modifier = scope.constrainAs(
                Modifier.size(6.dp),
                ref = layoutRef
            ) {
                // The 6dp circle is constrained with fillParent, and the label and divider both
                // anchor to this ref.
                it.fillParent()
            },
            onDraw = { drawCircle(color = borderColor.value) }
        )
        Text(
            text = text,
            modifier = scope.constrainAs(
                Modifier,
                ref = textRef
            ) {
                // The label starts 6dp past the circle's end and is bound to the circle's top and
                // bottom; a long label stays on one line and is cut with an ellipsis.
                it.start(layoutRef.end, margin = 6.dp)
                it.top(layoutRef.top)
                it.bottom(layoutRef.bottom)
            },
            color = textColor.value,
            fontSize = fontSize.value,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
        // With hideDivider set, dividerRef is still created but nothing is constrained to it.
        if (!hideDivider) {
            TabRowDefaults.Divider(
                modifier = scope.constrainAs(
                    Modifier,
                    ref = dividerRef
                ) {
                    // The 2dp divider sits 4dp below the parent's bottom and is centered on the
                    // circle's start edge, not its middle.
                    it.top(it.parent.bottom, margin = 4.dp)
                    it.centerHorizontallyTo(layoutRef.start)
                },
                thickness = 2.dp,
                color = dividerColor.value
            )
        }
    }
}
