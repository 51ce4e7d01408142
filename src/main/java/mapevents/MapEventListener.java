package mapevents;

import app.ui2.ClusterMapActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map click callback of the cluster map; kind 1 closes the selected business card when the user
 * taps the map outside a marker.
 */
public final class MapEventListener implements GoogleMap.OnMapClickListener {
    public final ClusterMapActivity activity;
    public final int kind;

    public MapEventListener(ClusterMapActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        switch (kind) {
            case 1:
            default:
                activity.clearSelection();
        }
    }
}
