/*
 * Drives a player frame by frame from the Choreographer and publishes each frame as a Compose
 * ImageBitmap. Each doFrame advances the player and renders. It then copies the shared ByteBuffer
 * from Compose state into the shared Bitmap and stores a wrapper in the image state. It re-posts
 * itself only while the player reports playing. The running flag, which LottieDisposableEffect
 * clears, stops all work after disposal.
 */
package app.lottie;

import android.graphics.Bitmap;
import android.view.Choreographer;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

import com.welverio.dlplayer.WelveRioPlayer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class LottieFrameCallback implements Choreographer.FrameCallback {

    public final WelveRioPlayer player;
    public final Choreographer choreographer;
    public final MutableState bufferState;
    public final MutableState bitmapState;
    public final MutableState imageState;
    /**
     * Once false, doFrame returns immediately and never re-posts, which ends the loop.
     */
    public boolean running = true;

    public LottieFrameCallback(WelveRioPlayer welveRioPlayer, Choreographer choreographer, MutableState bufferState, MutableState bitmapState, MutableState imageState) {
        player = welveRioPlayer;
        this.choreographer = choreographer;
        this.bufferState = bufferState;
        this.bitmapState = bitmapState;
        this.imageState = imageState;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        Bitmap bitmap;
        ImageBitmap imageBitmap;

        // Returning here also skips the re-post, so a missing buffer or bitmap stops the loop
        // until something posts this callback again.
        if (bufferState.getValue() == null || bitmapState.getValue() == null || !running) {
            return;
        }
        // The value from requestFrame goes straight into setFrame, so the player advances before
        // render.
        player.setFrame(player.requestFrame());
        player.render();

        // Both states are read again and null-checked; if either is null, the copy is skipped but
        // the re-post below still happens.
        ByteBuffer byteBuffer2 = (ByteBuffer) bufferState.getValue();
        if (byteBuffer2 != null && (bitmap = (Bitmap) bitmapState.getValue()) != null) {
            ((Buffer) byteBuffer2).rewind();
            bitmap.copyPixelsFromBuffer(byteBuffer2);
            imageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(bitmap);
            imageState.setValue(imageBitmap);
        }

        // Re-posting only while the player is playing lets the loop end on its own when playback
        // stops.
        if (player.isPlaying()) {
            choreographer.postFrameCallback(this);
        }
    }
}
