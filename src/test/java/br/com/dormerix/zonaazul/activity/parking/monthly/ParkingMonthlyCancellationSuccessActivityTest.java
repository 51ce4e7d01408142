/*
 * Opens the cancellation success screen with a CancellationStatus in its intent and checks how it
 * shows that status and how it closes. The first test looks for the title among the Compose nodes
 * and for the subtitle among classic views, because the subtitle is a TextView inside the Compose
 * layout. It then clicks the menu button and expects the activity to finish. The second test
 * checks that a system back press also finishes it, without idling the looper.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationStatus;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** After a cancellation the screen shows the status the server returned; its menu button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ParkingMonthlyCancellationSuccessActivityTest {

    /**
     * Held so closeScreen can take the screen down after each test, whether or not the test
     * passed.
     */
    private ActivityController<ParkingMonthlyCancellationSuccessActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Depth-first search of the view tree for a TextView whose text, as a plain string, exactly
     * equals the given one. It returns at the first match and gives false for a tree with none.
     * Calling getText().toString() drops any spans the HTML subtitle carries, so only the visible
     * characters are compared.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void showsReturnedStatusAndMenuButtonCloses() {
        // Paused so Compose animations do not advance the clock on their own; the idleFor after
        // setup renders the first frames.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCancellationSuccessActivity.class)
                .putExtra("cancellationStatus", new CancellationStatus("Plano cancelado", "Acesso at\u00e9 30/06", "true"));
        controller = Robolectric.buildActivity(ParkingMonthlyCancellationSuccessActivity.class, intent).setup();
        ParkingMonthlyCancellationSuccessActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertNotNull(ComposeNodes.withText(screen, "Plano cancelado"));
        // The subtitle is an HTML text view inside the Compose layout.
        assertTrue(showsText(screen.getWindow().getDecorView(), "Acesso at\u00e9 30/06"));
        // Checked before the click, so the finishing asserted below is shown to come from the
        // button.
        assertFalse(screen.isFinishing());
        ComposeNodes.click(screen, "Ir ao menu do mensalista");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void systemBackClosesTheScreen() {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCancellationSuccessActivity.class)
                .putExtra("cancellationStatus", new CancellationStatus("Plano cancelado", "Acesso at\u00e9 30/06", "true"));
        controller = Robolectric.buildActivity(ParkingMonthlyCancellationSuccessActivity.class, intent).setup();
        ParkingMonthlyCancellationSuccessActivity screen = controller.get();

        // Called directly on the activity rather than through the dispatcher; the screen must
        // finish even though the looper was never idled.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
