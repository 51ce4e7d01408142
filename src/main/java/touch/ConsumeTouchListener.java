package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the loading overlays: every touch is taken, so nothing under the overlay reacts while it
 * is shown. kind tells which overlay set it (3 the processing view, 4 the loading text).
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumeTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
