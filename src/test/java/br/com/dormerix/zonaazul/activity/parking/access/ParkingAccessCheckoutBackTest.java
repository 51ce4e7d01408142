/*
 * Opens the parking access checkout for a car under Robolectric and sends a system back press
 * through the activity's OnBackPressedDispatcher, with no fragment on the stack to pop. It then
 * checks that the activity is finishing and takes the controller down so the screen does not
 * outlive the test.
 */
package br.com.dormerix.zonaazul.activity.parking.access;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The system back leaves the purchase screen when it holds no fragment to pop, as its toolbar arrow does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingAccessCheckoutBackTest extends NoServerTest {

    @Test
    public void backClosesTheScreen() {
        // The vehicle type extra gives the checkout a type to start with; setup() then creates,
        // starts, resumes and shows the activity before the back press.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingAccessCheckoutActivity.class)
                .putExtra("vehicleType", "CAR");
        ActivityController<ParkingAccessCheckoutActivity> controller =
                Robolectric.buildActivity(ParkingAccessCheckoutActivity.class, intent).setup();
        ParkingAccessCheckoutActivity screen = controller.get();
        // Going through the dispatcher rather than calling onBackPressed() exercises any callbacks
        // the screen registered; isFinishing() only reports that finish() was called, since the
        // activity is not yet destroyed.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
        controller.pause().stop().destroy();
    }
}
