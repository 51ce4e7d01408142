/*
 * Runs the charging-point map against a local server with a fixed device location, waits until the
 * expected pin appears, and taps it through the map view at its projected screen point. The tap
 * should select that point's card, whose detail button opens the detail screen. The Dalvik VM name
 * is set for the whole class and restored afterwards.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.location.BookingDashboardPresenter;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.jalravo.bhz.R;
import com.google.android.gms.maps.model.Marker;
import device.GoogleMaps;
import host.AppHost;
import host.DeviceServices;
import host.ProviderStart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** The charging points around the device's location are pinned on the map; a tap on a pin shows its card, whose "Ver detalhes" opens the point. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2", qualifiers = "xxhdpi")
public class ElectricRechargingPointsPinTest extends DeviceServices {

    @BeforeClass
    public static void runAsDalvik() {
        AppHost.runAsDalvik();
    }

    @AfterClass
    public static void restoreVmName() {
        AppHost.restoreVmName();
    }

    @Test
    public void tappedPinOpensThePointsDetail() throws Exception {
        // The local server is closed when the try block ends, even if an assertion fails.
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            // The device location is given as "latitude,longitude".
            AppHost.setLocation("-23.5613,-46.6565");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Clears this static instance so nothing left by an earlier test is reused by the new
            // screen.
            BookingDashboardPresenter.instance = null;
            ElectricRechargingPointsActivity screen = Robolectric.buildActivity(ElectricRechargingPointsActivity.class).setup().get();
            // A one-element array lets the polling lambda store the pin it finds.
            Marker[] savassi = new Marker[1];
            assertTrue("no pin of the BH point", Await.until(() -> {
                for (Marker pin : Shadow.<GoogleMaps.MapShadow>extract(screen.googleMap).markers) {
                    // Matches the pin whose latitude is within 0.001 of -19.9378. For example,
                    // -19.9372 gives an absolute sum of 0.0006 and matches.
                    if (Math.abs(pin.getPosition().latitude + 19.9378) < 1e-3) savassi[0] = pin;
                }
                return savassi[0] != null;
            }));

            View map = screen.getSupportFragmentManager().findFragmentById(R.id.map_fragment).getView();
            // Converts the pin's map position to pixel coordinates in the map view, so the touch
            // lands on the drawn pin.
            Point at = screen.googleMap.getProjection().toScreenLocation(savassi[0].getPosition());
            long t = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
            // The touch is expected to select the tapped point's card synchronously.
            assertEquals("Estapar Savassi", screen.selectedCard.getName());

            screen.binding.contentView.detailButton.performClick();
            assertEquals(ElectricRechargingPointsDetailsActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
