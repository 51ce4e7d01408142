/*
 * Walks the completion screen opened after an activation. With no referral code, the share control
 * opens the share dialog. The close button opens the tag dashboard with clear-top set and finishes
 * the screen. Close is hit by a real touch dispatched at its centre rather than performClick, so
 * the button must be laid out and visible to respond.
 */
package br.com.dormerix.zonaazul.activity;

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

/** The tag's completion screen offers sharing (no referral code: the share dialog) and closes back to the tag dashboard. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ZalreLorRegisterCompleteShareActivityTest {

    @Test
    public void shareThenCloseToDashboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorRegisterCompleteShareActivity.class)
                .putExtra("isActivation", true);
        ZalreLorRegisterCompleteShareActivity screen =
                Robolectric.buildActivity(ZalreLorRegisterCompleteShareActivity.class, intent).setup().get();
        // The isActivation extra set above is read into its field. No referral data was passed, so
        // hasReferralCode stays false.
        assertTrue(screen.isActivation);
        assertFalse(screen.hasReferralCode);

        // With no referral code, sharing launches the share dialog activity.
        screen.findViewById(R.id.share).performClick();
        assertEquals(ShareDialog.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tap(screen.findViewById(R.id.close_button));
        Intent dashboard = shadowOf(screen).getNextStartedActivity();
        assertEquals(TagDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP makes the dashboard reuse an instance already in the back stack
        // and drop the screens above it.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    /** A finger's tap at the middle of the view, which must be shown with a size. */
    private static void tap(android.view.View view) {
        // A hidden view, or one with zero width or height, cannot take a touch at its centre. The
        // test therefore fails here with the view's state, rather than later with a missing
        // launch.
        assertTrue("the view can't be tapped: shown " + view.isShown() + ", " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates: a view at (100, 200) sized 80x40 is touched at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Dispatching to the root lets the hierarchy route the event to whatever view lies at that
        // point, as a finger would. The up event follows 50 ms after the down, so it stays a tap.
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A view's click after a touch is posted to the main looper, so idling runs it before the
        // caller asserts.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
