package app.valtanex

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import br.com.dormerix.zonaazul.utils.TypeformStore

import kotlin.jvm.internal.Ref

/** Slides by the full height, flipping the direction stored in [sign] on each call. */
class OffsetSignLambda(
    val sign: Ref.IntRef,
    val mode: Int
) : Function1<IntSize, IntOffset> {
    override fun invoke(size: IntSize): IntOffset {
        // Both variants compute the same offset.
        if (TypeformStore.multiSelectActive.value == true) {
            // With multi-select active, a zero sign gives a downward slide, and otherwise an
            // upward one. Without multi-select the test is inverted. The sign becomes the signed
            // height, for example 200 or -200 for a height of 200.
            return if (sign.element == 0) {
                IntOffset(0, size.height).also { sign.element = size.height }
            } else {
                IntOffset(0, -size.height).also { sign.element = -size.height }
            }
        } else {
            return if (sign.element != 0) {
                IntOffset(0, size.height).also { sign.element = size.height }
            } else {
                IntOffset(0, -size.height).also { sign.element = -size.height }
            }
        }
    }
}
