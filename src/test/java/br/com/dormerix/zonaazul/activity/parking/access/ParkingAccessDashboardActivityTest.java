/*
 * Drives the parking access dashboard through the EventBus. The test registers itself to record
 * each dashboard request the screen posts and to count failures, and lets the real request fail
 * with no server. It then posts a hand-built dashboard answering the last request and checks the
 * Compose texts. Finally it clicks the buy button and expects the checkout to start for the first
 * balance's vehicle type. The choreographer is paused and the main looper is idled by hand, so
 * frames advance only when the test asks.
 */
package br.com.dormerix.zonaazul.activity.parking.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.ParkingAccessDashboardRequest;
import app.events.ParkingAccessDashboardFailure;
import app.events.ParkingAccessDashboardEvent;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The parking access dashboard asks for the balances, shows the first vehicle type's accesses, and buying opens the checkout for that type. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingAccessDashboardActivityTest extends NoServerTest {

    /**
     * Kept in a field so closeScreen can tear the screen down even when the test fails midway; it
     * stays null if setup throws before the assignment.
     */
    private ActivityController<ParkingAccessDashboardActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Requests the screen posted, in order; the answering event below refers to the last one.
     */
    private final List<ParkingAccessDashboardRequest> requests = new ArrayList<>();
    private int failures;

    @Subscribe
    public void onEvent(ParkingAccessDashboardRequest request) { requests.add(request); }

    @Subscribe
    public void onEvent(ParkingAccessDashboardFailure failure) { failures++; }

    @Test
    public void showsBalanceAndBuyOpensCheckoutForItsType() throws Exception {
        // Paused so Compose animations do not keep advancing the clock; idleFor below runs the
        // looper for a fixed 500 ms instead.
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            controller = Robolectric.buildActivity(ParkingAccessDashboardActivity.class).setup();
            ParkingAccessDashboardActivity screen = controller.get();
            // Opening the screen must post exactly one dashboard request.
            assertEquals(1, requests.size());
            // The real failure is awaited first, so it cannot arrive after the posted answer
            // below.
            assertTrue("the dashboard request did not fail without a server", Await.until(() -> failures >= 1));

            // Answers the most recent request with two balances, 4 for CAR and 2 for MOTORCYCLE.
            // The screen shows the first one, so the text "4" is expected and buying must carry
            // "CAR".
            EventBus.getDefault().post(new ParkingAccessDashboardEvent(requests.get(requests.size() - 1), new ParkingAccessDashboard(
                    Arrays.asList(new ParkingAccessBalance(4, "CAR"), new ParkingAccessBalance(2, "MOTORCYCLE")), null)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNotNull(ComposeNodes.withText(screen, "Acessos dispon\u00edveis"));
            assertNotNull(ComposeNodes.withText(screen, "4"));

            // Drains intents started earlier, so the next one read is the one the click starts.
            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
            ComposeNodes.click(screen, "Comprar acessos");
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ParkingAccessCheckoutActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("CAR", next.getStringExtra("vehicleType"));
        } finally {
            // Unregistered in finally so that a failing test does not leave this instance
            // subscribed during later tests.
            EventBus.getDefault().unregister(this);
        }
    }
}
