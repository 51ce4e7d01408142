/*
 * Checks that the onboarding's start button records the onboarding as seen for the stored user,
 * forwards the deep-link route to the monthly dashboard and closes itself. The test writes a user
 * with id 55 into the default Realm before starting the screen, because the preference key it
 * checks ends in that id. Two teardown steps run after each test: one closes the screen and one
 * deletes the stored users, so later tests start from an empty user table.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.utils.AppUtils;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** Starting from the onboarding marks it as seen for the logged user and opens the monthly dashboard with the deep link's route. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ParkingMonthlyOnboardingActivityTest {

    /**
     * Held as a field so teardown can close the screen even when the test fails part way.
     */
    private ActivityController<ParkingMonthlyOnboardingActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @After
    public void removeUser() {
        // Each default instance obtained here is closed after its transaction, both in teardown
        // and in the test.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(User.class));
        realm.close();
    }

    @Test
    public void startMarksOnboardingSeenAndOpensDashboard() {
        ShadowChoreographer.setPaused(true);
        User user = new User();
        user.setId(55L);
        Realm realm = Realm.getDefaultInstance();
        // Inserts the user, or replaces a stored one with the same id, so a leftover id 55 does
        // not make the write fail.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();
        Bundle route = new Bundle();
        // The route bundle goes in as an extra and must reach the dashboard unchanged.
        route.putString("screen", "MONTHLY_DASHBOARD");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyOnboardingActivity.class)
                .putExtra("routeNotification", route);
        controller = Robolectric.buildActivity(ParkingMonthlyOnboardingActivity.class, intent).setup();
        ParkingMonthlyOnboardingActivity screen = controller.get();
        // Half a second of looper time lets the paused frames compose the button before it is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        ComposeNodes.click(screen, "Come\u00e7ar");

        // The key's suffix is the stored user's id, 55; the default false makes a missing key fail
        // the check.
        assertTrue(AppUtils.getPreferences(screen, "PREFS_UTILS").getBoolean("PARKING_MONTHLY_ONBOARDING_55", false));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlyDashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MONTHLY_DASHBOARD", next.getBundleExtra("routeNotification").getString("screen"));
        // Finishing confirms the onboarding removes itself after handing over to the dashboard.
        assertTrue(screen.isFinishing());
    }
}
