/*
 * Checks each entry of the insurer form's help menu. Helpers find the Compose root, let
 * recomposition and layout settle, find a node by content description, and open the menu and tap
 * an option by its text. One form is first advanced to the due-month step. It then switches
 * insurer, opens help, and starts a new quote, which finishes it. A second form, opened the same
 * way, checks that the "no more insurance" option also finishes the screen.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.insurance.form.FormStep;
import app.insurance.form.ViewState;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.model.Insurer;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The insurer form's help menu: each option does its job; help opens on the insurance category like the other insurer screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerFormOptionsMenuTest extends NoServerTest {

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
     * Ten rounds of apply notifications, 100 ms of looper time and layout. Recomposition, menu
     * animations and posted work then finish before the next node lookup.
     */
    private static void settle(InsurerFormActivity screen) {
        for (int i = 0; i < 10; i++) {
            Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root(screen.getWindow().getDecorView()).measureAndLayoutForTest();
        }
    }

    @SuppressWarnings("unchecked")
    private static SemanticsNode described(SemanticsNode node, String description) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && ((List<String>) node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription())).contains(description)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = described(child, description);
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void choose(InsurerFormActivity screen, String option) {
        SemanticsNode node = described(ComposeNodes.rootNode(screen), "HELP");
        assertNotNull(node);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        settle(screen);
        ComposeNodes.click(screen, option);
        settle(screen);
    }

    /**
     * REQUEST_CODE 130 is passed in, and the new-quote result must return it unchanged.
     */
    private static InsurerFormActivity open() {
        InsurerFormActivity screen = Robolectric.buildActivity(InsurerFormActivity.class,
                new Intent().putExtra("REQUEST_CODE", 130)).setup().get();
        settle(screen);
        return screen;
    }

    @Test
    public void eachOptionDoesItsJob() {
        storedVehicle(3L, "ABC1D23");
        InsurerFormActivity screen = open();
        ViewState now = screen.getViewModel().getState().getValue();
        screen.getViewModel().getState().setValue(new ViewState(now.getCurrentScreen(),
                List.of(new Insurer("7", "Seguradora Azul", null, null, null, null)), false, null, now.getState(), now.getForm()));
        settle(screen);
        ComposeNodes.click(screen, "Seguradora Azul");
        settle(screen);
        assertEquals(FormStep.DueDate, screen.getCurrentStep().getValue());

        // Switching insurer goes back to the first step without finishing the screen.
        choose(screen, "Trocar seguro");
        assertEquals(FormStep.Insurer, screen.getCurrentStep().getValue());

        choose(screen, "Central de Ajuda");
        // Help is opened with a bundle whose "category" is INSURANCE.
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("INSURANCE", help.getBundleExtra("bundle").getString("category"));

        // A new quote finishes the form with RESULT_OK, sets autoOpenNewQuote to true, and echoes
        // the request code.
        choose(screen, "Fazer uma nova cotação");
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("autoOpenNewQuote", false));
        assertEquals(130, shadowOf(screen).getResultIntent().getIntExtra("REQUEST_CODE", -1));

        // A fresh form is needed because the first one is finishing. It is not advanced past its
        // first step, and the vehicle stored earlier in this test is still used.
        InsurerFormActivity second = open();
        choose(second, "Não tenho mais seguro");
        assertTrue(second.isFinishing());
    }
}
