package app.util.messages;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import br.com.dormerix.zonaazul.view.CustomMapFragment;

/**
 * Wraps the map view of a CustomMapFragment and reports every touch on the map to the fragment's
 * MapController (when one is set) before the map handles it.
 */
public class MapContainerLayout extends FrameLayout {

    public final CustomMapFragment fragment;

    public MapContainerLayout(CustomMapFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        MapController controller = fragment.mapController;
        if (controller != null) {
            controller.onMapTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
