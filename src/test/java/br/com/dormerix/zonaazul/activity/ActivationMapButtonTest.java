/*
 * Opens the parking screen on a fixed screen size and density, so layout positions are repeatable.
 * It then taps the recenter button at its centre by sending a down and an up touch event through
 * the window's decor view. The event passes through the whole view hierarchy, including any view
 * laid over the button, rather than calling performClick. The test checks that the next started
 * activity is SearchMapActivity.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.DeviceServices;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The parking map's own button, shown with the ready map, takes a finger's tap: it opens the address search, not the heat map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, qualifiers = "w411dp-h891dp-xxhdpi")
public class ActivationMapButtonTest extends DeviceServices {

    @Test
    public void mapButtonOpensAddressSearch() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(31L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        // Lets the map's ready state settle so the button is shown and laid out before its
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View button = screen.getActivationViews().recenterButton;
        assertEquals(View.VISIBLE, button.getVisibility());
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Centre of the button in window coordinates; for example, a 48x48 button at (100, 200)
        // gives (124, 224).
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        View decor = screen.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 60 ms after the down at the same point, well under the long-press timeout,
        // so the pair counts as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the intent from the shadow's queue.
        assertEquals(SearchMapActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
