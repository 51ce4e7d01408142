/*
 * Checks how the parking access checkout reacts to each order status passed to handleOrderStatus.
 * The test first lets the real pre-checkout request fail without a server. It then answers the
 * latest request with a CAR pre-checkout, so the screen has content. Four statuses are fed in turn
 * to the same screen. PENDING and PAYMENT_REJECTED show their banner texts and leave it open.
 * PROCESSING makes it post another pre-checkout request within 3 s of looper time. FINISHED shows
 * the order message in an AlertDialogHelper banner whose dismissal finishes the activity. Each
 * step sees the state the previous one left.
 */
package br.com.dormerix.zonaazul.activity.parking.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import app.events.ParkingAccessPreCheckoutEvent;
import app.events.ParkingPreCheckoutRequest;
import app.events.ParkingAccessPreCheckoutFailure;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The parking access order's status decides what the checkout shows: a pending or rejected
 * payment stays on the checkout under its banner, a processing one asks again, a finished one
 * confirms and closes the checkout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingAccessOrderStatusTest extends NoServerTest {

    /**
     * Held so closeScreen can pause, stop and destroy the checkout after the test.
     */
    private ActivityController<ParkingAccessCheckoutActivity> controller;
    /**
     * Every pre-checkout request the screen posts, in order; its size before and after the
     * PROCESSING step shows whether the screen asked again.
     */
    private final List<ParkingPreCheckoutRequest> requests = new ArrayList<>();
    private int failures;

    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Subscribe
    public void onEvent(ParkingPreCheckoutRequest request) { requests.add(request); }

    @Subscribe
    public void onEvent(ParkingAccessPreCheckoutFailure failure) { failures++; }

    /**
     * Builds an order with the fixed id 5 and a fixed title; the message embeds the status, so the
     * FINISHED banner is expected to read "Mensagem FINISHED".
     */
    private static ParkingAccessOrder order(String status) {
        ParkingAccessOrder order = new ParkingAccessOrder();
        order.setId(5L);
        order.setStatus(status);
        order.setTitle("Compra confirmada");
        order.setMessage("Mensagem " + status);
        return order;
    }

    /**
     * Runs the main-looper tasks due within the given span of simulated time; with the
     * choreographer paused, this is how posted work and delayed requests advance.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void orderStatusDecidesWhatTheCheckoutShows() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingAccessCheckoutActivity.class)
                    .putExtra("vehicleType", "CAR");
            controller = Robolectric.buildActivity(ParkingAccessCheckoutActivity.class, intent).setup();
            ParkingAccessCheckoutActivity screen = controller.get();
            // The real request's failure is awaited first, so it cannot arrive after the posted
            // pre-checkout below.
            assertTrue(Await.until(() -> failures >= 1));
            // Answers the latest request with a pre-checkout whose type is CAR and whose other
            // fields are as built here, giving the checkout content before any order status is
            // handled.
            EventBus.getDefault().post(new ParkingAccessPreCheckoutEvent(requests.get(requests.size() - 1), new ParkingAccessPreCheckout(
                    1, "CAR", Arrays.asList("CAR", "MOTORCYCLE"), 12f, 12f, null, null, null)));
            idle(500);

            // Pending and rejected payments stay on the checkout, under their banner.
            screen.handleOrderStatus(order("PENDING"));
            idle(500);
            assertNotNull(ComposeNodes.withText(screen, "Pagamento pendente"));
            screen.handleOrderStatus(order("PAYMENT_REJECTED"));
            idle(500);
            assertNotNull(ComposeNodes.withText(screen, "Pagamento recusado"));
            assertFalse(screen.isFinishing());

            // Processing asks for the pre-checkout again after 2.5 s.
            int asked = requests.size();
            // The request count was taken just before this call; idling 3000 ms covers the 2.5 s
            // delay, after which at least one more request must have been posted while the screen
            // stays open.
            screen.handleOrderStatus(order("PROCESSING"));
            idle(3000);
            assertTrue(requests.size() > asked);
            assertFalse(screen.isFinishing());

            // Finished: the confirmation shows, and the checkout closes once it is gone.
            // (View animations do not run here, so the banner's end is played by its listener.)
            screen.handleOrderStatus(order("FINISHED"));
            idle(500);
            // Looks only at direct children of the content frame; if more than one banner matched,
            // the last one would be kept.
            AlertDialogHelper banner = null;
            ViewGroup content = screen.findViewById(android.R.id.content);
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof AlertDialogHelper) banner = (AlertDialogHelper) content.getChildAt(i);
            }
            assertNotNull("no confirmation banner", banner);
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertEquals("Mensagem FINISHED", banner.getBinding().messageText.getText().toString());
            assertFalse(screen.isFinishing());
            // Finishing is tied to the banner's dismissal and not to its appearance, as the
            // assertion just before this call shows.
            banner.onDismissListener.onDismiss();
            assertTrue(screen.isFinishing());
        } finally {
            // Unregistered in finally so a failed assertion does not leave this instance
            // subscribed for later tests.
            EventBus.getDefault().unregister(this);
        }
    }
}
