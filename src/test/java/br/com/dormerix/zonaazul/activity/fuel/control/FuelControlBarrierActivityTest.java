/*
 * Opens the fuel control introduction and checks that merely showing it stores
 * FUEL_CONTROL_BARRIER_VIEWED as true in the PREFS_UTILS preferences, and that its submit button
 * then finishes the activity.
 */
package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertTrue;

import android.view.View;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fuel control introduction counts as seen once shown; its button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelControlBarrierActivityTest {

    @Test
    public void shownIntroIsRememberedAndButtonCloses() {
        FuelControlBarrierActivity screen = Robolectric.buildActivity(FuelControlBarrierActivity.class).setup().get();

        // Read right after setup, so the flag must be written while the screen is created, not
        // when the button is clicked.
        assertTrue(AppUtils.getPrefs(screen, "PREFS_UTILS").getBoolean("FUEL_CONTROL_BARRIER_VIEWED", false));
        View button = screen.findViewById(R.id.submit);
        button.performClick();
        assertTrue(screen.isFinishing());
    }
}
