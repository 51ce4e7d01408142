/*
 * Drives the new IPVA screen in Robolectric over a stored vehicle, checking the IPVA checkout
 * request it builds from that vehicle and the steps that follow. With no server the request fails
 * and the vehicle selector opens. The tests then post a TaxesCheckoutEvent carrying the screen's
 * own request as if it were the answer, and click through the debit, the option and the pay
 * button. Compose content shows up in the semantics tree only after layout, so each click is
 * preceded by a bounded loop that idles the main looper and forces a measure and layout through
 * the RootForTest found by root.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import app.analytics.AnalyticsTracker;
import app.checkprice.IpvaScreen;
import app.events.TaxesCheckoutEvent;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The IPVA screen asks for the selected vehicle's IPVA checkout; when it cannot be read, the vehicle selector opens.
 * It follows its nav host: picking a debit opens the payment options step, which the screen holds and reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleNewIpvaStepTest extends NoServerTest {

    /**
     * Depth-first search for the first view that implements RootForTest, the Compose host; null if
     * there is none, which would make the layout call in the loops throw.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pickedDebitOpensThePaymentOptionsStep() throws Exception {
        storedVehicle(3L, "ABC1D23");
        VehicleNewIpvaActivity screen = Robolectric.buildActivity(VehicleNewIpvaActivity.class).setup().get();
        // The request is built from the stored vehicle as soon as the screen is set up, before any
        // reply.
        assertEquals("ABC1D23", screen.ipvaRequest.request.registrationPlate);
        assertEquals("IPVA", screen.ipvaRequest.fourth);
        // The request without a server fails: the vehicle selector opens and the screen stays.
        assertTrue("no vehicle selector after the failed request", Await.until(() -> screen.vehicleBottomSheetLegacy.isVisible()));
        assertFalse(screen.isFinishing());
        VehicleTaxes debit = new VehicleTaxes();
        debit.setTitle("IPVA 2026");
        debit.setInstallment(0);
        // Only the first argument, a list with one debit, carries data; the other arguments are
        // null or false.
        VehicleTaxesCheckout checkout = new VehicleTaxesCheckout(List.of(debit), null, null, null, null, null, null, null, false,
                false, null, null, null, null, false, null, null, null, null, null, null, null, null, null);
        EventBus.getDefault().post(new TaxesCheckoutEvent(screen.ipvaRequest, checkout, false, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(IpvaScreen.Checkout, screen.getScreenState().getValue());

        // Up to 20 rounds of 50 ms, 1 s of fake time, until the debit's title is in the semantics
        // tree.
        for (int i = 0; i < 20 && ComposeNodes.withText(screen, "IPVA 2026") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root(screen.getWindow().getDecorView()).measureAndLayoutForTest();
        }
        ComposeNodes.click(screen, "IPVA 2026");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(IpvaScreen.PaymentOption, screen.getScreenState().getValue());
        // The analytics tag now names the options step, built the same way the screen builds it.
        assertEquals(AnalyticsTracker.screenName("ipva", R.string.screen_payment_option_options, screen), screen.tag);
    }

    /** The detail step's pay button pays the picked installment (its value and the fee): with no stored card, the payment method choice opens for it. */
    @Test
    public void payButtonPaysThePickedInstallment() throws Exception {
        storedVehicle(3L, "ABC1D23");
        VehicleNewIpvaActivity screen = Robolectric.buildActivity(VehicleNewIpvaActivity.class).setup().get();
        VehicleTaxesCheckout checkout = new com.google.gson.Gson().fromJson("{\"serviceFee\":3.5,\"items\":[{\"id\":7201,\"title\":\"IPVA 2025 - parcela 1\",\"installment\":1,"
                + "\"debitValue\":613.5}],\"paymentOptions\":[{\"title\":\"Pagar \u00e0 vista\",\"paymentType\":\"CREDIT\",\"total\":1844.0}]}", VehicleTaxesCheckout.class);
        EventBus.getDefault().post(new TaxesCheckoutEvent(screen.ipvaRequest, checkout, false, false));
        // Three clicks in order: the installment, its payment option, then the pay button, whose
        // text starts with "Pagar R$".
        for (String step : new String[] {"IPVA 2025 - parcela 1", "Pagar \u00e0 vista", "Pagar R$"}) {
            for (int i = 0; i < 20 && ComposeNodes.withText(screen, step) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                root(screen.getWindow().getDecorView()).measureAndLayoutForTest();
            }
            ComposeNodes.click(screen, step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        android.content.Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity.class.getName(), next.getComponent().getClassName());
        // The amount is the installment's debitValue plus the serviceFee, 613.5 + 3.5 = 617.0, not
        // the option's total of 1844.0.
        assertEquals(617.0f, next.getFloatExtra("MARKET_PLACE_ITEM_VALUE", 0f), 0.001f);
    }

    /** A stored card is asked for the picked installment's total; the confirmation opens with the reply, which carries its installments. */
    @Test
    public void storedCardIsAskedForThePickedInstallment() throws Exception {
        storedVehicle(3L, "ABC1D23");
        // A local AppServer answers only the stored card's lookup, /wallet/user/payment/5, with
        // three monthly payments.
        try (br.com.dormerix.zonaazul.activity.fuel.AppServer server = new br.com.dormerix.zonaazul.activity.fuel.AppServer(java.util.Map.of("/wallet/user/payment/5",
                "{\"id\":5,\"type\":\"CREDIT\",\"lastDigits\":\"1111\",\"monthlyPayments\":[{\"installments\":3,\"installmentValue\":218.09,\"total\":654.27}]}"))) {
            br.com.dormerix.zonaazul.activity.fuel.AppServer.online();
            VehicleNewIpvaActivity screen = Robolectric.buildActivity(VehicleNewIpvaActivity.class).setup().get();
            // The served checkout comes as the screen's answer, once its own request has been refused.
            assertTrue(Await.until(() -> screen.vehicleBottomSheetLegacy.isVisible()));
            // The option names card 5 as its preferred payment method, so paying looks that card
            // up instead of opening the method choice.
            VehicleTaxesCheckout checkout = new com.google.gson.Gson().fromJson("{\"serviceFee\":3.5,\"items\":[{\"id\":7201,\"title\":\"IPVA 2025 - parcela 1\",\"installment\":1,"
                    + "\"debitValue\":613.5}],\"paymentOptions\":[{\"title\":\"Cart\u00e3o\",\"paymentType\":\"CREDIT\",\"preferredPaymentMethod\":{\"id\":5,\"type\":\"CREDIT\"}}]}", VehicleTaxesCheckout.class);
            EventBus.getDefault().post(new TaxesCheckoutEvent(screen.ipvaRequest, checkout, false, false));
            for (String step : new String[] {"IPVA 2025 - parcela 1", "Cart\u00e3o", "Pagar R$"}) {
                for (int i = 0; i < 20 && ComposeNodes.withText(screen, step) == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    root(screen.getWindow().getDecorView()).measureAndLayoutForTest();
                }
                // No idle follows the click: the next step's polling loop does the idling.
                ComposeNodes.click(screen, step);
            }
            // A one-element array lets the polling lambda keep the intent it found.
            android.content.Intent[] next = new android.content.Intent[1];
            assertTrue("no confirmation", Await.until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
            // The lookup carries the category, the amount 613.5 + 3.5 = 617.0 and the picked
            // installment, 1.
            assertTrue(server.asked.contains("/wallet/user/payment/5?category=IPVA&amount=617.0&installment=1"));
            br.com.dormerix.zonaazul.model.PaymentMethod card = next[0].getParcelableExtra("paymentMethod");
            // The card passed to the confirmation holds the served monthlyPayments, whose first
            // entry has 3 installments.
            assertEquals(Integer.valueOf(3), card.getMonthlyPayments().get(0).getInstallments());
        }
    }
}
