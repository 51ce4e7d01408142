/*
 * Walks the tag request activity through its Compose steps with no server. A stored vehicle is
 * seeded, personal data are typed and the phone mask is checked, and Continue is pressed on each
 * step. The address arrives through the view model, as a zip lookup reply would bring it. A second
 * test moves to the address step and presses the keyboard's Done on the zip field before any
 * address is known. Between steps, settle flushes snapshot writes, runs the main looper and lays
 * out the Compose root.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tag request walked to its end: personal data (the phone shown through its mask; a name and a valid phone go on),
 * vehicle, address, then the checkout opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagRequestFlowTest extends NoServerTest {

    /**
     * Depth-first search for the Compose host view; settle dereferences the result directly, so it
     * relies on Compose content being attached.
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

    private static void settle(TagRequestActivity screen) {
        // Ten rounds, about one second of looper time. Changes that cause further changes, such as
        // a route change followed by the new step's first frame, get several passes to finish.
        for (int i = 0; i < 10; i++) {
            // Publishes pending snapshot state writes so that recomposition gets scheduled on the
            // looper.
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Measuring and laying out here makes the semantics tree match the latest composition
            // before the next lookup.
            root(screen.getWindow().getDecorView()).measureAndLayoutForTest();
        }
    }

    @Test
    public void requestReachesTheCheckout() throws Exception {
        // Seeds vehicle 3 with plate ABC1D23, so the vehicle step has a stored vehicle when its
        // Continue is pressed.
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagRequestActivity.class);
        TagRequestActivity screen = Robolectric.buildActivity(TagRequestActivity.class, intent).setup().get();
        settle(screen);
        assertNotNull(ComposeNodes.withText(screen, "Dados pessoais"));
        ComposeNodes.type(screen, "Nome completo", "Maria da Silva");
        settle(screen);
        ComposeNodes.type(screen, "Celular com DDD", "11987654321");
        settle(screen);
        // Eleven typed digits come back as (11) 98765-4321: the area code in parentheses, then
        // five digits, a hyphen and four. The field's EditableText is compared, not only the text
        // that was found.
        assertEquals("(11) 98765-4321", ((AnnotatedString) ComposeNodes.withText(screen, "(11) 98765-4321")
                .getConfig().get(SemanticsProperties.INSTANCE.getEditableText())).getText());
        ComposeNodes.click(screen, "Continuar");
        settle(screen);
        assertNotNull(ComposeNodes.withText(screen, "Selecionar veículo da tag"));
        // The personal data field is no longer in the tree once the vehicle step shows.
        assertNull(ComposeNodes.withText(screen, "Nome completo"));
        ComposeNodes.click(screen, "Continuar");
        settle(screen);
        // A second Continue, pressed on the vehicle step, lands on the route named Address.
        assertEquals("Address", screen.navController.getCurrentDestination().getRoute());
        // The zip code's lookup reply fills the address.
        screen.getViewModel().updateAddress(new com.google.gson.Gson().fromJson("{\"zipCode\":\"01310100\",\"street\":\"Avenida Paulista\","
                + "\"number\":\"1000\",\"district\":\"Bela Vista\",\"city\":\"Sao Paulo\",\"state\":\"SP\"}", br.com.dormerix.zonaazul.model.UserAddress.class), false);
        settle(screen);
        ComposeNodes.click(screen, "Continuar");
        settle(screen);
        // Pops the intent of the most recent startActivity. Null would mean the last Continue
        // stayed inside the form.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the checkout was not opened", next);
        assertEquals(TagCheckoutActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void doneOnTheZipCodeBeforeItsAddressIsFoundKeepsTheForm() throws Exception {
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagRequestActivity.class);
        TagRequestActivity screen = Robolectric.buildActivity(TagRequestActivity.class, intent).setup().get();
        settle(screen);
        // From the opening step, two navigateBack calls leave the screen on the Address route, as
        // the assertion below confirms. This reaches the zip field without filling the earlier
        // steps.
        screen.navigateBack();
        settle(screen);
        screen.navigateBack();
        settle(screen);
        assertEquals("Address", screen.navController.getCurrentDestination().getRoute());
        // The zip code is typed and the keyboard's Done pressed while its address is still being looked up.
        ComposeNodes.type(screen, "CEP", "01310100");
        // The node with the CEP text may not hold the focus action itself, so the loop that
        // follows climbs its parents until one does. Focusing it makes this field the one the
        // input connection edits.
        SemanticsNode zip = ComposeNodes.withText(screen, "CEP");
        while (!zip.getConfig().contains(SemanticsActions.INSTANCE.getRequestFocus())) zip = zip.getParent();
        ((AccessibilityAction<Function0<Boolean>>) zip.getConfig().get(SemanticsActions.INSTANCE.getRequestFocus())).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        View composeView = (View) root(screen.getWindow().getDecorView());
        // An input connection opened on the Compose host, followed by IME_ACTION_DONE, has the
        // same effect as the keyboard's Done key on the focused field.
        composeView.onCreateInputConnection(new EditorInfo()).performEditorAction(EditorInfo.IME_ACTION_DONE);
        settle(screen);
        // Done, pressed before an address is found, neither advances to another route nor removes
        // the CEP field.
        assertEquals("Address", screen.navController.getCurrentDestination().getRoute());
        assertNotNull(ComposeNodes.withText(screen, "CEP"));
    }
}
