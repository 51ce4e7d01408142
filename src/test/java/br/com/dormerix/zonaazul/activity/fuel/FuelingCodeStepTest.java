/*
 * The screen is opened with the Choreographer paused, and a location event lets it reach the code
 * step. The step in the view model's CheckoutState and the activity's analytics tag must agree
 * with the nav host: Code first, then Status after navigating to its route.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import app.analytics.AnalyticsTracker;
import app.flows.CheckoutState;
import app.flows.FuelingStatus;
import app.location.LocationUpdateEvent;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The pump code screen follows its nav host: the step it shows is the one the view model and the analytics screen name hold. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingCodeStepTest {

    private ActivityController<FuelingCodeActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void codeStepIsTrackedAndTheStatusStepTakesOver() {
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(FuelingCodeActivity.class).setup();
        FuelingCodeActivity screen = controller.get();
        Location here = new Location("gps");
        here.setLatitude(-23.56);
        here.setLongitude(-46.65);
        EventBus.getDefault().post(new LocationUpdateEvent(here));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The tag must equal the analytics name built from the screen_fuel_code string, with no
        // prefix.
        assertEquals(AnalyticsTracker.screenName(null, R.string.screen_fuel_code, screen), screen.tag);
        // getValue returns an untyped value, hence the cast to CheckoutState before reading the
        // step.
        assertEquals(FuelingStatus.Code, ((CheckoutState) screen.getViewModel().getState().getValue()).getFuelingStatus());

        // Navigating the nav host directly, with no server call, must be enough for the view
        // model's step to move to Status.
        screen.navController.navigate(FuelingStatus.Status.route());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(FuelingStatus.Status, ((CheckoutState) screen.getViewModel().getState().getValue()).getFuelingStatus());
    }
}
