package effects

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import app.ui3.SlideDimens
import kotlinx.coroutines.CoroutineScope

/**
 * The click pulse of a slide-to-confirm thumb (kind 23): [animatable] runs out to
 * SlideDimens.ThumbClickPulseTarget and back to 0 with [spec], nudging the thumb to hint that it
 * must be slid. [unused] is not read.
 */
class BonusClickAction(
    private val animatable: Animatable<*, *>,
    private val spec: TweenSpec<*>,
    private val unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val offset = animatable as Animatable<Float, AnimationVector1D>
        val tween = spec as TweenSpec<Float>
        offset.animateTo(SlideDimens.ThumbClickPulseTarget, tween)
        offset.animateTo(0f, tween)
    }
}
