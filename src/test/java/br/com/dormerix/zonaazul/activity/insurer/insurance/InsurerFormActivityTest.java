/*
 * Starts the insurance form with a stored vehicle and no server, then waits for the connection
 * popup. It checks that the loading state is false and the screen is still open, so a failed
 * insurer load neither leaves the loader on nor closes the form.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertFalse;

import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The current-insurance form starts by loading the insurers to pick from; without a server the connection popup opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerFormActivityTest extends NoServerTest {

    @Test
    public void insurerListFailsWithConnectionPopup() throws Exception {
        storedVehicle(3L, "ABC1D23");
        InsurerFormActivity screen = Robolectric.buildActivity(InsurerFormActivity.class).setup().get();

        awaitConnectionPopup(screen);
        assertFalse(screen.getLoadingState().getValue());
        assertFalse(screen.isFinishing());
    }
}
