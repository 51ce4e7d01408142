/*
 * Opens the fueling home with no server to reach, waits through the inherited helper for the
 * connection popup, then taps the popup's action button and passes only if the popup opens again,
 * showing that the retry loaded once more and failed the same way.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertTrue;

import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The connection error's retry loads the fueling home again (no server: it fails again and the popup comes back). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FuelingHomeRetryTest extends NoServerTest {

    @Test
    public void retryLoadsAgain() throws InterruptedException {
        FuelingHomeActivity screen = Robolectric.buildActivity(FuelingHomeActivity.class).setup().get();
        awaitConnectionPopup(screen);
        // The popup's action button is the retry; the check below is true only once Await.until
        // sees the popup open after it.
        screen.dismissPopup.getBinding().actionButton.performClick();
        assertTrue("retry loaded nothing", Await.until(() -> screen.dismissPopup.isOpen()));
    }
}
