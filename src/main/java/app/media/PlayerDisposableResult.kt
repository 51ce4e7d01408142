package app.media

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * What a video's DisposableEffect returns: when the video leaves the composition the player is
 * released and the playing flag goes back to false, so a new composition starts from the cover
 * again. [kind] is the merged-lambda index the caller passes (7 = tutorial video player).
 */
class PlayerDisposableResult(
    val kind: Int,
    private val player: ExoPlayer,
    private val playing: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        player.release()
        playing.value = false
    }
}
