/*
 * Checks how the card validation screen handles a card's status. Opened for an order paid with
 * card 12 and no server to answer, it asks for that card's status, hides its loader when the
 * request fails and stays open. Status events handed straight to onEvent then pick the next step,
 * either the security code or the charged value, each started for a result with its own request
 * code. Against a local server with a signed-in account, a tap on the title starts the security
 * code step, and the server checks the returned code before the value step comes. The class's
 * tests run with the VM name set to Dalvik, and the old name is put back after them.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import app.events.PaymentMethodStatusEvent;
import app.util.messages.AlertDialogHelper;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ServerAccount;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Card validation asks for the card's status and sends the user to the step the status calls for. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ValidatePaymentActivityTest {

    /**
     * The java.vm.name value from before the tests, as setProperty returned it, kept so
     * restoreVmName can put it back once every test in the class has run.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Builds model objects from JSON text, so a test sets only the fields it names, such as id 12
     * and type CREDIT for the card.
     */
    private static final Gson GSON = new Gson();

    /** Opens the screen for an order paid with card 12 and waits until its status request has failed (no server). */
    private static ValidatePaymentActivity openAndAwaitStatus() throws InterruptedException {
        PaymentMethod card = GSON.fromJson("{\"id\":12,\"type\":\"CREDIT\"}", PaymentMethod.class);
        ProductBuyRequest buy = new ProductBuyRequest();
        buy.setPaymentType("ORDER");
        buy.setPaymentMethod(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePaymentActivity.class).putExtra("productBuyRequest", buy);
        // setup() takes the activity through create, start and resume, and the status request goes
        // out during that setup.
        ValidatePaymentActivity screen = Robolectric.buildActivity(ValidatePaymentActivity.class, intent).setup().get();
        // Stops as soon as the loader is hidden. Each round sleeps 100 ms of real time so the
        // network thread can fail, then runs 100 ms of main-looper time so the failure callback is
        // delivered. After 150 rounds the method returns even if the loader still shows, and the
        // caller's assertions then fail.
        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    @Test
    public void asksCardStatusAndStopsLoadingOnFailure() throws Exception {
        ValidatePaymentActivity screen = openAndAwaitStatus();
        // An order is looked up as "CAD".
        assertEquals(Long.valueOf(12), screen.statusRequest.receiptId);
        assertEquals("CAD", screen.statusRequest.receiptCode);
        // A hidden loader on a screen that is not finishing means the failed request was handled
        // on the screen and did not close it.
        assertFalse(screen.binding.loadingView.isShowing());
        assertFalse(screen.isFinishing());
    }

    /** A requested check goes to the security code when the card needs it, else to the charged value. */
    @Test
    public void statusPicksNextStep() throws Exception {
        ValidatePaymentActivity screen = openAndAwaitStatus();
        // The event goes straight to onEvent on the test thread, with no event bus or server in
        // between. It carries the screen's own statusRequest.
        screen.onEvent(new PaymentMethodStatusEvent(screen.statusRequest,
                GSON.fromJson("{\"status\":\"REQUESTED\",\"securityCodeRequired\":true}", PaymentMethodStatus.class)));
        // Takes the oldest intent started for a result and removes it from the queue, so the next
        // call sees only the intent started by the second event.
        ShadowActivity.IntentForResult code = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ValidatePaymentSecurityCodeActivity.class.getName(), code.intent.getComponent().getClassName());
        // Request code 424 belongs to the security code step and 421 to the value step, so a
        // result can be told apart by its code.
        assertEquals(424, code.requestCode);

        // The same REQUESTED status with securityCodeRequired false goes to the value step
        // instead, and its requestedAt time is passed on as the referenceDate extra.
        screen.onEvent(new PaymentMethodStatusEvent(screen.statusRequest,
                GSON.fromJson("{\"status\":\"REQUESTED\",\"securityCodeRequired\":false,\"requestedAt\":\"2024-05-02T10:00:00\"}", PaymentMethodStatus.class)));
        ShadowActivity.IntentForResult value = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ValidatePaymentValueActivity.class.getName(), value.intent.getComponent().getClassName());
        assertEquals(421, value.requestCode);
        assertEquals("2024-05-02T10:00:00", value.intent.getStringExtra("referenceDate"));
    }

    /**
     * Looks only at the direct children of the content frame and returns the first
     * AlertDialogHelper it finds. It returns null when none is attached, which lets the Await
     * condition keep polling.
     */
    private static AlertDialogHelper alertOf(Activity screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AlertDialogHelper) return (AlertDialogHelper) content.getChildAt(i);
        }
        return null;
    }

    /** A card in another holder's name, verified the first time: its security code is asked before the charge, a wrong one refused. */
    @Test
    public void firstVerificationAsksTheCardsSecurityCode() throws Exception {
        // The try-with-resources block closes the local server even when an assertion fails, and
        // the finally block signs the account out so it cannot carry over into other tests.
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            ServerAccount.signIn(server);
            ProductBuyRequest buy = new ProductBuyRequest();
            // The card is registered with security code 737. Only the second attempt sends that
            // code back.
            buy.setPaymentMethod(ServerAccount.addCard("CREDIT", "4111111111111111", "737", "11144477735"));
            buy.setPaymentType("ORDER");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidatePaymentActivity.class).putExtra("productBuyRequest", buy);
            ValidatePaymentActivity screen = Robolectric.buildActivity(ValidatePaymentActivity.class, intent).setup().get();
            // Waits until the screen has marked its status request answered, so the title tap
            // below is handled as it would be after a real reply.
            assertTrue(Await.until(() -> screen.responded));

            screen.binding.titleView.performClick();
            Intent code = shadowOf(screen).getNextStartedActivity();
            assertEquals(ValidatePaymentSecurityCodeActivity.class.getName(), code.getComponent().getClassName());
            // Delivers the step's result as onActivityResult would. The extras carry the buy
            // request and the typed code 123, which is not the registered code.
            shadowOf(screen).receiveResult(code, Activity.RESULT_OK, new Intent().putExtra("productBuyRequest", buy).putExtra("securityCode", "123"));
            // A one-element array lets the lambda hand out the alert it found, because a lambda
            // can only capture effectively final locals.
            AlertDialogHelper[] refused = new AlertDialogHelper[1];
            assertTrue("the wrong code was not refused", Await.until(() -> (refused[0] = alertOf(screen)) != null));
            assertEquals("Código de segurança incorreto. Confira os números no verso do cartão.", refused[0].getBinding().messageText.getText().toString());

            // The second attempt starts the step again, and this time the returned code matches
            // the one the card was added with.
            screen.binding.titleView.performClick();
            code = shadowOf(screen).getNextStartedActivity();
            shadowOf(screen).receiveResult(code, Activity.RESULT_OK, new Intent().putExtra("productBuyRequest", buy).putExtra("securityCode", "737"));
            Intent[] value = new Intent[1];
            // The value step starts only after the server has accepted the code, so the test polls
            // for it instead of reading the queue once.
            assertTrue("the charged value was not asked", Await.until(() -> (value[0] = shadowOf(screen).getNextStartedActivity()) != null));
            assertEquals(ValidatePaymentValueActivity.class.getName(), value[0].getComponent().getClassName());
        } finally {
            ServerAccount.signOut();
        }
    }
}
