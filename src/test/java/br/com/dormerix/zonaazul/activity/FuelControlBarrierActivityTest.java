/*
 * A single test reads the PREFS_UTILS flag, builds the introduction screen, reads the flag again
 * and then clicks its submit button.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fuel control introduction is marked as seen when shown, so the dashboard opens it only once, and its button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelControlBarrierActivityTest {

    @Test
    public void shownOnceAndClosed() {
        Context app = RuntimeEnvironment.getApplication();
        // A fresh test app starts without the flag, so the true read after setup can only come
        // from the screen showing.
        assertFalse(app.getSharedPreferences("PREFS_UTILS", Context.MODE_PRIVATE).getBoolean("FUEL_CONTROL_BARRIER_VIEWED", false));
        FuelControlBarrierActivity screen = Robolectric.buildActivity(FuelControlBarrierActivity.class).setup().get();
        assertTrue(app.getSharedPreferences("PREFS_UTILS", Context.MODE_PRIVATE).getBoolean("FUEL_CONTROL_BARRIER_VIEWED", false));

        // The submit button alone finishes the screen.
        screen.binding.submitButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
