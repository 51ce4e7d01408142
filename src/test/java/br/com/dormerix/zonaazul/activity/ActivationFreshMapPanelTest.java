package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.databinding.ActivationSummaryBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A fresh activation screen shows its map panel and content without the distance warning, which only a location
 * far from the device's fix brings up, and without the map controls, which come with the ready map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ActivationFreshMapPanelTest {

    @Test
    public void freshScreenShowsNoWarningBeforeAnyLocation() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(11L);
        vehicle.setRegistrationPlate("EXT1R45");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivationActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle);
        ActivationActivity screen = Robolectric.buildActivity(ActivationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ActivationSummaryBinding views = screen.getActivationViews();
        assertEquals(View.VISIBLE, views.mapPanel.getVisibility());
        assertEquals(View.VISIBLE, views.contentPanel.getVisibility());
        assertEquals("distance warning on a fresh screen", View.GONE, views.distanceWarning.getVisibility());
        assertEquals(View.GONE, views.recenterButton.getVisibility());
        assertEquals(View.GONE, views.centerIcon.getVisibility());
        assertEquals(View.GONE, views.marker.getVisibility());
    }
}
