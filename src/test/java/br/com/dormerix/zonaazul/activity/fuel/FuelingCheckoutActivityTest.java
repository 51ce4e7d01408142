/*
 * Each test opens FuelingCheckoutActivity with a FuelSession that Gson parses from JSON and puts
 * under "session". The server-backed tests serve the session's status route and, for payment, the
 * order route. payOnTheSheet drives the shared path: it waits for the total, taps "Continuar",
 * builds the ProductBuyDialog from the launched intent, confirms it, and hands the dialog's result
 * back to the checkout. Waits sleep and advance the main looper so replies from the server thread
 * can land.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.activity.dialog.ProductBuyDialog;
import br.com.dormerix.zonaazul.model.FuelSession;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The fueling checkout refreshes the finished session from the server and shows its volume and total; its payment goes through the payment sheet. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingCheckoutActivityTest {

    /**
     * The session put in the intent is FUELING and has no amounts, so the amounts shown can only
     * come from the refreshed reply: 40.5 units become "40,50 L" and 250.0 becomes "R$ 250,00",
     * with comma decimals.
     */
    @Test
    public void finishedSessionIsRefreshedAndItsTotalShown() throws Exception {
        try (AppServer server = new AppServer(Map.of("/fuel/fueling/status/55",
                "{\"id\":55,\"status\":\"FINISHED\",\"units\":40.5,\"total\":250.0}"))) {
            AppServer.online();
            FuelSession started = new Gson().fromJson("{\"id\":55,\"status\":\"FUELING\"}", FuelSession.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingCheckoutActivity.class)
                    .putExtra("session", started);
            FuelingCheckoutActivity screen = Robolectric.buildActivity(FuelingCheckoutActivity.class, intent).setup().get();

            String total = "R$ 250,00";
            for (int i = 0; i < 100 && Screens.text(screen, total) == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // contains is an exact match, so the status request must carry no query string.
            assertTrue(server.asked.contains("/fuel/fueling/status/55"));
            assertNotNull("the total was not shown", Screens.text(screen, total));
            assertNotNull("the volume was not shown", Screens.text(screen, "40,50 L"));
        }
    }

    /** The bar's help opens the fueling help and closes the checkout. */
    @Test
    public void helpOpensTheHelpCenter() throws Exception {
        // There is no AppServer here; only the help tap and what it starts are checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingCheckoutActivity.class)
                .putExtra("session", new Gson().fromJson("{\"id\":57,\"status\":\"FUELED\"}", FuelSession.class));
        FuelingCheckoutActivity screen = Robolectric.buildActivity(FuelingCheckoutActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.tap(screen, "HELP");
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        // The help center gets category "FUELING" inside the "bundle" extra, not as a top-level
        // extra.
        assertEquals("FUELING", help.getBundleExtra("bundle").getString("category"));
        // isFinishing shows the checkout closed itself as it started the help center.
        assertTrue(screen.isFinishing());
    }

    /** Opens the checkout of {@code session} and confirms the payment sheet that its "Continuar" opens. */
    private static FuelingCheckoutActivity payOnTheSheet(String session) throws Exception {
        // The caller's JSON gives only the id and status. The amounts come from the status reply
        // the test serves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingCheckoutActivity.class)
                .putExtra("session", new Gson().fromJson(session, FuelSession.class));
        FuelingCheckoutActivity screen = Robolectric.buildActivity(FuelingCheckoutActivity.class, intent).setup().get();
        // Waits for "R$ 67,35", the 67.35 total in FUELED, so the caller must serve that status
        // reply. Otherwise the loop runs out after about 10 s and the tap still follows.
        for (int i = 0; i < 100 && Screens.text(screen, "R$ 67,35") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Screens.tap(screen, "Continuar");
        // The sheet is started for a result. Robolectric launches nothing, so the intent is only
        // recorded here.
        ShadowActivity.IntentForResult sheet = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ProductBuyDialog.class.getName(), sheet.intent.getComponent().getClassName());
        // The dialog is built by hand from the recorded intent, so it runs with the exact extras
        // the checkout sent.
        ProductBuyDialog dialog = Robolectric.buildActivity(ProductBuyDialog.class, sheet.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.binding.slideConfirmView.binding.actionButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Feeds the dialog's result code and data back to the checkout as an activity result for
        // the same intent, which closes the sheet round trip.
        shadowOf(screen).receiveResult(sheet.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return screen;
    }

    /**
     * A status reply for session 56: 15.0 units, a 67.35 total, and a preferred credit card with
     * payment method id 7.
     */
    private static final String FUELED = "{\"id\":56,\"status\":\"FUELED\",\"units\":15.0,\"total\":67.35,"
            + "\"preferredPaymentMethod\":{\"id\":7,\"type\":\"CREDIT\",\"lastDigits\":\"1111\"}}";

    /** The session's card, confirmed on the payment sheet, pays the fueling: the order names it and the receipt opens. */
    @Test
    public void cardOnThePaymentSheetPays() throws Exception {
        // The two route keys are not prefixes of each other, so each request matches at most one
        // reply.
        try (AppServer server = new AppServer(Map.of("/fuel/fueling/status/56", FUELED,
                "/fuel/fueling/order", "{\"id\":90,\"externalReference\":90,\"status\":\"APPROVED\"}"))) {
            AppServer.online();
            FuelingCheckoutActivity screen = payOnTheSheet("{\"id\":56,\"status\":\"FUELED\"}");
            Intent receipt = null;
            // Each round consumes one started intent, so the loop ends at the first launch after
            // payment.
            for (int i = 0; i < 100 && receipt == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                receipt = shadowOf(screen).getNextStartedActivity();
            }
            // bodies keeps the last body sent to the order path. The card id 7 from the session
            // must appear as paymentMethodId.
            assertTrue(server.bodies.get("/fuel/fueling/order").contains("\"paymentMethodId\":7"));
            assertNotNull("the receipt was not opened", receipt);
            assertEquals(FuelingReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        }
    }

    /**
     * A payment the server refuses must show the refusal's title on the checkout.
     */
    @Test
    public void refusedPaymentIsShown() throws Exception {
        try (AppServer server = new AppServer(Map.of("/fuel/fueling/status/56", FUELED,
                "/fuel/fueling/order", "{\"title\":\"Saldo insuficiente\",\"message\":\"Seu saldo é de R$ 0,00.\"}"))) {
            // The status override is looked up by exact path, so only the order route answers 402;
            // the status route still answers 200.
            server.status.put("/fuel/fueling/order", 402);
            AppServer.online();
            FuelingCheckoutActivity screen = payOnTheSheet("{\"id\":56,\"status\":\"FUELED\"}");
            // Polls the checkout's own view tree for a visible TextView holding the refusal title.
            for (int i = 0; i < 100 && !shown(screen.getWindow().getDecorView(), "Saldo insuficiente"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(server.asked.contains("/fuel/fueling/order"));
            assertTrue("the refusal was not shown", shown(screen.getWindow().getDecorView(), "Saldo insuficiente"));
        }
    }

    /**
     * Depth-first search that is true only for a TextView whose text equals the given text exactly
     * and whose isShown holds, meaning it and every ancestor are visible and attached.
     */
    private static boolean shown(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shown(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
