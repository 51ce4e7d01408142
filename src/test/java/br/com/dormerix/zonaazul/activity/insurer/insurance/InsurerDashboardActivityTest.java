package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The insurance home loads the dashboard of the session's vehicle; without a server the connection popup opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerDashboardActivityTest extends NoServerTest {

    @Test
    public void dashboardOfSessionVehicleFailsWithConnectionPopup() throws Exception {
        storedVehicle(3L, "ABC1D23");
        InsurerDashboardActivity screen = Robolectric.buildActivity(InsurerDashboardActivity.class).setup().get();

        awaitConnectionPopup(screen);
        assertFalse(screen.isFinishing());
    }
}
