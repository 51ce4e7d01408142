/*
 * Checks that the delivery status screen renders a tag order passed in as a parcelable dashboard
 * nested inside a bundle extra. The order carries SHIPPED as its tracking status and a street
 * address. The test reads both back from the bound views right after setup, with no bus traffic
 * involved.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import br.com.dormerix.zonaazul.model.ZalreLorOrder;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The delivery screen shows the tag order's tracking status and the address it goes to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorDeliveryStatusActivityTest {

    @Test
    public void showsTrackingStatusAndAddress() {
        // Only postal code, city, state, district, street and number are set; the other fields
        // stay null.
        UserAddress address = new UserAddress("30140071", "Belo Horizonte", "MG", "Funcionarios",
                "Rua Bahia", "100", null, null, null, null);
        ZalreLorOrder order = new ZalreLorOrder("BR123", 7L, "ABC1D23", "Ana Souza", "31999998888", address, 1,
                "SHIPPED", null, null, null, null, null, null, null, null, null, null);
        // The dashboard's tag order id, 7, matches the order's own id.
        ZalreLorDashboard dashboard = new ZalreLorDashboard();
        dashboard.setTagStatus("PENDING_DELIVERY");
        dashboard.setTagOrderId(7L);
        dashboard.setTagOrder(order);
        // The dashboard sits inside a Bundle under the bundleExtra key rather than directly on the
        // intent, so the screen must unwrap the bundle first.
        Bundle bundle = new Bundle();
        bundle.putParcelable("zalreLorDashboard", dashboard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorDeliveryStatusActivity.class)
                .putExtra("bundleExtra", bundle);
        ZalreLorDeliveryStatusActivity screen = Robolectric.buildActivity(ZalreLorDeliveryStatusActivity.class, intent).setup().get();

        // The status text is the order's SHIPPED value, not the dashboard's PENDING_DELIVERY tag
        // status.
        assertEquals("SHIPPED", screen.binding.statusText.getText().toString());
        assertTrue(screen.binding.addressText.getText().toString().contains("Rua Bahia"));
    }
}
