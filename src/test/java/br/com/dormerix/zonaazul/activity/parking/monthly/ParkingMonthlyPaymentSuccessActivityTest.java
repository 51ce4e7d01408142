package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Once the plan is paid, the success screen leads to the monthly dashboard where the access card is. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ParkingMonthlyPaymentSuccessActivityTest {

    private ActivityController<ParkingMonthlyPaymentSuccessActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void accessCardButtonBringsDashboardForward() {
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(ParkingMonthlyPaymentSuccessActivity.class).setup();
        ParkingMonthlyPaymentSuccessActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
        ComposeNodes.click(screen, "Ver cart\u00e3o de acesso");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlyDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }
}
