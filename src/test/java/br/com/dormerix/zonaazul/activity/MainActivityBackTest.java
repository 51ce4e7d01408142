/*
 * Drives the home activity under Robolectric with the ProviderStart shadow. It expands the vehicle
 * sheet, presses back once, and checks that this press only collapses the sheet and leaves the
 * activity running.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import host.ProviderStart;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Back on the main screen closes the open vehicle sheet before it leaves the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MainActivityBackTest {

    @Test
    public void backCollapsesOpenVehicleSheetFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's queued and delayed tasks for a simulated second, so work posted
        // during setup settles before the sheet is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SelectVehicleBottomSheet sheet = main.getVehicleSheet();
        sheet.showVehicles();
        // Advances the looper again before checking, so any work showVehicles posted has run by
        // the time getExpanded is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sheet.getExpanded());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // isFinishing stays false only if the sheet took the back press and it never reached the
        // activity's default handling.
        assertFalse("back left the main screen with the vehicle sheet open", main.isFinishing());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertFalse(sheet.getExpanded());
    }
}
