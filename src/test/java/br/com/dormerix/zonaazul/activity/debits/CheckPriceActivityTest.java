/*
 * Runs the vehicle check screen twice: once with no server, where it must show its error yet stay
 * open, and once against a local server whose reply supplies the offer label that is then clicked.
 * Compose nodes are found by their exact text, and the offer is awaited by polling, since it
 * arrives after the screen is built.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.WebViewActivity;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The vehicle check screen asks the server for the offer; without a server it shows the error, and with the
 * offer its button opens the report page the reply names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class CheckPriceActivityTest extends NoServerTest {

    @Test
    public void priceRequestFailsWithError() throws Exception {
        CheckPriceActivity screen = Robolectric.buildActivity(CheckPriceActivity.class).setup().get();

        // The error wait comes from the base class; the follow-up check means the failure must
        // leave the screen open, not close it.
        awaitErrorShown(screen);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void consultOpensTheReportPageOfTheReply() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            // The online state is set before the screen is built, because the screen asks for the
            // offer as it opens.
            AppServer.online();
            CheckPriceActivity screen = Robolectric.buildActivity(CheckPriceActivity.class).setup().get();
            // Polls the Compose tree until a node carries exactly this label; the price in it is
            // whatever the local server replies with.
            assertTrue("the offer did not come", Await.until(() -> ComposeNodes.withText(screen, "Consultar por R$ 24,90") != null));

            ComposeNodes.click(screen, "Consultar por R$ 24,90");
            Intent report = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), report.getComponent().getClassName());
            // Only the address prefix is compared, so anything appended after the report path
            // still passes; the URL itself is the assertion message on failure.
            assertTrue(report.getStringExtra("url"), report.getStringExtra("url").startsWith("http://127.0.0.1:8080/tax/checkprice/report"));
            assertFalse(screen.isFinishing());
        }
    }
}
