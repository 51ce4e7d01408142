/*
 * Walks the insurer form by writing an insurer list straight into the view model's state. It then
 * taps Compose nodes through ComposeNodes and checks the current step and the form fields after
 * each tap. Each tap or state write is followed by settle, because the change reaches the UI only
 * after recomposition, posted work and layout have run. The test ends by pressing Back on the
 * bonus step.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.runtime.snapshots.Snapshot;
import app.insurance.form.FormStep;
import app.insurance.form.ViewState;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The insurer form goes insurer -> due month -> bonus; the form is saved for the selected vehicle's plate, and Back on
 * the bonus step returns to the due month (it was swallowed).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerFormFlowTest extends NoServerTest {

    /**
     * Depth-first search of the view tree for the first RootForTest view, or null.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = root(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Ten rounds of apply notifications, 100 ms of looper time and a layout pass, about one
     * simulated second in total. State writes are picked up only after sendApplyNotifications, and
     * the layout pass refreshes semantics so the next node lookup finds new content.
     */
    private static void settle(InsurerFormActivity screen) {
        for (int i = 0; i < 10; i++) {
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root(screen.getWindow().getDecorView()).measureAndLayoutForTest();
        }
    }

    @Test
    public void stepsCarryThePlateAndBackReturnsFromBonus() {
        storedVehicle(3L, "ABC1D23");
        InsurerFormActivity screen = Robolectric.buildActivity(InsurerFormActivity.class).setup().get();
        settle(screen);
        ViewState now = screen.getViewModel().getState().getValue();
        // Keeps the current screen, state and form, and replaces the insurer list with a single
        // insurer.
        screen.getViewModel().getState().setValue(new ViewState(now.getCurrentScreen(),
                List.of(new Insurer("7", "Seguradora Azul", null, null, null, null)), false, null, now.getState(), now.getForm()));
        settle(screen);
        ComposeNodes.click(screen, "Seguradora Azul");
        settle(screen);
        assertEquals(FormStep.DueDate, screen.getCurrentStep().getValue());
        // The insurer id "7", given as a string, is stored in the form as Long 7.
        assertEquals(Long.valueOf(7), screen.getViewModel().getState().getValue().getForm().getInsurerId());
        ComposeNodes.click(screen, "Março");
        settle(screen);
        assertEquals(FormStep.Bonus, screen.getCurrentStep().getValue());
        // "Março" (March) is stored as month 3.
        assertEquals(Integer.valueOf(3), screen.getViewModel().getState().getValue().getForm().getExpirationMonth());
        assertNotNull(ComposeNodes.withText(screen, "Classe de Bônus"));
        // The save the bonus step sends carries the vehicle's plate, by which the insurer is read back.
        assertEquals("ABC1D23", screen.getViewModel().buildMap().get("registrationPlate"));

        // Back goes through the dispatcher, so any OnBackPressedCallback the activity registered
        // gets to handle it.
        screen.getOnBackPressedDispatcher().onBackPressed();
        settle(screen);
        assertEquals(FormStep.DueDate, screen.getCurrentStep().getValue());
    }
}
