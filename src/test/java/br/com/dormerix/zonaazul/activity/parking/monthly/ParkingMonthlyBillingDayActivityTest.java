package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The billing-day step: the first suggested day is preselected, the user picks another and goes on to the address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ParkingMonthlyBillingDayActivityTest {

    private ActivityController<ParkingMonthlyBillingDayActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void pickedDayGoesOnToAddressWithPlan() {
        // Compose animations would keep an unpaused choreographer advancing the clock for ever.
        ShadowChoreographer.setPaused(true);
        BillingAlreadyOk billing = new BillingAlreadyOk(null, 7,
                Arrays.asList(new BillingDay("Dia 10", 10), new BillingDay("Dia 20", 20)),
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyBillingDayActivity.class)
                .putExtra("PLAN_ID", 7).putExtra("BILLING_OK", billing);
        controller = Robolectric.buildActivity(ParkingMonthlyBillingDayActivity.class, intent).setup();
        ParkingMonthlyBillingDayActivity screen = controller.get();
        frames();
        assertEquals(Integer.valueOf(10), screen.billingDayViewModel.getState().getBillingDay().getValue());

        ComposeNodes.click(screen, "Dia 20");
        frames();
        while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
        ComposeNodes.click(screen, "Continuar");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlyEnterAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, next.getSerializableExtra("BILLING_DAY"));
        assertEquals(7, next.getIntExtra("PLAN_ID", -1));
        assertEquals(billing, next.getParcelableExtra("BILLING_OK"));
        assertTrue(screen.isFinishing());
    }
}
