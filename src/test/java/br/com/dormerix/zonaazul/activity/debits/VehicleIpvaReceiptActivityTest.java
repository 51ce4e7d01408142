/*
 * Opens the IPVA receipt screen with order 77 in its intent over a stored vehicle, checks the
 * request the screen builds from it, and waits, with no server to answer, for the error to show
 * while the screen stays open.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The IPVA receipt loads the paid order it is opened for; without a server it shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleIpvaReceiptActivityTest extends NoServerTest {

    @Test
    public void receiptOfOrderFailsWithError() throws Exception {
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleIpvaReceiptActivity.class).putExtra("orderId", 77L);
        VehicleIpvaReceiptActivity screen = Robolectric.buildActivity(VehicleIpvaReceiptActivity.class, intent).setup().get();
        assertEquals("ipva", screen.getIpvaRequest().reference);
        // The order id from the "orderId" extra is carried in the request's vehicleId field, not a
        // stored vehicle's id.
        assertEquals(Long.valueOf(77L), screen.getIpvaRequest().vehicleId);

        awaitErrorShown(screen);
        assertFalse(screen.isFinishing());
    }
}
