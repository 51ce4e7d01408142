package br.com.dormerix.zonaazul.activity.parking.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.lifecycle.ViewModelProvider;
import app.events.CountHolder;
import app.events.ParkingAccessStatementFailure;
import app.events.ParkingAccessEvent;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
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
import viewmodel.ParkingStickyHeaderState;

/** The access statement asks for its first page; a failed load shows "no results", a loaded page is listed under one header per month. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingAccessStatementActivityTest extends NoServerTest {

    private ActivityController<ParkingAccessStatementActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private final List<CountHolder> requests = new ArrayList<>();
    private int failures;

    @Subscribe
    public void onEvent(CountHolder request) { requests.add(request); }

    @Subscribe
    public void onEvent(ParkingAccessStatementFailure failure) { failures++; }

    private static ParkingAccessStatementItem entry(String createdAt) {
        ParkingAccessStatementItem item = new ParkingAccessStatementItem();
        item.setCreatedAt(createdAt);
        return item;
    }

    @Test
    public void listsEntriesUnderMonthHeaders() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            controller = Robolectric.buildActivity(ParkingAccessStatementActivity.class).setup();
            ParkingAccessStatementActivity screen = controller.get();
            assertEquals(1, requests.size());
            assertEquals(Integer.valueOf(1), requests.get(0).count);
            assertTrue("the statement request did not fail without a server", Await.until(() -> failures >= 1));
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertNotNull(ComposeNodes.withText(screen, screen.getString(R.string.history_no_results_title)));

            ParkingAccessStatementItem bought = entry("2025-06-12T10:00:00");
            bought.setTitle("Compra de 2 acessos de carro");
            bought.setQuantity(2);
            bought.setTotal(25f);
            EventBus.getDefault().post(new ParkingAccessEvent(requests.get(requests.size() - 1), new ParkingAccessStatement(new ArrayList<>(Arrays.asList(
                    bought, entry("2025-06-03T08:30:00"), entry("2025-05-20T09:00:00"))))));
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            List<ParkingAccessStatementItem> rows = new ViewModelProvider(screen).get(ParkingStickyHeaderState.class)
                    .getStatementState().getValue().getItems();
            assertEquals(5, rows.size());
            assertNotNull("no June header", rows.get(0).getMonth());
            assertNull(rows.get(1).getMonth());
            assertNull(rows.get(2).getMonth());
            assertNotNull("no May header", rows.get(3).getMonth());
            assertNull(rows.get(4).getMonth());
            assertTrue("loaded statement not shown", Await.until(() -> ComposeNodes.withText(screen, screen.getString(R.string.history_no_results_title)) == null));
            assertNotNull(ComposeNodes.withText(screen, rows.get(2).getFormattedDate()));
            // A purchase row names what was bought and its amount.
            assertNotNull(ComposeNodes.withText(screen, "Compra de 2 acessos de carro"));
            assertNotNull(ComposeNodes.withText(screen, "R$ 25"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
