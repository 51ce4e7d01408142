/*
 * Opens the saved insurance's options sheet through the Compose semantics tree and goes through
 * its four choices one at a time. For each it checks the titles shown and the intent or sheet
 * change the choice causes. The helpers described and openOptions find the dots icon and click it,
 * and openOptions also asserts that the sheet ended up as OPTIONS. The new-quote choice is tried
 * last because it finishes the screen.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.insurer.ui2.SavedTabType;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import host.ProviderStart;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The saved insurance's options menu (toolbar dots): each option shows its title and does its job. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class InsurerSavedOptionsMenuTest {

    /**
     * Depth-first, pre-order search: a node is checked before its children and the first match is
     * returned, or null when nothing in the subtree matches. The content description is a list of
     * strings, so a node matches when any entry equals the text.
     */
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
    private static void openOptions(InsurerSavedActivity screen) {
        // The dots icon is found by its content description. The node holding the click action may
        // be an ancestor of it, so the loop below climbs parents until one has that action.
        SemanticsNode node = described(ComposeNodes.rootNode(screen), "DOTS");
        assertNotNull(node);
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // Idling the main looper lets the click's effects run before the sheet type is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SavedTabType.OPTIONS, screen.getSheetType().getValue());
    }

    @Test
    public void eachOptionDoesItsJob() throws Exception {
        // Request code 131 goes into the starting intent so the new-quote result can be checked
        // for echoing it back.
        InsurerSavedActivity screen = Robolectric.buildActivity(InsurerSavedActivity.class,
                new Intent().putExtra("REQUEST_CODE", 131)).setup().get();
        // Main-looper work left over from setup runs before the semantics tree is searched.
        shadowOf(Looper.getMainLooper()).idle();

        openOptions(screen);
        // Each option shows its title.
        List<String> texts = ComposeNodes.allTexts(screen);
        // The list itself is the failure message, so a missing title shows what was actually
        // rendered.
        assertTrue(texts.toString(), texts.containsAll(List.of("Fazer uma nova cotação", "Trocar seguro", "Não tenho mais seguro", "Central de Ajuda")));
        ComposeNodes.click(screen, "Central de Ajuda");
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        // The help screen gets its category inside a nested bundle under the key bundle, not as a
        // top-level extra.
        assertEquals("INSURANCE", help.getBundleExtra("bundle").getString("category"));

        // The menu is reopened before each choice, and openOptions checks each time that the sheet
        // is OPTIONS again.
        openOptions(screen);
        ComposeNodes.click(screen, "Trocar seguro");
        ShadowActivity.IntentForResult change = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(InsurerFormActivity.class.getName(), change.intent.getComponent().getClassName());
        // Changing insurance opens the form for a result with its own request code, 130, not the
        // 131 this screen was started with.
        assertEquals(130, change.intent.getIntExtra("REQUEST_CODE", -1));

        openOptions(screen);
        ComposeNodes.click(screen, "Não tenho mais seguro");
        // The switch to the DELETE sheet is polled with Await.until instead of being read once.
        assertTrue(Await.until(() -> screen.getSheetType().getValue() == SavedTabType.DELETE));

        // A new quote goes back to the dashboard, which reads the flag under its request code.
        openOptions(screen);
        ComposeNodes.click(screen, "Fazer uma nova cotação");
        assertTrue(screen.isFinishing());
        // RESULT_OK, together with the extras below, is what the caller gets back when the screen
        // closes.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("autoOpenNewQuote", false));
        assertEquals(131, result.getIntExtra("REQUEST_CODE", -1));
    }
}
