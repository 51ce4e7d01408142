/*
 * Runs the garages screen against a local server, with a fixed device location and location
 * permissions granted. Await.until is used to wait for results, because requests complete off the
 * test thread. The whole class runs with the Dalvik VM name set and restored through AppHost. The
 * first test waits for garages, switches to the list and reads the first row. The second uses the
 * shadow map's markers to check that the shown camera bounds contain every pin.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import device.GoogleMaps;
import java.util.List;
import app.location.BookingDashboardPresenter;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.jalravo.bhz.R;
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

/** "Encontrar estacionamento": the map goes to the device's location (its GPS fix, through Play services' fused provider) and lists the garages near it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingGaragesNearbyTest extends DeviceServices {

    @BeforeClass
    public static void runAsDalvik() {
        // Set once before any test and restored once after all of them, so the whole class sees
        // the same VM name.
        AppHost.runAsDalvik();
    }

    @AfterClass
    public static void restoreVmName() {
        AppHost.restoreVmName();
    }

    @Test
    public void garagesNearTheDeviceLocationAreListed() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            // The location is given as a "latitude,longitude" string; the request body must then
            // carry that latitude.
            AppHost.setLocation("-23.5613,-46.6565");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // Clearing the presenter singleton makes this screen create a new one instead of
            // reusing one left by an earlier test.
            BookingDashboardPresenter.instance = null;
            ParkingGaragesActivity screen = Robolectric.buildActivity(ParkingGaragesActivity.class).setup().get();
            assertTrue("no garages came", Await.until(() -> screen.adapter.getItemCount() > 0));
            assertEquals(-23.5613, screen.getMapRequest().body.getLat(), 1e-9);
            // Tapping the subtitle switches to the list, whose rows are laid out later, so the
            // test waits for a child before reading the first row.
            DealershipsActivityTest.tap(screen.binding.subtitleText); // "VER LISTA"
            assertTrue(Await.until(() -> screen.binding.list.getChildCount() > 0));
            assertEquals("Estapar Paulista Trianon", ((TextView) screen.binding.list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        }
    }

    /** On the phone that the start gives the app, the map's camera takes in the garages' pins (the fit with its padding succeeds). */
    @Test
    public void garagePinsLieWithinTheShownMap() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            // The device qualifiers give the map a real screen size, so the camera fit with
            // padding has room to work.
            RuntimeEnvironment.setQualifiers(AppHost.DEVICE);
            AppHost.setLocation("-23.5613,-46.6565");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            BookingDashboardPresenter.instance = null;
            ParkingGaragesActivity screen = Robolectric.buildActivity(ParkingGaragesActivity.class).setup().get();
            // The map shadow collects every added marker. Waiting for more than two pins means the
            // bounds check covers a real spread of positions.
            List<Marker> pins = Shadow.<GoogleMaps.MapShadow>extract(screen.googleMap).markers;
            assertTrue("no garage pins", Await.until(() -> pins.size() > 2));
            LatLngBounds shown = screen.googleMap.getProjection().getVisibleRegion().latLngBounds;
            // Each pin must fall inside the visible region after the camera has fitted the
            // garages.
            for (Marker pin : pins) assertTrue(pin.getPosition() + " outside " + shown, shown.contains(pin.getPosition()));
        }
    }
}
