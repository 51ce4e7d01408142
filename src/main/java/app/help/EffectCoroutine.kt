package app.help

import android.view.Choreographer

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.welverio.dlplayer.WelveRioPlayer
import com.tordelia.welverio.core.compose.runtime.b_2

import kotlinx.coroutines.CoroutineScope

// Resets the header states once the list is back at its very top.
fun scrollToTopEffect(
    target: LazyListState,
    extra: MutableState<Boolean>,
    callback: MutableState<Float>,
    renderState: MutableState<Float>,
): suspend CoroutineScope.() -> Unit = {
    if (target.firstVisibleItemIndex == 0 && target.firstVisibleItemScrollOffset == 0) {
        // The effect does nothing unless both index and offset are zero, so partial scrolls keep
        // the current values.
        extra.value = false
        callback.value = 0f
        renderState.value = 1f
    }
}

// Keeps the frame callback registered while the animation plays or has to be drawn.
fun lottieFrameEffect(
    target: WelveRioPlayer,
    extra: Choreographer,
    callback: Choreographer.FrameCallback,
    renderState: State<b_2>,
): suspend CoroutineScope.() -> Unit = {
    if (!target.isPlaying() && renderState.value != b_2.DRAW) {
        extra.removeFrameCallback(callback)
    } else {
        extra.postFrameCallback(callback)
    }
}
