/*
 * Tests the insurance receipt against a local AppServer answering /insurance/policies/900/order.
 * receipt() builds the intent the hire button would send, with plan 611 under policy 900 and offer
 * 61, after pausing the Choreographer. In one test the server answers the order with 422 and a
 * message while trackSlideToPay is called by hand. That message must show both on screen and in
 * the latest dialog, while the offer stays shown. In the other the server answers SUBSCRIBED and
 * the success view is awaited, with no slide call made.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.dormerix.zonaazul.model.InsurancePlan;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.testutil.Await;
import com.google.gson.Gson;
import host.AppHost;
import host.ProviderStart;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The receipt shows the offer's plan; a card the server refuses shows the server's message, an issued policy the success. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsuranceReceiptActivityTest {

    @BeforeClass
    public static void runAsDalvik() {
        AppHost.runAsDalvik();
    }

    @AfterClass
    public static void restoreVmName() {
        AppHost.restoreVmName();
    }

    /** The receipt of the offer's plan, as the hire button opens it. */
    private static Intent receipt() {
        // The receipt's progress spins for as long as it shows
        ShadowChoreographer.setPaused(true);
        // The Choreographer pause stays on after receipt() returns, and nothing in this class
        // turns it off.
        Bundle hire = new Bundle();
        // The plan's policyId and INSURANCE_POLICY_ID are both 900, the id in the served order
        // path. The plan's id 611 matches the offer's planId.
        hire.putParcelable("INSURANCE_PLAN", new Gson().fromJson("{\"id\":611,\"policyId\":900,\"monthlyPremium\":12.9,"
                + "\"agreedValue\":3000,\"lotteryDrawValue\":5000,\"benefitsItems\":[\"Quebra acidental\"]}", InsurancePlan.class));
        hire.putParcelable("INSURANCE_SELECTED_OFFER", new Gson().fromJson("{\"id\":61,\"planId\":611,\"title\":\"Seguro Celular\"}", InsuranceOffer.class));
        hire.putLong("INSURANCE_POLICY_ID", 900);
        return new Intent(RuntimeEnvironment.getApplication(), InsuranceReceiptActivity.class).putExtra("INSURANCE_BUNDLE", hire);
    }

    @Test
    public void refusedCardShowsTheServersMessage() throws Exception {
        String refusal = "A Pottencial Seguradora não aceita cartões Elo.";
        try (AppServer server = new AppServer(Map.of("/insurance/policies/900/order", "{\"message\":\"" + refusal + "\"}"))) {
            // The order path answers HTTP 422 instead of its default status, with the refusal in
            // the body's message field.
            server.status.put("/insurance/policies/900/order", 422);
            AppServer.online();
            InsuranceReceiptActivity screen = Robolectric.buildActivity(InsuranceReceiptActivity.class, receipt()).setup().get();
            // The payment is sent by calling trackSlideToPay directly with a request holding
            // methodId 5 and null as the second argument.
            screen.trackSlideToPay(new Gson().fromJson("{\"methodId\":5}", OrderPaymentRequest.class), null);

            // The server's message text, not a fixed string, must reach the status line.
            assertTrue("the refusal was not shown", Await.until(() -> refusal.contentEquals(screen.binding.statusMessage.getText())));
            // The same text must also show in the latest dialog's standard android.R.id.message
            // view.
            Dialog warning = ShadowDialog.getLatestDialog();
            assertNotNull(warning);
            assertTrue(warning.isShowing());
            assertTrue(refusal.contentEquals(((TextView) warning.findViewById(android.R.id.message)).getText()));
            assertEquals("Seguro Celular", screen.binding.offerTitle.getText().toString());
            // The offer and plan from the intent stay shown after the failure: 12.9 shows as 12,90
            // por mês.
            assertTrue(screen.binding.monthlyPremium.getText().toString().endsWith("12,90 por mês"));
            assertEquals(View.GONE, screen.binding.successView.getVisibility());
            // No success view shows, and the retry button reads "Tentar novamente".
            assertEquals("Tentar novamente", screen.binding.retryButton.getText().toString());
        }
    }

    @Test
    public void subscribedOrderShowsTheSuccess() throws Exception {
        try (AppServer server = new AppServer(Map.of("/insurance/policies/900/order", "{\"id\":900,\"status\":\"SUBSCRIBED\"}"))) {
            AppServer.online();
            InsuranceReceiptActivity screen = Robolectric.buildActivity(InsuranceReceiptActivity.class, receipt()).setup().get();
            // No trackSlideToPay call is made in this test, yet the SUBSCRIBED answer is expected
            // to bring up the success view.
            assertTrue("the success was not shown", Await.until(() -> screen.binding.successView.getVisibility() == View.VISIBLE));
        }
    }
}
