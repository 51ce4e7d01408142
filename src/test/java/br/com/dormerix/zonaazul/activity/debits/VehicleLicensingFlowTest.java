/*
 * Drives the licensing checkout screen through its payment steps in Robolectric. Most tests
 * register on the default EventBus, idle the main looper past the screen's delayed debits request,
 * and wait for that request to fail with no server. They then post a hand-built TaxesCheckoutEvent
 * as if it were the answer. After each UI change, settle flushes Compose state, idles the looper
 * and lays out, so the semantics tree used by ComposeNodes is current. One test serves both
 * endpoints from a local AppServer instead.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import app.checkprice.LicensingScreen;
import app.events.TaxesCheckoutFailure;
import app.events.TaxesCheckoutEvent;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The licensing checkout's steps: the payment option row opens the options step (the screen follows the step), and
 * picking an option goes back to the checkout itself, which shows that option, so Back there closes the screen instead of reopening the options.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleLicensingFlowTest extends NoServerTest {

    /**
     * Set by the subscriber below and polled by Await.until from the test; volatile so a write
     * made on the thread that posts the failure is seen by that poll.
     */
    private volatile boolean failed;

    /**
     * Called for any TaxesCheckoutFailure on the default bus while the test is registered,
     * whatever request it answers; the tests that register do so just before a try whose finally
     * unregisters, so no subscriber is left behind for later tests.
     */
    @Subscribe
    public void onEvent(TaxesCheckoutFailure failure) {
        failed = true;
    }

    /**
     * Depth-first search of the view tree for the first view implementing RootForTest, the host of
     * the Compose content; returns null when there is none, and settle would then fail with a
     * NullPointerException.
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

    /**
     * Runs ten rounds, 1 s of fake time in all, of flushing snapshot writes, idling the main
     * looper for 100 ms and forcing a measure and layout. One round may not be enough, because a
     * click can change state that starts navigation, which recomposes and lays out again in later
     * frames.
     */
    private static void settle(VehicleLicensingActivity screen) {
        for (int i = 0; i < 10; i++) {
            // State written outside composition, as by event handlers, reaches the recomposer only
            // after apply notifications are sent; without this the next idle may find nothing to
            // recompose.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The semantics nodes that ComposeNodes searches and clicks are up to date only after
            // this measure and layout pass.
            root(screen.getWindow().getDecorView()).measureAndLayoutForTest();
        }
    }

    @Test
    public void pickedPaymentOptionReturnsToTheCheckoutStep() throws Exception {
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            // Idles 2.1 s of fake time so the debits request has been sent before its failure is
            // awaited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertTrue("the debits request did not fail", Await.until(() -> failed));
            shadowOf(Looper.getMainLooper()).idle();
            // One item and two options, Pix first; the order matters below, because the checkout's
            // payment row starts on the first option.
            VehicleTaxesCheckout checkout = new Gson().fromJson("{\"items\":[{\"title\":\"Licenciamento 2026\"}],"
                    + "\"paymentOptions\":[{\"title\":\"Pix\"},{\"title\":\"Cartao em 3x\"}]}", VehicleTaxesCheckout.class);
            // The event carries the request the screen itself sent, so the screen takes it as the
            // answer to that request.
            EventBus.getDefault().post(new TaxesCheckoutEvent(screen.getTaxesCheckoutRequest(), checkout, false, false));
            settle(screen);

            // Before any pick the payment row shows the first option, so clicking its title "Pix"
            // opens the options step.
            ComposeNodes.click(screen, "Pix");
            settle(screen);
            assertEquals(LicensingScreen.PaymentOption, screen.getCheckoutStep().getValue());

            // The options step lists both titles; picking the second takes the screen back to the
            // checkout step.
            ComposeNodes.click(screen, "Cartao em 3x");
            settle(screen);
            assertEquals(LicensingScreen.Checkout, screen.getCheckoutStep().getValue());
            // The checkout's payment row shows the picked option.
            assertTrue(ComposeNodes.allTexts(screen).contains("Cartao em 3x"));
            // "Pix" no longer appears anywhere, so the options list is gone from the composition
            // and the row shows only the picked option.
            assertFalse(ComposeNodes.allTexts(screen).contains("Pix"));

            screen.getOnBackPressedDispatcher().onBackPressed();
            settle(screen);
            // The step is still Checkout and the activity is finishing: Back closed the screen
            // instead of returning to the options step it came from.
            assertEquals(LicensingScreen.Checkout, screen.getCheckoutStep().getValue());
            assertTrue("Back on the checkout did not close the screen", screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The checkout's pay button pays the chosen option: with no stored card, the payment method choice opens for its total. */
    @Test
    public void payButtonPaysTheChosenOption() throws Exception {
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertTrue("the debits request did not fail", Await.until(() -> failed));
            shadowOf(Looper.getMainLooper()).idle();
            // A single CREDIT option with a total of 163.72 and payments enabled; no card is
            // stored, so paying has to ask for a payment method.
            VehicleTaxesCheckout checkout = new Gson().fromJson("{\"paymentEnabled\":true,\"items\":[{\"title\":\"Licenciamento 2026\"}],"
                    + "\"paymentOptions\":[{\"title\":\"Pagar \u00e0 vista\",\"paymentType\":\"CREDIT\",\"total\":163.72,\"totalDisplay\":163.72}]}", VehicleTaxesCheckout.class);
            EventBus.getDefault().post(new TaxesCheckoutEvent(screen.getTaxesCheckoutRequest(), checkout, false, false));
            settle(screen);

            // The pay button's text begins with "Pagar R$" followed by the amount, as the check in
            // approvedOrderRedrawsTheCheckout also assumes.
            ComposeNodes.click(screen, "Pagar R$");
            settle(screen);
            // Robolectric records started activities instead of launching them; this takes the
            // next recorded intent.
            android.content.Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity.class.getName(), next.getComponent().getClassName());
            // The option's total, 163.72, is sent as a float; the 0.001 delta absorbs the float's
            // rounding of that decimal.
            assertEquals(163.72f, next.getFloatExtra("MARKET_PLACE_ITEM_VALUE", 0f), 0.001f);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A bank slip option is paid on the bank slip screen, which gets the licensing order to post. */
    @Test
    public void bankSlipOptionOpensTheBankSlipScreen() throws Exception {
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertTrue("the debits request did not fail", Await.until(() -> failed));
            shadowOf(Looper.getMainLooper()).idle();
            VehicleTaxesCheckout checkout = new Gson().fromJson("{\"paymentEnabled\":true,\"subtotal\":160.22,\"items\":[{\"title\":\"Licenciamento 2026\"}],"
                    + "\"paymentOptions\":[{\"title\":\"Boleto banc\u00e1rio\",\"paymentType\":\"BANKSLIP\",\"total\":163.72}]}", VehicleTaxesCheckout.class);
            EventBus.getDefault().post(new TaxesCheckoutEvent(screen.getTaxesCheckoutRequest(), checkout, false, false));
            settle(screen);

            ComposeNodes.click(screen, "Pagar R$");
            settle(screen);
            android.content.Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(br.com.dormerix.zonaazul.activity.BankSlipActivity.class.getName(), next.getComponent().getClassName());
            // The "paymentType" extra names the debit, LICENSING, while the order inside names the
            // payment, BANKSLIP.
            assertEquals("LICENSING", next.getStringExtra("paymentType"));
            br.com.dormerix.zonaazul.model.TaxOrderRequest order = next.getParcelableExtra("taxOrderRequest");
            assertEquals("BANKSLIP", order.getPaymentType());
            assertEquals("ABC1D23", order.getRegistrationPlate());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The Pix option's screen, by a finger, orders the licensing; left by the device's Back with that order, the checkout asks its pre-checkout again. */
    @Test
    public void backFromThePixScreenAsksTheCheckoutAgain() throws Exception {
        storedVehicle(3L, "ABC1D23");
        // Serves the pre-checkout and the order from a local AppServer keyed by request path;
        // try-with-resources closes it even when an assertion fails.
        try (br.com.dormerix.zonaazul.activity.fuel.AppServer server = new br.com.dormerix.zonaazul.activity.fuel.AppServer(java.util.Map.of(
                "/tax/licensing/pre-checkout", "{\"paymentEnabled\":true,\"items\":[{\"title\":\"Licenciamento 2026\"}],"
                        + "\"paymentOptions\":[{\"title\":\"Pix\",\"paymentType\":\"PIX\",\"total\":163.72,\"totalDisplay\":163.72}]}",
                "/tax/licensing/order", "{\"id\":1007,\"category\":\"LICENSING\",\"status\":\"PAYMENT_PENDING\",\"paymentType\":\"PIX\","
                        + "\"total\":163.72,\"qrCode\":\"00020126LICENSING1007\",\"remainingTime\":1800}"))) {
            br.com.dormerix.zonaazul.activity.fuel.AppServer.online();
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            // Each poll settles the screen and looks for the pay button, which appears only once
            // the served pre-checkout has been read.
            assertTrue(Await.until(() -> { settle(screen); return ComposeNodes.withText(screen, "Pagar R$") != null; }));
            androidx.compose.ui.geometry.Rect pay = ComposeNodes.withText(screen, "Pagar R$").getBoundsInWindow();
            View window = screen.getWindow().getDecorView();
            float x = (pay.getLeft() + pay.getRight()) / 2, y = (pay.getTop() + pay.getBottom()) / 2;
            // A down at time 0 and an up at 50 ms on the button's centre make a tap that goes
            // through the window's touch handling, unlike a semantics click.
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            settle(screen);
            android.content.Intent pix = shadowOf(screen).getNextStartedActivity();
            assertEquals(br.com.dormerix.zonaazul.activity.PixPaymentActivity.class.getName(), pix.getComponent().getClassName());
            // The recorded intent is turned into a running Pix screen by hand, since Robolectric
            // does not start it.
            br.com.dormerix.zonaazul.activity.PixPaymentActivity pixScreen = Robolectric.buildActivity(
                    br.com.dormerix.zonaazul.activity.PixPaymentActivity.class, pix).setup().get();
            VehicleFinesSelectionTest.tap(pixScreen, pixScreen.binding.closeButton);
            android.widget.TextView code = pixScreen.findViewById(br.com.jalravo.bhz.R.id.code_text);
            // The code text shows the served order's qrCode only after the /tax/licensing/order
            // reply has been read.
            assertTrue(Await.until(() -> "00020126LICENSING1007".equals(code.getText().toString())));
            View pixWindow = pixScreen.getWindow().getDecorView();
            // Back is sent as a key down and up on the Pix window, as the device's Back key would
            // arrive.
            pixWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            pixWindow.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
            assertTrue(pixScreen.isFinishing());
            // The Pix screen's result is handed to the licensing screen by hand, as Robolectric
            // does not pass results between activities built apart.
            shadowOf(screen).receiveResult(pix, shadowOf(pixScreen).getResultCode(), shadowOf(pixScreen).getResultIntent());
            // Two pre-checkout requests: the one on opening and the one after the Pix screen's
            // result; startsWith allows for a query string on the recorded path.
            assertTrue("the checkout was not asked again: " + server.asked,
                    Await.until(() -> server.asked.stream().filter(p -> p.startsWith("/tax/licensing/pre-checkout")).count() == 2));
        }
    }

    /** The approved order of the checkout's payment redraws the checkout: the order's title and message show, the pay button goes. */
    @Test
    public void approvedOrderRedrawsTheCheckout() throws Exception {
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertTrue("the debits request did not fail", Await.until(() -> failed));
            shadowOf(Looper.getMainLooper()).idle();
            VehicleTaxesCheckout checkout = new Gson().fromJson("{\"paymentEnabled\":true,\"items\":[{\"title\":\"Licenciamento 2026\"}],"
                    + "\"paymentOptions\":[{\"title\":\"Pagar \u00e0 vista\",\"total\":163.72}]}", VehicleTaxesCheckout.class);
            EventBus.getDefault().post(new TaxesCheckoutEvent(screen.getTaxesCheckoutRequest(), checkout, false, false));
            settle(screen);
            // The order request the slide posts (trackSlideToPay), answered approved.
            app.events.TaxOrderHolder paid = new app.events.TaxOrderHolder("licensing", new br.com.dormerix.zonaazul.model.TaxOrderRequest());
            // Reflection sets the screen's private paymentRequest to this holder, so the posted
            // reply below answers the request the screen holds, without driving the slide.
            java.lang.reflect.Field request = VehicleLicensingActivity.class.getDeclaredField("paymentRequest");
            request.setAccessible(true);
            request.set(screen, paid);
            EventBus.getDefault().post(new app.events.TaxDebitOrderEventAlt(paid, new Gson().fromJson(
                    "{\"id\":1006,\"status\":\"PAYMENT_APPROVED\",\"title\":\"Pagamento aprovado\",\"message\":\"Licenciamento pago.\"}",
                    br.com.dormerix.zonaazul.model.TaxDebitOrder.class)));
            settle(screen);

            assertTrue(ComposeNodes.allTexts(screen).contains("Pagamento aprovado"));
            assertTrue(ComposeNodes.allTexts(screen).contains("Licenciamento pago."));
            // No text starts with "Pagar R$", so the pay button is no longer composed.
            assertFalse(ComposeNodes.allTexts(screen).stream().anyMatch(t -> t.startsWith("Pagar R$")));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Depth-first search of the semantics tree for a clickable node whose content description
     * contains "forma de pagamento"; null when none matches. Both contains checks come before get,
     * which throws for a missing key; the description is a list of strings, matched through its
     * toString.
     */
    private static androidx.compose.ui.semantics.SemanticsNode clickableIcon(androidx.compose.ui.semantics.SemanticsNode node) {
        if (node.getConfig().contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription())
                && node.getConfig().get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getContentDescription()).toString().contains("forma de pagamento")
                && node.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) return node;
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = clickableIcon(child);
            if (found != null) return found;
        }
        return null;
    }

    /** The payment option's info icon shows the served licensing_service_fee_info. */
    @Test
    @SuppressWarnings("unchecked")
    public void infoIconShowsTheServedFeeExplanation() throws Exception {
        // Reads the served licensing_service_fee_info object from stubs/server/data.json, a path
        // resolved against the working directory the tests run in.
        com.google.gson.JsonObject served = com.google.gson.JsonParser.parseReader(new java.io.FileReader("stubs/server/data.json")).getAsJsonObject()
                .getAsJsonObject("accounts").getAsJsonObject("remoteConfig").getAsJsonObject("licensing_service_fee_info");
        // Setting it as the Remote Config default lets the screen read the same value with no
        // fetch.
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                java.util.Collections.singletonMap("licensing_service_fee_info", served.toString()));
        storedVehicle(3L, "ABC1D23");
        EventBus.getDefault().register(this);
        try {
            VehicleLicensingActivity screen = Robolectric.buildActivity(VehicleLicensingActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertTrue("the debits request did not fail", Await.until(() -> failed));
            VehicleTaxesCheckout checkout = new Gson().fromJson("{\"items\":[{\"title\":\"Licenciamento 2026\"}],"
                    + "\"paymentOptions\":[{\"title\":\"Pagar \u00e0 vista\",\"serviceFee\":3.5}]}", VehicleTaxesCheckout.class);
            EventBus.getDefault().post(new TaxesCheckoutEvent(screen.getTaxesCheckoutRequest(), checkout, false, false));
            settle(screen);
            androidx.compose.ui.semantics.SemanticsNode icon = clickableIcon(ComposeNodes.rootNode(screen));
            ((androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>) icon.getConfig()
                    .get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
            settle(screen);
            android.view.View content = screen.findViewById(android.R.id.content);
            assertTrue(br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivityTest.shown(content, served.get("title").getAsString()));
            assertTrue(br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivityTest.shown(content, served.get("text").getAsString()));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
