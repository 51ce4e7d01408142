package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.compose.runtime.snapshots.Snapshot;
import app.events.GarageParkingPlansRequest;
import app.events.MonthlyPlansFailed;
import app.events.MonthlyParkingPlansEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGaragePlans;
import br.com.dormerix.zonaazul.model.parking.monthly.VehicleType;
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
 * The garage's monthly plans are asked for, listed, and the chosen plan goes on to the vehicle choice.
 * The loading overlay's endless spinner would keep an unpaused choreographer advancing the clock, so
 * frames are paused and the looper idled for bounded times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingMonthlySelectPlanActivityTest extends NoServerTest {

    private ActivityController<ParkingMonthlySelectPlanActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private final List<GarageParkingPlansRequest> requests = new ArrayList<>();
    private final List<MonthlyPlansFailed> failures = new ArrayList<>();

    @Subscribe
    public void onEvent(GarageParkingPlansRequest request) { requests.add(request); }

    @Subscribe
    public void onEvent(MonthlyPlansFailed failure) { failures.add(failure); }

    @Test
    public void chosenPlanGoesOnToVehicleChoice() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectPlanActivity.class)
                    .putExtra("GARAGE_ID", 5);
            controller = Robolectric.buildActivity(ParkingMonthlySelectPlanActivity.class, intent).setup();
            ParkingMonthlySelectPlanActivity screen = controller.get();
            assertEquals(1, requests.size());
            assertEquals(Integer.valueOf(5), requests.get(0).count);
            assertTrue("the plans request did not fail without a server", Await.until(() -> !failures.isEmpty()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue("no connection error shown", screen.dismissPopup.isOpen());

            ParkingGaragePlans night = new ParkingGaragePlans(2, "Noturno", null, 150f, "R$ 150,00", null, null, null, true);
            ParkingGaragePlans full = new ParkingGaragePlans(3, "Integral", new VehicleType(null, 1, "CAR", "Carro"),
                    300f, "R$ 300,00", null, null, null, true);
            MonthlyParkingPlans plans = new MonthlyParkingPlans(false, new ParkingGarage(5, 5, "Garagem Centro", null, null),
                    Arrays.asList(night, full), null, 2, null, null, null, null, null);
            EventBus.getDefault().post(new MonthlyParkingPlansEvent(requests.get(requests.size() - 1), plans));
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
            assertTrue("loaded plans not shown", Await.until(() -> ComposeNodes.withText(laidOut(screen), "Integral") != null));
            ComposeNodes.click(laidOut(screen), "Integral");
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ParkingMonthlySelectCarActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(3, next.getIntExtra("PLAN_ID", -1));
            assertEquals(5, next.getIntExtra("GARAGE_ID", -1));
            assertEquals("CAR", next.getStringExtra("VEHICLE_TYPE"));
            assertEquals(2, next.getIntExtra("MAX_VEHICLES", -1));
            assertEquals(plans, next.getParcelableExtra("MONTHLY_PARK"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Plans sent for a migration ("Trazer meu plano") go on to the vehicle choice as a migration, not a new hire. */
    @Test
    public void migrationPlansGoOnAsMigration() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectPlanActivity.class)
                    .putExtra("GARAGE_ID", 5);
            controller = Robolectric.buildActivity(ParkingMonthlySelectPlanActivity.class, intent).setup();
            ParkingMonthlySelectPlanActivity screen = controller.get();
            assertTrue("the plans request did not fail without a server", Await.until(() -> !failures.isEmpty()));
            ParkingGaragePlans full = new ParkingGaragePlans(3, "Integral", new VehicleType(null, 1, "CAR", "Carro"),
                    300f, "R$ 300,00", null, null, null, true);
            EventBus.getDefault().post(new MonthlyParkingPlansEvent(requests.get(requests.size() - 1), new MonthlyParkingPlans(true,
                    new ParkingGarage(5, 5, "Garagem Centro", null, null), Arrays.asList(full), null, 1, null, null, null, null, null)));
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
            assertTrue("loaded plans not shown", Await.until(() -> ComposeNodes.withText(laidOut(screen), "Integral") != null));
            ComposeNodes.click(laidOut(screen), "Integral");
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertTrue(next.getBooleanExtra(ParkingMonthlySelectCarActivity.EXTRA_IS_MIGRATE_FLOW, false));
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
