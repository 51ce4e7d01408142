/*
 * One Robolectric test runs SelectLastAddressesActivity against a local AppServer. The server
 * answers the last-addresses-delivered path with a single address. The screen gets a plate, a
 * dashboard whose tag status is ACTIVE, and a subscribe flag. The test polls until the list fills,
 * clicks the first row, and checks that the tag request form receives that address.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.LastAddressesDelivered;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;
import host.ProviderStart;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The addresses tags were delivered to are listed from the tag API; picking one opens the tag request form with it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SelectLastAddressesActivityTest {

    @Test
    public void listsDeliveredAddressesAndOpensFormWithPicked() throws Exception {
        // try-with-resources closes the server when the test ends, whether it passes or fails.
        try (AppServer server = new AppServer(Map.of("/toll-tag/shipment/last-addresses-delivered",
                "[{\"recipient\":\"Ana Souza\",\"phone\":\"31999998888\",\"address\":{\"zipCode\":\"30140071\","
                        + "\"city\":\"Belo Horizonte\",\"state\":\"MG\",\"street\":\"Rua Bahia\",\"number\":\"100\"}}]"))) {
            AppServer.online();
            ZalreLorDashboard dashboard = new ZalreLorDashboard();
            dashboard.setTagStatus("ACTIVE");
            Bundle bundle = new Bundle();
            // The dashboard travels inside a nested Bundle under "bundleExtra", not as a direct
            // extra.
            bundle.putParcelable("zalreLorDashboard", dashboard);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectLastAddressesActivity.class)
                    .putExtra("registrationPlate", "ABC1D23").putExtra("bundleExtra", bundle).putExtra("subscribe", true);
            SelectLastAddressesActivity screen = Robolectric.buildActivity(SelectLastAddressesActivity.class, intent).setup().get();

            // Up to 100 rounds of 100 ms real sleep plus looper time, about 10 s. The loop stops
            // as soon as the adapter holds any item.
            for (int i = 0; i < 100 && screen.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The address and the footer for a new address.
            assertEquals(2, screen.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idle();

            // Layout gives the list a size, so its rows exist as children to click.
            screen.binding.recycler.measure(0, 0);
            screen.binding.recycler.layout(0, 0, 1080, 1920);
            // Child 0 is the address row. The footer comes after it.
            screen.binding.recycler.getChildAt(0).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ZalreLorRegisterActivity.class.getName(), next.getComponent().getClassName());
            // The picked address is passed whole as a Parcelable, so its recipient can be read
            // back.
            LastAddressesDelivered picked = next.getParcelableExtra("lastAddressesDelivered");
            assertNotNull(picked);
            assertEquals("Ana Souza", picked.getRecipient());
        }
    }
}
