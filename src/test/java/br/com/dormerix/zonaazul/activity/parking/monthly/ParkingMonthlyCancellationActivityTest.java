package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.CancellationHolder;
import app.events.CancellationStatusEvent;
import app.events.CancellationStatusFailed;
import app.events.CancellationReasonsRequest;
import app.events.ItemsLoadFailed;
import app.events.ItemsLoaded;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;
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

/** Cancelling a monthly plan: the reasons are loaded, one is picked, the cancellation is asked for the credential and its status opens the success screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingMonthlyCancellationActivityTest extends NoServerTest {

    private ActivityController<ParkingMonthlyCancellationActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private final List<Object> seen = new ArrayList<>();

    @Subscribe
    public void onEvent(CancellationReasonsRequest request) { seen.add(request); }

    @Subscribe
    public void onEvent(CancellationHolder request) { seen.add(request); }

    @Subscribe
    public void onEvent(ItemsLoadFailed failure) { seen.add(failure); }

    @Subscribe
    public void onEvent(CancellationStatusFailed failure) { seen.add(failure); }

    private <T> T last(Class<T> type) {
        for (int i = seen.size() - 1; i >= 0; i--) if (type.isInstance(seen.get(i))) return type.cast(seen.get(i));
        return null;
    }

    @Test
    public void pickedReasonCancelsCredentialAndOpensSuccess() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCancellationActivity.class)
                    .putExtra("credentialId", "4321");
            controller = Robolectric.buildActivity(ParkingMonthlyCancellationActivity.class, intent).setup();
            ParkingMonthlyCancellationActivity screen = controller.get();
            CancellationReasonsRequest optionsRequest = last(CancellationReasonsRequest.class);
            assertNotNull("no reasons request", optionsRequest);
            assertTrue("the reasons request did not fail without a server", Await.until(() -> last(ItemsLoadFailed.class) != null));

            CancellationReason moving = new CancellationReason("Mudei de endere\u00e7o", false, null, "MOVING");
            EventBus.getDefault().post(new ItemsLoaded(optionsRequest,
                    Arrays.asList(new CancellationReason("Pre\u00e7o", false, null, "PRICE"), moving)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ComposeNodes.click(laidOut(screen), "Mudei de endere\u00e7o");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ComposeNodes.click(laidOut(screen), "Seguir com cancelamento");

            CancellationHolder cancel = last(CancellationHolder.class);
            assertNotNull("no cancellation request", cancel);
            assertEquals(4321L, cancel.orderId);
            assertEquals(moving, cancel.reason);
            assertTrue("the cancellation did not fail without a server", Await.until(() -> last(CancellationStatusFailed.class) != null));

            CancellationStatus status = new CancellationStatus("Plano cancelado", "At\u00e9 o fim do m\u00eas", "true");
            EventBus.getDefault().post(new CancellationStatusEvent(cancel, status));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ParkingMonthlyCancellationSuccessActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(status, next.getParcelableExtra("cancellationStatus"));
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
