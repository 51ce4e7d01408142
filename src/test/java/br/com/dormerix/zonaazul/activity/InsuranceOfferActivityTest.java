package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.flow.FlowLauncher;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.jalravo.bhz.R;
import host.AppHost;
import host.ProviderStart;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The insurance flow lists the offers its server serves; an offer opens the screen that fits its status. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsuranceOfferActivityTest {

    @BeforeClass
    public static void runAsDalvik() {
        AppHost.runAsDalvik();
    }

    @AfterClass
    public static void restoreVmName() {
        AppHost.restoreVmName();
    }

    @Test
    public void servedOffersListedAndOfferOpensByStatus() throws Exception {
        HelpCenterActivity host = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        new FlowLauncher(host, "INSURANCE").launch(-1);
        Intent flow = shadowOf(host).getNextStartedActivity();
        assertEquals(InsuranceOfferActivity.class.getName(), flow.getComponent().getClassName());
        try (AppServer server = new AppServer(Map.of("/insurance/offers", "{\"description\":\"Proteja seu carro\",\"items\":["
                + "{\"id\":7,\"planId\":70,\"title\":\"Seguro auto\",\"status\":\"AVAILABLE\"},"
                + "{\"id\":8,\"planId\":80,\"title\":\"Seguro vidros\",\"status\":\"SUBSCRIBED\"}]}"))) {
            AppServer.online();
            InsuranceOfferActivity screen = Robolectric.buildActivity(InsuranceOfferActivity.class, flow).setup().get();
            assertTrue("offers not listed", Await.until(() -> screen.binding.recyclerView.getAdapter().getItemCount() == 3));
            assertTrue(server.asked.contains("/insurance/offers"));
            screen.binding.recyclerView.measure(0, 0);
            screen.binding.recyclerView.layout(0, 0, 1080, 1920);
            View subscribed = screen.binding.recyclerView.getChildAt(2).findViewById(R.id.see_more_button);
            subscribed.performClick();

            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(InsuranceHiredDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(8L, opened.getBundleExtra("INSURANCE_BUNDLE").getLong("INSURANCE_OFFER_ID"));
            assertEquals(80L, opened.getBundleExtra("INSURANCE_BUNDLE").getLong("INSURANCE_PLAN_ID"));
        }
    }
}
