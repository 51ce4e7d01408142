/*
 * Drives the credit checkout screen through its event bus exchange. A subscriber records each
 * request the screen posts, and the tests post the matching success events back as if a server had
 * replied. The first test checks that the pre-checkout request carries the intent's charge and
 * origin, and that the reply's totals, message and items fill the footer and the list. The second
 * test runs a payment and answers the credit request with a processing order. It then answers each
 * order fetch until the order is approved, checking the polling pace and the balance handed back.
 * Each test registers the recorder on the default bus and unregisters it in finally, because that
 * bus outlives a single test.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.jalravo.bhz.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.OrderPaymentRequest;
import br.com.dormerix.zonaazul.model.TaxCheckout;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;
import br.com.dormerix.zonaazul.model.ZalreLorCreditBody;
import com.google.gson.Gson;
import events.CreditRequest;
import events.CreditSuccessEvent;
import events.FetchOrderRequest;
import events.FetchOrderSuccessEvent;
import events.PreCheckoutRequest;
import events.PreCheckoutSuccessEvent;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The toll tag credit checkout asks for the credit's totals and shows them with the pay button; a payment
 * sends the credit with those totals, and the screen follows the created order until it is approved and
 * hands the balance back.
 * (Nothing in the app answers its requests yet, so the tests answer them on the bus.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorAddCreditActivityTest {

    /** The requests the screen posts. */
    public static class Requests {
        /**
         * Each list grows in posting order, so index 0 is the first request of its kind. The tests
         * hand these same objects back inside success events, so every reply carries the exact
         * request the screen posted.
         */
        final List<PreCheckoutRequest> preCheckouts = new ArrayList<>();
        final List<FetchOrderRequest> fetches = new ArrayList<>();
        final List<CreditRequest> credits = new ArrayList<>();

        /**
         * With the default thread mode, a request is delivered on the posting thread. It is
         * therefore recorded the moment the screen posts it, even before any looper idling.
         */
        @Subscribe
        public void onEvent(CreditRequest request) {
            credits.add(request);
        }

        @Subscribe
        public void onEvent(PreCheckoutRequest request) {
            preCheckouts.add(request);
        }

        @Subscribe
        public void onEvent(FetchOrderRequest request) {
            fetches.add(request);
        }
    }

    /**
     * Builds the regularize launch: a TAG payment with a charge of 50 and origin TOLL. The tests
     * check that 50 and TOLL reach the request bodies unchanged.
     */
    private static Intent regularize() {
        return new Intent(RuntimeEnvironment.getApplication(), ZalreLorAddCreditActivity.class)
                .putExtra("regularize", true).putExtra("paymentType", "TAG").putExtra("chargeValue", 50f).putExtra("origin", "TOLL");
    }

    @Test
    public void totalsAreAskedForAndShownWithThePayButton() {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            // setup() runs create, start and resume, so the screen has already acted on launch.
            // Idling the main looper then flushes any work it posted there, including the
            // pre-checkout request counted below.
            ZalreLorAddCreditActivity screen = Robolectric.buildActivity(ZalreLorAddCreditActivity.class, regularize()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, requests.preCheckouts.size());
            assertEquals(Float.valueOf(50f), requests.preCheckouts.get(0).body.chargeValue);
            assertEquals("TOLL", requests.preCheckouts.get(0).body.origin);
            // The loader stays up while the totals are outstanding, and the reply below must clear
            // it.
            assertTrue(screen.binding.loader.isShowing());

            // The two entries under items are what make the list report two rows.
            // footerPaymentText is the exact string the footer must show.
            TaxCheckout checkout = new Gson().fromJson("{\"total\":52.5,\"subtotal\":50,\"serviceFee\":2.5,"
                    + "\"footerPaymentText\":\"Total R$ 52,50\",\"message\":{\"title\":\"Saldo\",\"body\":\"Credito na tag\"},"
                    + "\"items\":[{\"id\":1,\"title\":\"Credito\",\"amount\":50},{\"id\":2,\"title\":\"Taxa\",\"amount\":2.5}]}", TaxCheckout.class);
            // The reply wraps the very request object the screen posted, not a new one.
            EventBus.getDefault().post(new PreCheckoutSuccessEvent(requests.preCheckouts.get(0), checkout));
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(screen.binding.loader.isShowing());
            assertEquals("Total R$ 52,50", screen.binding.footer.statusText.getText().toString());
            assertTrue(screen.binding.footer.payButton.isEnabled());
            assertEquals(screen.getString(R.string.global_pay), screen.binding.footer.payButton.getText().toString());
            assertEquals(View.VISIBLE, screen.binding.messageText.getVisibility());
            // Two items in the JSON give two adapter rows.
            assertEquals(2, screen.binding.itemsList.getAdapter().getItemCount());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }

    @Test
    public void paymentSendsTheCreditAndFollowsTheOrderUntilApproved() {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            ZalreLorAddCreditActivity screen = Robolectric.buildActivity(ZalreLorAddCreditActivity.class, regularize()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the totals matter here: subtotal 50 and serviceFee 2.5 must reappear in the
            // credit body.
            EventBus.getDefault().post(new PreCheckoutSuccessEvent(requests.preCheckouts.get(0),
                    new Gson().fromJson("{\"total\":52.5,\"subtotal\":50,\"serviceFee\":2.5}", TaxCheckout.class)));
            shadowOf(Looper.getMainLooper()).idle();

            // Calls the slide-to-pay handler directly with payment method 9 and redeem code PROMO,
            // leaving the other arguments null. The credit request is then counted without idling,
            // since bus delivery happens on the posting thread.
            screen.trackSlideToPay(new OrderPaymentRequest(null, null, 9L, null, "PROMO", null, null, null, null, null, null), null);
            assertEquals(1, requests.credits.size());
            ZalreLorCreditBody credit = requests.credits.get(0).body;
            // Subtotal and fee come from the pre-checkout reply, 50 and 2.5, and the origin from
            // the launch intent.
            assertEquals(Float.valueOf(50f), credit.getSubtotal());
            assertEquals(Float.valueOf(2.5f), credit.getServiceFee());
            assertEquals(Long.valueOf(9), credit.getPaymentMethodId());
            assertEquals("PROMO", credit.getRedeemCode());
            assertEquals("TOLL", credit.getOrigin());

            // The created order is still processing: it is asked for after a while, and again while it stays so.
            EventBus.getDefault().post(new CreditSuccessEvent(requests.credits.get(0),
                    new Gson().fromJson("{\"id\":5,\"status\":\"PROCESSING\",\"total\":52.5}", TaxDebitOrder.class)));
            // Idling three seconds lets the delayed fetch for order 5 run, and exactly one fetch
            // falls in that window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(1, requests.fetches.size());
            assertEquals(Long.valueOf(5), requests.fetches.get(0).id);
            EventBus.getDefault().post(new FetchOrderSuccessEvent(requests.fetches.get(0),
                    new Gson().fromJson("{\"id\":5,\"status\":\"PROCESSING\"}", TaxDebitOrder.class)));
            // A second PROCESSING reply leads to a second fetch three seconds on. The screen stays
            // open while the order is pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(2, requests.fetches.size());
            assertFalse(screen.isFinishing());

            // Answers the latest fetch, at index 1, with the approved status and a balance.
            EventBus.getDefault().post(new FetchOrderSuccessEvent(requests.fetches.get(1),
                    new Gson().fromJson("{\"id\":5,\"status\":\"PAYMENT_APPROVED\",\"balance\":80.5}", TaxDebitOrder.class)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            Intent result = shadowOf(screen).getResultIntent();
            assertNotNull(result);
            // The balance of 80.5 from the approved order comes back as a serializable Float
            // extra, hence the cast before the exact comparison.
            assertEquals(80.5f, (Float) result.getSerializableExtra("balance"), 0f);
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }
}
