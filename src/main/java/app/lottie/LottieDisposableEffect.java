/*
 * Compose disposable-effect result that tears down a frame-driven animation. On dispose it stops
 * the frame callback, unregisters it from the Choreographer, destroys the player, and recycles the
 * current bitmap if one is set.
 */
package app.lottie;

import android.graphics.Bitmap;
import android.view.Choreographer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import com.welverio.dlplayer.WelveRioPlayer;

public final class LottieDisposableEffect implements DisposableEffectResult {

    public final LottieFrameCallback frameCallback;
    public final Choreographer choreographer;
    public final WelveRioPlayer player;
    public final MutableState bitmapState;

    public LottieDisposableEffect(LottieFrameCallback frameCallback, Choreographer choreographer, WelveRioPlayer player, MutableState bitmapState) {
        this.frameCallback = frameCallback;
        this.choreographer = choreographer;
        this.player = player;
        this.bitmapState = bitmapState;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        LottieFrameCallback lottieFrameCallback = frameCallback;

        // Clearing running makes doFrame return before it touches the player, so a frame that
        // still fires after this point neither renders nor re-posts.
        lottieFrameCallback.running = false;
        choreographer.removeFrameCallback(lottieFrameCallback);
        // The player is destroyed only after the callback is removed, so no later frame calls into
        // it.
        player.destroy();
        // recycle frees the bitmap's pixel memory but leaves the state pointing at it, so that
        // bitmap must not be drawn after disposal.
        Bitmap bitmap = (Bitmap) bitmapState.getValue();
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
