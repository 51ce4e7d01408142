/*
 * One-shot callback queued by requestLocation; it gets either an error message or a possibly null
 * location, then is dequeued.
 */
package app.location;

import android.location.Location;

public interface LocationResultListener {
    void onError(String str);
    void onLocation(Location location);
}
