package br.com.dormerix.zonaazul.activity.parking.regularize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.compose.runtime.snapshots.Snapshot;
import app.events.BranchFailure;
import app.events.RegularizationEvent;
import app.events.RegularizationSource;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.Regularization;
import br.com.dormerix.zonaazul.model.RegularizationItem;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Regularization looks up the vehicle's plate; a failed lookup shows "nothing found" with a retry, and the pending items found are listed; an item's "Regularizar" opens its payment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class RegularizeActivityTest extends NoServerTest {

    private ActivityController<RegularizeActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private final List<RegularizationSource> lookups = new ArrayList<>();
    private int failures;

    @Subscribe
    public void onEvent(RegularizationSource request) { lookups.add(request); }

    @Subscribe
    public void onEvent(BranchFailure failure) { failures++; }

    @Test
    public void plateLookupRetriesAndListsPendingItems() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Vehicle vehicle = new Vehicle();
            vehicle.setId(7L);
            vehicle.setRegistrationPlate("ABC1D23");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegularizeActivity.class)
                    .putExtra("VEHICLE_EXTRA", vehicle);
            controller = Robolectric.buildActivity(RegularizeActivity.class, intent).setup();
            RegularizeActivity screen = controller.get();
            assertEquals(1, lookups.size());
            assertEquals("ABC1D23", lookups.get(0).value);
            assertTrue("the lookup did not fail without a server", Await.until(() -> failures >= 1));
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            int before = failures;
            ComposeNodes.click(laidOut(screen), "Consultar novamente");
            assertEquals(2, lookups.size());
            assertEquals("ABC1D23", lookups.get(1).value);
            assertTrue("the second lookup did not fail without a server", Await.until(() -> failures > before));

            RegularizationItem item = new RegularizationItem(3L, "S\u00e3o Paulo", "ACT-9", null, null, null, null,
                    130.16f, "R$ 130,16", true, null, null);
            EventBus.getDefault().post(new RegularizationEvent(lookups.get(1), new Regularization(null, Collections.singletonList(item))));
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue("found items not shown", Await.until(() -> ComposeNodes.withText(laidOut(screen), "S\u00e3o Paulo") != null));
            assertNotNull(ComposeNodes.withText(laidOut(screen), "R$ 130,16"));

            // The notice's "Regularizar" opens the payment of its amount.
            ComposeNodes.click(laidOut(screen), "Regularizar");
            Intent pay = shadowOf(screen).getNextStartedActivity();
            assertEquals(br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
            assertEquals("REGULARIZATION", pay.getStringExtra("paymentType"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Robolectric never shows the window (its ViewRootImpl keeps the decor view GONE), so nothing is
     * drawn; Compose often asks for its next measure and layout pass through a redraw, and after some
     * earlier tests in the same JVM a recomposed screen then stays unmeasured (its new texts missing).
     * Runs the pending work and then the pass a drawn window would run at its next frame, through the
     * hook Compose gives tests for it (RootForTest.measureAndLayoutForTest).
     */
    private static <A extends android.app.Activity> A laidOut(A screen) {
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View root = composeRoot(screen.getWindow().getDecorView());
        if (root != null) ((androidx.compose.ui.node.RootForTest) root).measureAndLayoutForTest();
        return screen;
    }

    private static android.view.View composeRoot(android.view.View view) {
        if (view instanceof androidx.compose.ui.node.RootForTest) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = composeRoot(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

}
