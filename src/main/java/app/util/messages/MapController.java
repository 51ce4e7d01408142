/*
 * One hook that forwards raw touch events from the map.
 */
package app.util.messages;

import android.view.MotionEvent;

public interface MapController {
    void onMapTouch(MotionEvent event);
}
