/*
 * Runs the insurance screens against a local AppServer that answers set paths with fixed JSON. The
 * first test launches the INSURANCE flow from a help center and builds InsuranceOfferActivity from
 * the intent that launch starts. It waits for the list, opens the subscribed offer, and follows it
 * into the hired detail and then into its cancellation, each screen loading from the same server.
 * The second test starts the offer detail directly and checks its formatted fields.
 * AppHost.runAsDalvik runs before the class and restoreVmName after it, bracketing both tests.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import app.flow.FlowLauncher;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.jalravo.bhz.R;
import host.AppHost;
import host.ProviderStart;
import java.util.Map;
import java.util.TreeMap;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The insurance flow lists the offers its server serves; an offer opens the screen that fits its status, which shows the offer. */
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
        // The help center only serves as a host here: the flow is launched from it and the intent
        // it started is read off its shadow.
        HelpCenterActivity host = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        new FlowLauncher(host, "INSURANCE").launch(-1);
        Intent flow = shadowOf(host).getNextStartedActivity();
        // The INSURANCE flow must open the offer list, and that same intent later starts the list
        // screen, so its extras reach it.
        assertEquals(InsuranceOfferActivity.class.getName(), flow.getComponent().getClassName());
        // Sorted, so that an offer's own path answers before the list's
        try (AppServer server = new AppServer(new TreeMap<>(Map.of("/insurance/offers", "{\"description\":\"Proteja seu carro\",\"items\":["
                + "{\"id\":7,\"planId\":70,\"title\":\"Seguro auto\",\"status\":\"AVAILABLE\"},"
                + "{\"id\":8,\"planId\":80,\"title\":\"Seguro vidros\",\"status\":\"SUBSCRIBED\"}]}",
                "/insurance/offers/8/plans/80", "{\"id\":8,\"title\":\"Seguro vidros\",\"vendor\":{\"name\":\"Porto Seguro\"},\"status\":\"SUBSCRIBED\","
                + "\"startingFrom\":\"Contratado: apólice SEG-800\",\"plan\":{\"id\":80,\"policyId\":800,\"monthlyPremium\":9.9,\"benefitsItems\":[\"Vidros\"]}}",
                "/insurance/policies/800/cancel", "{\"title\":\"Cancelar o Seguro vidros?\",\"message\":\"A apólice SEG-800 termina agora.\"}")))) {
            // online() runs after the server is up and before any screen is built, so every
            // request below meets the served paths.
            AppServer.online();
            InsuranceOfferActivity screen = Robolectric.buildActivity(InsuranceOfferActivity.class, flow).setup().get();
            // Two offers are served, yet three items are awaited, so the adapter holds one item
            // besides the two offers.
            assertTrue("offers not listed", Await.until(() -> screen.binding.recyclerView.getAdapter().getItemCount() == 3));
            assertTrue(server.asked.contains("/insurance/offers"));
            // The toolbar shows a fixed title, not the served description "Proteja seu carro".
            assertEquals("Seguros e assistências", screen.binding.toolbar.getTitleView().getText().toString());
            // The list is measured and laid out by hand at 1080 by 1920 so its children exist.
            // Child 2 is the last of the three items, which makes it the subscribed offer.
            screen.binding.recyclerView.measure(0, 0);
            screen.binding.recyclerView.layout(0, 0, 1080, 1920);
            View subscribed = screen.binding.recyclerView.getChildAt(2).findViewById(R.id.see_more_button);
            assertEquals("Ver detalhes", ((android.widget.TextView) subscribed).getText().toString());
            subscribed.performClick();

            Intent opened = shadowOf(screen).getNextStartedActivity();
            // A SUBSCRIBED offer opens the hired detail, with the offer's id 8 and planId 80 in
            // INSURANCE_BUNDLE.
            assertEquals(InsuranceHiredDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(8L, opened.getBundleExtra("INSURANCE_BUNDLE").getLong("INSURANCE_OFFER_ID"));
            assertEquals(80L, opened.getBundleExtra("INSURANCE_BUNDLE").getLong("INSURANCE_PLAN_ID"));

            // The hired detail shows the offer and its plan, and the cancellation its info
            InsuranceHiredDetailActivity hired = Robolectric.buildActivity(InsuranceHiredDetailActivity.class, opened).setup().get();
            // The wait ends once the title served at /insurance/offers/8/plans/80 is bound.
            assertTrue("hired offer not shown", Await.until(() -> "Seguro vidros".contentEquals(hired.binding.offerTitle.getText())));
            assertEquals("Porto Seguro", hired.binding.vendorName.getText().toString());
            // The status line shows the served startingFrom text as it is.
            assertEquals("Contratado: apólice SEG-800", hired.binding.offerStatus.getText().toString());
            // monthlyPremium 9.9 is shown with a comma and two decimals, 9,90, before "por mês";
            // only the end is checked, so any prefix passes.
            assertTrue(hired.binding.monthlyPremium.getText().toString().endsWith("9,90 por mês"));
            hired.binding.cancelButton.performClick();
            // The cancellation is built from the intent the hired screen started, carrying
            // policyId 800, whose cancel path the server answers.
            InsuranceCancellationActivity cancellation = Robolectric.buildActivity(InsuranceCancellationActivity.class,
                    shadowOf(hired).getNextStartedActivity()).setup().get();
            assertTrue("cancellation info not shown", Await.until(() -> "Cancelar o Seguro vidros?".contentEquals(cancellation.binding.cancelTitle.getText())));
            assertEquals("A apólice SEG-800 termina agora.", cancellation.binding.cancelMessage.getText().toString());
        }
    }

    @Test
    public void offerDetailShowsItsPlan() throws Exception {
        Bundle offer = new Bundle();
        offer.putLong("INSURANCE_OFFER_ID", 7);
        offer.putLong("INSURANCE_PLAN_ID", 70);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceDetailActivity.class).putExtra("INSURANCE_BUNDLE", offer);
        // Only the detail path is served here, and this plan has no policyId.
        try (AppServer server = new AppServer(Map.of("/insurance/offers/7/plans/70", "{\"id\":7,\"title\":\"Seguro auto\",\"vendor\":{\"name\":\"Porto Seguro\"},"
                + "\"plan\":{\"id\":70,\"monthlyPremium\":59.9,\"deductible\":\"R$ 2.000\",\"benefitsItems\":[\"Guincho\"]}}"))) {
            AppServer.online();
            InsuranceDetailActivity screen = Robolectric.buildActivity(InsuranceDetailActivity.class, intent).setup().get();
            assertTrue("offer not shown", Await.until(() -> "Seguro auto".contentEquals(screen.binding.offerTitle.getText())));
            assertEquals("Porto Seguro", screen.binding.vendorName.getText().toString());
            // 59.9 becomes 59,90 in the premium line.
            assertTrue(screen.binding.monthlyPremium.getText().toString().endsWith("59,90 por mês"));
            // The served deductible text is shown after the "Franquia: " prefix.
            assertEquals("Franquia: R$ 2.000", screen.binding.deductible.getText().toString());
        }
    }
}
