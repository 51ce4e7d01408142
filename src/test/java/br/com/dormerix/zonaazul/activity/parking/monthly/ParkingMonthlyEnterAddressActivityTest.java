package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.compose.runtime.snapshots.Snapshot;
import app.events.AddressLoadFailed;
import app.events.AddressLoaded;
import app.events.CepRequest;
import br.com.dormerix.zonaazul.model.parking.monthly.Address;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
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

/** The billing address: a complete CEP is looked up, the found address fills the form, and the address goes on to the checkout with the plan. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingMonthlyEnterAddressActivityTest extends NoServerTest {

    private ActivityController<ParkingMonthlyEnterAddressActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private final List<CepRequest> lookups = new ArrayList<>();
    private int failures;

    @Subscribe
    public void onEvent(CepRequest request) { lookups.add(request); }

    @Subscribe
    public void onEvent(AddressLoadFailed failure) { failures++; }

    @Test
    public void typedCepIsLookedUpAndAddressGoesToCheckout() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyEnterAddressActivity.class)
                    .putExtra("PLAN_ID", 3).putExtra("BILLING_DAY", 20);
            controller = Robolectric.buildActivity(ParkingMonthlyEnterAddressActivity.class, intent).setup();
            ParkingMonthlyEnterAddressActivity screen = controller.get();
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            ComposeNodes.type(screen, "CEP", "01310-10");
            assertEquals(0, lookups.size());
            ComposeNodes.type(screen, "CEP", "01310-100");
            assertEquals(1, lookups.size());
            assertEquals("01310100", lookups.get(0).cep);
            assertTrue("the lookup did not fail without a server", Await.until(() -> failures >= 1));

            EventBus.getDefault().post(new AddressLoaded(screen.getPendingRequest(),
                    new Address("01310100", "Avenida Paulista", null, null, "Bela Vista", "S\u00e3o Paulo", "SP")));
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            ComposeNodes.type(screen, "N\u00famero", "1000");
            // State written outside composition reaches the screen through the global snapshot's
            // apply notifications, which Compose's once-per-process sender no longer posts in a later test.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
            ComposeNodes.click(screen, "Continuar");

            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ParkingMonthlyCheckoutActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(new Address("01310100", "Avenida Paulista", "1000", null, "Bela Vista", "S\u00e3o Paulo", "SP"),
                    next.getParcelableExtra("ADDRESS"));
            assertEquals(3, next.getIntExtra("PLAN_ID", -1));
            assertEquals(20, next.getIntExtra("BILLING_DAY", -1));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
