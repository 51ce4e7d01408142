package lottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import animation.LottieSource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.welverio.dlplayer.Mode

/**
 * Plays a dotLottie (.lottie) or Lottie JSON animation from the assets, with Airbnb's Lottie
 * Compose doing the loading and drawing.
 *
 * [autoplay] starts playback as soon as the animation is loaded; [loop] repeats it forever;
 * without [useFrameInterpolation] frames advance at the animation's own frame rate. [playMode]
 * picks the direction (BOUNCE and REVERSE_BOUNCE turn around on every repeat). The
 * [eventListeners] hear when playback has reached its end, or at once when the animation cannot
 * be loaded, so that a screen waiting on the animation can go on without it.
 */
@Composable
fun DotLottieAnimation(
    modifier: Modifier = Modifier,
    source: LottieSource,
    autoplay: Boolean = false,
    loop: Boolean = false,
    useFrameInterpolation: Boolean = true,
    speed: Float = 1f,
    playMode: Mode = Mode.FORWARD,
    eventListeners: List<DotLottieEventListener> = emptyList()
) {
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.Asset(source.assetPath))
    val composition = compositionResult.value
    val reverse = playMode == Mode.REVERSE || playMode == Mode.REVERSE_BOUNCE
    val bounce = playMode == Mode.BOUNCE || playMode == Mode.REVERSE_BOUNCE
    val state = animateLottieCompositionAsState(
        composition,
        isPlaying = autoplay,
        reverseOnRepeat = bounce,
        speed = if (reverse) -speed else speed,
        iterations = if (loop) LottieConstants.IterateForever else 1,
        useCompositionFrameRate = !useFrameInterpolation
    )

    val failed = compositionResult.isFailure
    LaunchedEffect(failed) {
        if (failed) {
            eventListeners.forEach { it.onLoadError() }
        }
    }

    // Playback has ended once a loaded animation stands at its end and is no longer playing.
    val completed = composition != null && state.isAtEnd && !state.isPlaying
    LaunchedEffect(completed) {
        if (completed) {
            eventListeners.forEach { it.onComplete() }
        }
    }

    LottieAnimation(composition, { state.progress }, modifier)
}
