/*
 * A single test launches the old fueling dashboard with a scheme bundle whose path is
 * "instructions". Robolectric grants no runtime permission unless a test grants one, so location
 * is denied and the screen reports its step as "LOCATION", shows the location button and starts
 * the help screen.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Opened from the fuel link's instructions without location permission, the old fueling dashboard shows the location step and opens the help. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingDashboardActivityTest {

    @Test
    public void withoutLocationShowsLocationStepAndHelp() {
        // The scheme data travels as a bundle under SCHEME_LAUNCHER_FUEL, and its path value is
        // what leads to the help screen being started.
        Bundle scheme = new Bundle();
        scheme.putString("path", "instructions");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingDashboardActivity.class)
                .putExtra("SCHEME_LAUNCHER_FUEL", scheme);
        FuelingDashboardActivity screen = Robolectric.buildActivity(FuelingDashboardActivity.class, intent).setup().get();

        assertEquals("LOCATION", screen.getCurrentStep());
        assertEquals(View.VISIBLE, screen.binding.locationButton.getVisibility());
        assertEquals(FuelingHelpActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
