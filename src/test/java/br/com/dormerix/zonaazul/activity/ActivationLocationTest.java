/*
 * Drives the parking screen (ActivationActivity) under Robolectric in two location cases. The
 * first test sets the host's location and clears the shared BookingDashboardPresenter instance. It
 * then opens the screen for a vehicle, answers the screen's own permission request as granted, and
 * checks the screen's current latitude, the enabled main layout and the hidden summary text. The
 * second test sets a city whose activation template asks for an address, turns a remote-config
 * flag on and switches the device's location off. It then checks that the content panel is gone,
 * and its finally block resets the process-wide flag and location manager.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import app.support.CityProvider;
import app.location.BookingDashboardPresenter;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.PublicParkingConfig;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.LocationUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import host.AppHost;
import host.DeviceServices;
import host.ProviderStart;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Parking by location: once the device's dialog allows the location, the parking screen takes the host's default fix,
 * in the city this build parks in, and offers "Estacionar" there without the warning of being outside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ActivationLocationTest extends DeviceServices {

    @Test
    public void allowedLocationParksAtTheDefaultFix() {
        // AppHost.LOCATION is a "lat,lng" text, as the split on comma below shows; it is set
        // before the screen opens so it is the fix the screen gets.
        AppHost.setLocation(AppHost.LOCATION);
        // Cleared so the screen does not pick up a presenter left in the static field by an
        // earlier test.
        BookingDashboardPresenter.instance = null;
        Vehicle vehicle = new Vehicle();
        vehicle.setId(17L);
        vehicle.setRegistrationPlate("LOC1A23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        // Runs the work the screen posted during setup, which includes the permission request read
        // next.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The callback is called by hand with a results array of zeros, and zero is
        // PackageManager.PERMISSION_GRANTED, so every requested permission reads as allowed.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // Advances the main looper clock by 500 ms so delayed work after the grant runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Only the latitude is compared: the text before the comma, parsed as a double, within
        // 1e-9.
        assertEquals(Double.parseDouble(AppHost.LOCATION.split(",")[0]), screen.getCurrentLocation().getLatitude(), 1e-9);
        assertTrue(screen.binding.mainLayout.isEnabled());
        assertFalse("no warning of being outside the city", screen.binding.summaryText.isShown());
    }

    /** With the device's location off in a city that asks for an address, the ready map shows the placeholder in place of the content. */
    @Test
    public void locationOffInAddressModeShowsPlaceholder() {
        PublicParkingConfig config = new PublicParkingConfig();
        config.setActivationTemplate("AddressRequired");
        CityProvider.setCurrentCity(new City("1", "Belo Horizonte", "BHZ", "MG", null, config));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("dynamic_city_enabled", true));
        // Cleared here and again in finally, so this test starts and ends with no manager set on
        // LocationUtils.
        LocationUtils.INSTANCE.setLocationManager(null);
        // The shadow of the system LocationManager reports location as off for the rest of the
        // test.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        try {
            Vehicle vehicle = new Vehicle();
            vehicle.setId(18L);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class).putExtra("VEHICLE_EXTRA", vehicle);
            ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Expected true from the "AddressRequired" template set on the city's config above.
            assertTrue(screen.isAddressRequired());
            assertEquals("content left in place of the placeholder", View.GONE, screen.getActivationViews().contentPanel.getVisibility());
        } finally {
            // Remote-config defaults outlive the test, so the flag goes back to false even when an
            // assertion fails.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("dynamic_city_enabled", false));
            LocationUtils.INSTANCE.setLocationManager(null);
        }
    }
}
