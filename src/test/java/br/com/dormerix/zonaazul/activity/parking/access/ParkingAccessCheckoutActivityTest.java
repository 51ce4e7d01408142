/*
 * Starts the parking-access checkout with a vehicle type and records on the event bus the
 * pre-checkout request it posts. After that request fails without a server, the purchase form is
 * still absent. The test then posts a pre-checkout answer tied to the recorded request and checks
 * that the form's question and the answer's limit message appear. Registration on the bus is
 * undone in finally, and the controller is torn down after the test.
 */
package br.com.dormerix.zonaazul.activity.parking.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.ParkingAccessPreCheckoutEvent;
import app.events.ParkingPreCheckoutRequest;
import app.events.ParkingAccessPreCheckoutFailure;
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

/** Buying parking accesses: a pre-checkout is asked for one access of the dashboard's vehicle type, and its answer shows the purchase form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingAccessCheckoutActivityTest extends NoServerTest {

    /**
     * Kept in a field so closeScreen can tear the activity down.
     */
    private ActivityController<ParkingAccessCheckoutActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Pre-checkout requests the screen posts are collected here while this instance is registered
     * on the bus.
     */
    private final List<ParkingPreCheckoutRequest> requests = new ArrayList<>();
    private int failures;

    @Subscribe
    public void onEvent(ParkingPreCheckoutRequest request) { requests.add(request); }

    @Subscribe
    public void onEvent(ParkingAccessPreCheckoutFailure failure) { failures++; }

    @Test
    public void asksPreCheckoutForTypeAndShowsPurchaseForm() throws Exception {
        // Pausing frames keeps Compose animations from moving the clock during idleFor.
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingAccessCheckoutActivity.class)
                    .putExtra("vehicleType", "CAR");
            controller = Robolectric.buildActivity(ParkingAccessCheckoutActivity.class, intent).setup();
            ParkingAccessCheckoutActivity screen = controller.get();
            assertEquals(1, requests.size());
            // The quantity is an Integer, so the expected value is boxed for the equals
            // comparison. A first request always asks for one access.
            assertEquals(Integer.valueOf(1), requests.get(0).request.getQuantity());
            // The vehicle type comes from the intent extra.
            assertEquals("CAR", requests.get(0).request.getVehicleType());
            assertTrue("the pre-checkout did not fail without a server", Await.until(() -> failures >= 1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // With only a failure received, the purchase form's question is not shown, so the form
            // depends on a pre-checkout answer.
            assertNull(ComposeNodes.withText(screen, "Quantos acessos deseja comprar?"));

            // The answer carries quantity 1, type CAR, allowed types CAR and MOTORCYCLE, and a
            // limit message. It is tied to the last recorded request.
            EventBus.getDefault().post(new ParkingAccessPreCheckoutEvent(requests.get(requests.size() - 1), new ParkingAccessPreCheckout(
                    1, "CAR", Arrays.asList("CAR", "MOTORCYCLE"), 12f, 12f, null, null, "M\u00e1ximo de 10 acessos por compra")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNotNull(ComposeNodes.withText(screen, "Quantos acessos deseja comprar?"));
            // The limit message is shown as sent in the answer.
            assertNotNull(ComposeNodes.withText(screen, "M\u00e1ximo de 10 acessos por compra"));
        } finally {
            // Unregistering in finally keeps this instance off the bus in later tests, even when
            // an assertion throws.
            EventBus.getDefault().unregister(this);
        }
    }
}
