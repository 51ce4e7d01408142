package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.events.VehicleDebitOrderEvent;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The IPVA screen asks for the selected vehicle's IPVA checkout; when it cannot be read, the vehicle selector opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleNewIpvaActivityTest extends NoServerTest {

    @Test
    public void failedCheckoutOpensVehicleSelector() throws Exception {
        storedVehicle(3L, "ABC1D23");
        VehicleNewIpvaActivity screen = Robolectric.buildActivity(VehicleNewIpvaActivity.class).setup().get();
        VehicleDebitOrderEvent request = screen.ipvaRequest;
        assertEquals("ABC1D23", request.request.registrationPlate);
        assertEquals("IPVA", request.fourth);

        assertTrue("no vehicle selector after the failed request", Await.until(() -> screen.vehicleBottomSheetLegacy.isVisible()));
        assertFalse(screen.isFinishing());
    }
}
