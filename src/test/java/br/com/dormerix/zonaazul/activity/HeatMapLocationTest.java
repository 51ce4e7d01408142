package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import app.location.BookingDashboardPresenter;
import host.AppHost;
import host.DeviceServices;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** "Mapa de vagas" with the location allowed: on a device with Play services the map shows, without the request to allow the location. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class HeatMapLocationTest extends DeviceServices {

    @Test
    public void allowedLocationShowsTheMap() {
        AppHost.setLocation("-23.5613,-46.6565");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BookingDashboardPresenter.instance = null;
        // The screens before it (here the welcome screen) note on resuming whether Play services are up to date.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        HeatMapActivity screen = Robolectric.buildActivity(HeatMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, screen.binding.messageView.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.mapHolder.getVisibility());
    }

    /** Allowed through the heat map's own dialog, the location takes the map and its pin to the device's fix. */
    @Test
    public void locationAllowedByItsDialogTakesTheMapToTheFix() {
        AppHost.setLocation("-19.9245,-43.9352");
        BookingDashboardPresenter.instance = null;
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        HeatMapActivity screen = Robolectric.buildActivity(HeatMapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        assertEquals(View.VISIBLE, screen.binding.messageView.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        screen.onRequestPermissionsResult(123, location, new int[] {0, 0});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, screen.binding.messageView.getVisibility());
        assertEquals(-19.9245, screen.getGoogleMap().getCameraPosition().target.latitude, 1e-4);
        assertEquals(-43.9352, screen.getGoogleMap().getCameraPosition().target.longitude, 1e-4);
    }
}
