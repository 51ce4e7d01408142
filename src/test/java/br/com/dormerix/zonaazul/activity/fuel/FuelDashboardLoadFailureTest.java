/*
 * The dashboard is opened with no vehicle extra and nothing listening for its request, and the
 * load error must appear, which NoServerTest's awaitErrorShown waits for and checks.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A dashboard load that fails (no server) shows its error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FuelDashboardLoadFailureTest extends NoServerTest {

    @Test
    public void failedLoadShowsError() throws InterruptedException {
        awaitErrorShown(Robolectric.buildActivity(FuelDashboardActivity.class).setup().get());
    }
}
