/*
 * Opens the tag request's success screen with isActivation false, taps share and then close, and
 * reads the two started intents from the Robolectric shadow in the order the taps made them.
 */
package br.com.dormerix.zonaazul.activity.tag.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import br.com.dormerix.zonaazul.activity.dialog.ShareDialog;
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The tag request's success screen offers sharing (no referral code: the share sheet) and closes to a fresh tag dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorRegisterCompleteShareActivityTest {

    @Test
    public void shareThenCloseToFreshDashboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorRegisterCompleteShareActivity.class)
                .putExtra("isActivation", false);
        ZalreLorRegisterCompleteShareActivity screen =
                Robolectric.buildActivity(ZalreLorRegisterCompleteShareActivity.class, intent).setup().get();
        assertFalse(screen.isReferred());

        screen.findViewById(R.id.share).performClick();
        // getNextStartedActivity takes intents in start order, so this call gets the share intent
        // and the next call gets the close intent.
        assertEquals(ShareDialog.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.close_button).performClick();
        Intent dashboard = shadowOf(screen).getNextStartedActivity();
        assertEquals(TagDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // Each flag is tested by its own bit mask, so the test fails if either CLEAR_TOP or
        // CLEAR_TASK is missing from the close intent.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Besides starting the dashboard, the close tap must finish this screen.
        assertTrue(screen.isFinishing());
    }
}
