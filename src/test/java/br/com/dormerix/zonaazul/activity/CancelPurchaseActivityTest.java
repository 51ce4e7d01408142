/*
 * Tests cancelling a purchase. The first test builds CancelPurchaseActivity for order 4711 and
 * confirms through CancelDialog by feeding back its result. It then polls the main looper until an
 * AlertDialogHelper appears in the content view, because the failed request's result arrives
 * asynchronously. The second test starts a LocalServer, signs in and pays for credits by card
 * through EventBus. It then chains ReceiptActivity, CancelPurchaseActivity and the receipt's
 * result by hand, checking that the balance goes from 10.0 to 0.0.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.events.OrderPaymentCompletedEvent;
import app.events.OrderPaymentRequestEvent;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import app.util.messages.AlertDialogHelper;
import br.com.dormerix.zonaazul.activity.dialog.CancelDialog;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ServerAccount;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Cancelling a purchase asks for confirmation, then sends the cancel of the order; without a server the error shows and the
 * screen stays. A purchase of credits that the server still lets cancel is cancelled from its receipt.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class CancelPurchaseActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        // setProperty returns the previous VM name, kept in vmName so restoreVmName can put it
        // back after the class's tests.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    @Test
    public void confirmedCancelSendsOrderAndShowsFailure() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CancelPurchaseActivity.class).putExtra("orderId", 4711L);
        CancelPurchaseActivity screen = Robolectric.buildActivity(CancelPurchaseActivity.class, start).setup().get();
        // The button's label must be the cancel_purchase_title string.
        assertEquals(screen.getString(R.string.cancel_purchase_title), screen.getBinding().cancelButton.getText().toString());
        // Compares laid-out positions: the warning's top must be at or below the bottom of the app
        // bar.
        assertTrue("the warning lines are drawn over the title bar",
                screen.getBinding().warningView.getTop() >= screen.getBinding().appBarInclude.getBottom());

        screen.getBinding().cancelButton.performClick();
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        assertEquals(CancelDialog.class.getName(), confirm.getComponent().getClassName());
        assertEquals("CANCEL", confirm.getStringExtra("style"));

        // receiveResult delivers RESULT_OK for the confirm intent as if the dialog had returned
        // it, which is what sends the cancel.
        shadowOf(screen).receiveResult(confirm, Activity.RESULT_OK, null);
        // The cancel request carries the id from the "orderId" extra, 4711.
        assertEquals(Long.valueOf(4711L), screen.getCancelRequest().id);

        ViewGroup content = screen.findViewById(android.R.id.content);
        AlertDialogHelper alert = null;
        // Up to 150 rounds, each with 100 ms of real sleep and 100 ms of looper time, so roughly
        // 15 seconds in total; the loop ends at the first round that finds an alert.
        for (int i = 0; i < 150 && alert == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < content.getChildCount(); c++) {
                // The alert is a view added to the content frame, so it is found among that
                // frame's children; if there are several, the last one wins.
                if (content.getChildAt(c) instanceof AlertDialogHelper) alert = (AlertDialogHelper) content.getChildAt(c);
            }
        }
        assertNotNull("no error alert after the failed cancel", alert);
        // Once the failure is shown, the loading overlay must be GONE and the screen must still be
        // open.
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
        assertFalse(screen.isFinishing());
    }

    /** Carla's credits paid by card: the receipt offers "Cancelar compra", whose confirmed cancel closes it and takes the credits back. */
    @Test
    public void receiptCancelsCreditsTheServerStillLetsCancel() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            // Called after the LocalServer above has started and before the account helpers sign
            // in against it.
            AppServer.online();
            ServerAccount.signIn(server);
            PaymentMethod card = ServerAccount.addCard("CREDIT", "4111111111111111", "737", "52998224725");
            // Buys with the card just added; the second argument is passed as given and every
            // other argument is null.
            OrderPaymentRequestEvent buy = new OrderPaymentRequestEvent(card.getId(), 1L, null, null, null, null, null, null, null, null, null, null, null, null, null);
            EventBus.getDefault().post(buy);
            OrderPaymentCompletedEvent[] paid = new OrderPaymentCompletedEvent[1];
            // The one-slot array lets the lambda store the sticky event it finds, since a lambda
            // may capture only effectively final locals.
            assertTrue("the credits were not paid", Await.until(() -> (paid[0] = EventBus.getDefault().getStickyEvent(OrderPaymentCompletedEvent.class)) != null));
            // After payment, user 1 holds 10.0 in the server's store, which the cancel must bring
            // back to 0.0.
            assertEquals(10.0, server.store.balance(server.store.users.get(1L)), 0.001);

            Intent show = new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class)
                    .putExtra("type", "CAD_BUY").putExtra("id", paid[0].order.getHistoryOrderId());
            ReceiptActivity receipt = Robolectric.buildActivity(ReceiptActivity.class, show).setup().get();
            assertTrue("no cancel offered", Await.until(() -> receipt.binding.actionButton.getVisibility() == View.VISIBLE));
            receipt.binding.actionButton.performClick();
            Intent open = shadowOf(receipt).getNextStartedActivity();
            CancelPurchaseActivity screen = Robolectric.buildActivity(CancelPurchaseActivity.class, open).setup().get();
            screen.getBinding().cancelButton.performClick();
            // Confirms the dialog that the cancel button started by returning RESULT_OK for its
            // intent.
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
            assertTrue("the cancel was not accepted", Await.until(screen::isFinishing));
            // Activities built separately by Robolectric don't pass results to each other, so the
            // cancel screen's code and data are handed to the receipt by hand, and the receipt
            // must then finish.
            shadowOf(receipt).receiveResult(open, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            assertTrue(receipt.isFinishing());
            assertEquals(0.0, server.store.balance(server.store.users.get(1L)), 0.001);
        } finally {
            // Signs out even when the test fails, so the signed-in account does not carry over
            // into other tests.
            ServerAccount.signOut();
        }
    }
}
