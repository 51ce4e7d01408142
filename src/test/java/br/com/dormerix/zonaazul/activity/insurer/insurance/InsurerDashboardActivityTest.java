/*
 * Both tests store a vehicle with the inherited storedVehicle helper, start the dashboard without
 * extras, and wait for the connection popup opened by the failed load. The second test then
 * dismisses that popup and finds the notify button in the Compose semantics tree. It invokes the
 * button's click action directly instead of sending touches, and expects the popup to open again
 * from the failed request. composeRoot and find walk the view and semantics trees. This find
 * matches only nodes that have both a click action and the text.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The insurance home loads the dashboard of the session's vehicle; without a server the connection popup opens.
 * "Avise-me quando disponível" sends the request to be told (its failure opens the popup again).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerDashboardActivityTest extends NoServerTest {

    @Test
    public void dashboardOfSessionVehicleFailsWithConnectionPopup() throws Exception {
        storedVehicle(3L, "ABC1D23");
        InsurerDashboardActivity screen = Robolectric.buildActivity(InsurerDashboardActivity.class).setup().get();

        awaitConnectionPopup(screen);
        assertFalse(screen.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void notifyMeSendsItsRequest() throws Exception {
        storedVehicle(3L, "ABC1D23");
        InsurerDashboardActivity screen = Robolectric.buildActivity(InsurerDashboardActivity.class).setup().get();
        awaitConnectionPopup(screen);
        // After dismissing, the clock is advanced and the popup is asserted closed. The second
        // awaitConnectionPopup can then only pass on a new opening, not on the first popup.
        screen.dismissPopup.dismiss(false);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(screen.dismissPopup.isOpen());

        androidx.compose.ui.node.RootForTest root = composeRoot(screen.getWindow().getDecorView());
        // Layout runs first so the semantics tree reflects the screen as currently shown.
        root.measureAndLayoutForTest();
        androidx.compose.ui.semantics.SemanticsNode button = find(root.getSemanticsOwner().getRootSemanticsNode(), "Avise-me quando disponível");
        ((androidx.compose.ui.semantics.AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>) button.getConfig()
                .get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();

        awaitConnectionPopup(screen);
    }

    /**
     * Same depth-first search for the first RootForTest view. Returns null if none is found.
     */
    private static androidx.compose.ui.node.RootForTest composeRoot(android.view.View view) {
        if (view instanceof androidx.compose.ui.node.RootForTest) return (androidx.compose.ui.node.RootForTest) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.compose.ui.node.RootForTest found = composeRoot(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The clickable node (merged tree) holding the text. */
    private static androidx.compose.ui.semantics.SemanticsNode find(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        // The Text list is matched through its toString() form, so this is a substring match over
        // the whole list's text.
        androidx.compose.ui.semantics.SemanticsConfiguration config = node.getConfig();
        if (config.contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())
                && config.contains(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText())
                && config.get(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText()).toString().contains(text)) return node;
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
