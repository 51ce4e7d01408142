/*
 * Opens the benefits screen with an ORIGIN extra in two settings. With no server to reach, the
 * request fails, and the screen stays open with its error shown and the loading flag back to
 * false. Against a LocalServer with AppServer switched online, a benefit arrives as Compose text,
 * and tapping it starts VehicleNewIpvaActivity.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The benefits screen asks for the benefits offered where it was opened from; without a server it shows the
 * error, and the benefit's button opens the flow it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleTaxesBenefitsActivityTest extends NoServerTest {

    @Test
    public void benefitsRequestFailsWithError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleTaxesBenefitsActivity.class).putExtra("ORIGIN", "IPVA");
        VehicleTaxesBenefitsActivity screen = Robolectric.buildActivity(VehicleTaxesBenefitsActivity.class, intent).setup().get();

        // awaitErrorShown comes from NoServerTest; the next check shows that loading is turned off
        // on failure too, not only on success.
        awaitErrorShown(screen);
        assertFalse(screen.getLoading().getValue());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void benefitButtonOpensItsFlow() throws Exception {
        // try-with-resources stops the server even when an assertion fails, so it cannot stay
        // running into the next test.
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleTaxesBenefitsActivity.class).putExtra("ORIGIN", "HOME");
            VehicleTaxesBenefitsActivity screen = Robolectric.buildActivity(VehicleTaxesBenefitsActivity.class, intent).setup().get();
            // Await.until keeps polling until the node with that text exists and returns false if
            // it never does. The label comes from the server's answer, so its presence shows the
            // request succeeded.
            assertTrue("the benefits did not come", Await.until(() -> ComposeNodes.withText(screen, "Parcelar o IPVA") != null));

            ComposeNodes.click(screen, "Parcelar o IPVA");
            // Robolectric records the started intent instead of launching it, so the target class
            // can be read off the component.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(VehicleNewIpvaActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
