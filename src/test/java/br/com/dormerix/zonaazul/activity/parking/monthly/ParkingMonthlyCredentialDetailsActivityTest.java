/*
 * Drives the credential details screen through the event bus. The test registers itself as a
 * subscriber to record each details request the screen posts and to count failures. It starts the
 * screen with a credential id and a deep-link path, then waits for the real request to fail
 * without a server. Next it posts a hand-made details event answering the last recorded request,
 * idles the main looper so the screen can react, and inspects the activities it started. Each test
 * unregisters in finally, so a failed assertion does not leave this instance subscribed for later
 * tests.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.CredentialDetailsEvent;
import app.events.CredentialDetailsFailed;
import app.events.CredentialDetailsHolder;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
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

/** A credential's details are asked for by its id; once loaded, the action a deep link names (here the payment history) opens for that credential. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingMonthlyCredentialDetailsActivityTest extends NoServerTest {

    /**
     * Held as a field so the teardown can reach the screen even when an assertion fails halfway
     * through a test.
     */
    private ActivityController<ParkingMonthlyCredentialDetailsActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        // Still null when a test failed before setup returned, in which case there is nothing to
        // close.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Filled by the subscriber below as the screen posts requests; the tests answer the last
     * entry, so a reply carries the request the screen itself sent.
     */
    private final List<CredentialDetailsHolder> requests = new ArrayList<>();
    /**
     * Polled through Await so the no-server failure has already arrived before the hand-made reply
     * is posted.
     */
    private int failures;

    @Subscribe
    public void onEvent(CredentialDetailsHolder request) { requests.add(request); }

    @Subscribe
    public void onEvent(CredentialDetailsFailed failure) { failures++; }

    @Test
    public void loadedDetailsFollowDeepLinkToPaymentHistory() throws Exception {
        // With the Choreographer paused, frames run only when the test idles the main looper, so
        // each step advances the screen explicitly.
        ShadowChoreographer.setPaused(true);
        // Registering before setup is needed because the request is already posted by the time
        // setup returns, as the size check just after it shows.
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCredentialDetailsActivity.class)
                    .putExtra("credentialId", 91L).putExtra("idPath", "PAYMENT_HISTORY");
            controller = Robolectric.buildActivity(ParkingMonthlyCredentialDetailsActivity.class, intent).setup();
            ParkingMonthlyCredentialDetailsActivity screen = controller.get();
            assertEquals(1, requests.size());
            // The long extra 91 becomes the request's value 91.
            assertEquals(91L, requests.get(0).value);
            assertTrue("the details request did not fail without a server", Await.until(() -> failures >= 1));
            // Nothing may open while the details are still missing, even though the deep link
            // already names its action.
            assertNull(shadowOf(screen).getNextStartedActivity());

            // Only the id is set; the deep link to the payment history needs nothing else from the
            // details.
            CredentialDetails details = new CredentialDetails("91", null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null);
            EventBus.getDefault().post(new CredentialDetailsEvent(requests.get(requests.size() - 1), details));
            // Half a second of looper time lets the event's handling and any frames it schedules
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ParkingMonthlyPaymentHistoryActivity.class.getName(), next.getComponent().getClassName());
            // The credential goes to the history screen as the details' string id "91", not as the
            // long extra the screen was started with.
            assertEquals("91", next.getStringExtra("credential"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The deep link's action runs for the first details only; details loaded again (after a change) do not reopen it. */
    @Test
    public void reloadedDetailsDoNotRepeatDeepLink() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCredentialDetailsActivity.class)
                    .putExtra("credentialId", 91L).putExtra("idPath", "PAYMENT_HISTORY");
            controller = Robolectric.buildActivity(ParkingMonthlyCredentialDetailsActivity.class, intent).setup();
            ParkingMonthlyCredentialDetailsActivity screen = controller.get();
            // The reply is posted only after the failure, so the failure cannot arrive later and
            // override the loaded details.
            assertTrue("the details request did not fail without a server", Await.until(() -> failures >= 1));
            CredentialDetails details = new CredentialDetails("91", null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null);
            // The same details are delivered twice, each time followed by idling, to stand for a
            // first load and a reload.
            for (int load = 0; load < 2; load++) {
                EventBus.getDefault().post(new CredentialDetailsEvent(requests.get(requests.size() - 1), details));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }

            // Reading the next started activity also removes it from the queue, so the following
            // check sees only what came after it.
            assertEquals(ParkingMonthlyPaymentHistoryActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // Empty after the first start: the second load must not open the history again.
            assertNull("the deep link opened again", shadowOf(screen).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
