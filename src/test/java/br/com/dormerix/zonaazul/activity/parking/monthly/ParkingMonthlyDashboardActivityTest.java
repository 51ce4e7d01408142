/*
 * Checks that the monthly dashboard asks for the user's credentials, shows the connection error
 * when that request fails without a server, and then shows credentials posted as a hand-made reply
 * to the last recorded request. The test subscribes on the event bus to record requests and
 * failures. It advances the screen by idling the paused main looper, and by pushing Compose
 * snapshot notifications so that state written outside composition is drawn. Finally it taps a
 * listed garage and checks that the details screen is started for that credential's id.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.compose.runtime.snapshots.Snapshot;
import android.view.ViewGroup;
import app.util.messages.AlertDialogHelper;
import br.com.jalravo.bhz.R;
import app.events.CredentialsLoadFailed;
import app.events.CredentialsLoadedEvent;
import app.events.CredentialsLoadRequest;
import br.com.dormerix.zonaazul.model.parking.monthly.Credential;
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialsLoaded;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;
import br.com.dormerix.zonaazul.model.parking.monthly.Toast;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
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

/**
 * The monthly dashboard loads the user's credentials, lists them (a toast that came with them shows its link as
 * text, not markup), and a tapped credential opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingMonthlyDashboardActivityTest extends NoServerTest {

    /**
     * Kept as a field so teardown can close the screen even when an assertion fails part way.
     */
    private ActivityController<ParkingMonthlyDashboardActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Requests the screen posted; the reply below answers the last one.
     */
    private final List<CredentialsLoadRequest> requests = new ArrayList<>();
    /**
     * Checked through Await so the reply is posted only after the no-server failure has been
     * handled.
     */
    private final List<CredentialsLoadFailed> failures = new ArrayList<>();

    @Subscribe
    public void onEvent(CredentialsLoadRequest request) { requests.add(request); }

    @Subscribe
    public void onEvent(CredentialsLoadFailed failure) { failures.add(failure); }

    /** The banner shown last. */
    private static AlertDialogHelper alertOf(ViewGroup content) {
        // Walks the children of the content view from last to first, so the most recently added
        // banner wins. For example, once the success toast is added after the error banner, the
        // toast's banner is returned. The result is null when no direct child is an
        // AlertDialogHelper.
        for (int c = content.getChildCount() - 1; c >= 0; c--) {
            if (content.getChildAt(c) instanceof AlertDialogHelper) return (AlertDialogHelper) content.getChildAt(c);
        }
        return null;
    }

    @Test
    public void listsLoadedCredentialsAndOpensTappedOne() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            // Setup posts exactly one load request, which the size check right after confirms.
            controller = Robolectric.buildActivity(ParkingMonthlyDashboardActivity.class).setup();
            ParkingMonthlyDashboardActivity screen = controller.get();
            assertEquals(1, requests.size());
            assertTrue("the credentials request did not fail without a server", Await.until(() -> !failures.isEmpty()));
            // One second of looper time lets the failure's error banner be added before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AlertDialogHelper alert = alertOf(screen.findViewById(android.R.id.content));
            assertNotNull("no error alert after the failed request", alert);
            assertEquals(screen.getString(R.string.error_message_connection), alert.getBinding().messageText.getText().toString());

            // The status text "Plano ativo" is what the later wait looks for to know the list was
            // drawn; the garage name is what gets tapped.
            Credential credential = new Credential(91L, new ParkingGarage(5, 5, "Garagem Centro", "Rua A, 10", null),
                    null, "ACTIVE", "Plano ativo", null, null, null, null, null, null, null);
            // The toast carries message "Plano ativo.", link label "Ver plano" and the credential
            // id 91 as its target.
            EventBus.getDefault().post(new CredentialsLoadedEvent(requests.get(requests.size() - 1), new CredentialsLoaded(
                    null, false, null, null, null, null, Collections.singletonList(credential), null,
                    new Toast("SUCCESS", "Pronto", null, "Plano ativo.", "Ver plano", 91L), null, null)));
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Polled because the list appears only after recomposition has run.
            assertTrue("loaded credentials not shown", Await.until(() -> ComposeNodes.withText(screen, "Plano ativo") != null));
            // The banner text is the message, a space, then the link label followed by an arrow,
            // all as plain characters; markup would not equal this string.
            assertEquals("Plano ativo. Ver plano \u2794", alertOf(screen.findViewById(android.R.id.content)).getBinding().messageText.getText().toString());

            // The empty body is enough because each call removes one started activity; the loop
            // stops when the queue is empty.
            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
            ComposeNodes.click(screen, "Garagem Centro");
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ParkingMonthlyCredentialDetailsActivity.class.getName(), next.getComponent().getClassName());
            // The default of -1 makes a missing id fail the comparison with 91 instead of passing
            // by accident.
            assertEquals(91L, next.getLongExtra("credentialId", -1));
        } finally {
            // Unregistering in finally keeps this instance off the bus for later tests even when
            // an assertion fails.
            EventBus.getDefault().unregister(this);
        }
    }
}
