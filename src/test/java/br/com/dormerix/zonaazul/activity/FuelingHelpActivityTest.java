/*
 * Drives the fueling help screen under Robolectric with the ProviderStart shadow. One test starts
 * it from an intent carrying a FuelPrepare and clicks next and back across its pages until the
 * screen finishes. The other starts it with no extras and checks where the back button lands in
 * the window.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import br.com.dormerix.zonaazul.model.FuelPrepare;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fueling help walks through its pages, with an add-card page first when a card is needed, and closes after the last. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FuelingHelpActivityTest {

    @Test
    public void nextWalksThePagesAndClosesAfterTheLast() {
        // The prepare carries the ADD_CARD action, and the test expects six pages for it, indexed
        // 0 to 5.
        FuelPrepare prepare = new FuelPrepare("Abastecer", null, "Cadastrar", "ADD_CARD", null, null, 1L, false);
        // setup() runs the activity through creation and resume with this intent, so the
        // "fuelPrepare" extra is in place before the pager is read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelingHelpActivity.class)
                .putExtra("fuelPrepare", prepare);
        FuelingHelpActivity screen = Robolectric.buildActivity(FuelingHelpActivity.class, intent).setup().get();
        assertEquals(6, screen.lockableViewPager.getAdapter().getCount());
        assertEquals(screen.getString(R.string.global_next), screen.binding.nextButton.getText().toString());

        screen.binding.nextButton.performClick();
        // Idling the main looper runs the work the click posted there, so the page change shows
        // before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.lockableViewPager.getCurrentItem());
        // The screen's own page counter must follow the pager's current item.
        assertEquals(1, screen.getCurrentPage());
        screen.binding.backButton.performClick();
        assertEquals(0, screen.lockableViewPager.getCurrentItem());

        // Five clicks from page 0 reach page 5, the last of the six.
        for (int page = 0; page < 5; page++) screen.binding.nextButton.performClick();
        assertEquals(5, screen.lockableViewPager.getCurrentItem());
        assertFalse(screen.isFinishing());
        // One more next on the last page finishes the screen instead of moving on.
        screen.binding.nextButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /** Under the pages, the back button keeps its room inside the window. */
    @Test
    public void backButtonIsLaidOutUnderThePages() {
        FuelingHelpActivity screen = Robolectric.buildActivity(FuelingHelpActivity.class).setup().get();
        View back = screen.binding.backButton;
        int[] at = new int[2];
        // at[1] receives the button's top edge in window coordinates, so top plus height gives its
        // bottom, which must not pass the decor view's height.
        back.getLocationInWindow(at);
        assertTrue(back.getHeight() > 0);
        assertTrue(at[1] + back.getHeight() <= screen.getWindow().getDecorView().getHeight());
    }
}
