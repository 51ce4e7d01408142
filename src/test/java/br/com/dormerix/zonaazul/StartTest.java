/*
 * Checks the launch path under Robolectric: AppHost starts the app and hands back the activity
 * left showing, which must be WelcomeActivity, while class-level hooks call AppHost once before
 * and once after the test.
 */
package br.com.dormerix.zonaazul;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import br.com.dormerix.zonaazul.activity.WelcomeActivity;
import host.AppHost;
import host.ProviderStart;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app starts as its launcher says: with no stored user, the splash hands over to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class StartTest {

    /**
     * JUnit runs this once before any test in the class, so the setting is in place before
     * AppHost.start; restoreVmName runs once after the last test.
     */
    @BeforeClass
    public static void runAsDalvik() {
        AppHost.runAsDalvik();
    }

    @AfterClass
    public static void restoreVmName() {
        AppHost.restoreVmName();
    }

    @Test
    public void launcherWithoutUserShowsWelcome() throws Exception {
        // The activity returned is whatever AppHost reports as showing once start returns.
        Activity showing = AppHost.start();
        assertEquals(WelcomeActivity.class, showing.getClass());
    }
}
