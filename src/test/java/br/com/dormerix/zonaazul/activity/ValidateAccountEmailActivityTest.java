/*
 * Opens the e-mail validation screen with a TrustedDeviceSheet extra and checks its Compose
 * content through the semantics tree. find collects every AndroidComposeView in the window's view
 * tree, reaches each one's semantics owner by reflection and searches the unmerged nodes for an
 * exact text. click climbs from a found node to the nearest ancestor with a click action and runs
 * it. Both rely on flushing Compose snapshot changes and idling the main looper, so recomposition
 * has happened before the tree is read.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The e-mail validation step shows the sheet the server sent, with the masked address, and its action closes the step. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ValidateAccountEmailActivityTest {

    @Test
    public void showsSheetWithMaskedAddressAndActionCloses() {
        TrustedDeviceSheet sheet = new TrustedDeviceSheet("Confirme seu e-mail", "Enviamos um link para",
                "maria@example.org", "m***a@example.org", null, "Entendi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidateAccountEmailActivity.class)
                .putExtra("trustedDeviceSheet", sheet);
        ValidateAccountEmailActivity screen = Robolectric.buildActivity(ValidateAccountEmailActivity.class, intent).setup().get();
        // Pending snapshot state changes are sent out first so that recomposition is scheduled;
        // the idle then runs it.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(find(screen, "Enviamos um link para"));
        assertNotNull(find(screen, "m***a@example.org"));
        // Only the masked form of the address may appear as a text node.
        assertNull(find(screen, "maria@example.org"));

        click(find(screen, "Entendi"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Text sits on an unmerged child node while the click action sits on a clickable ancestor; the
     * loop needs one to exist, since the root's parent is null.
     */
    static void click(SemanticsNode node) {
        while (!node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        ((kotlin.jvm.functions.Function0<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // Flushing and idling lets the state change from the click recompose before the caller
        // checks the screen.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The node with the text in any Compose view of the screen's window. */
    static SemanticsNode find(android.app.Activity screen, String text) {
        List<View> composeViews = new ArrayList<>();
        composeViews(screen.getWindow().getDecorView(), composeViews);
        try {
            for (View compose : composeViews) {
                // getSemanticsOwner is looked up by name on the view's runtime class.
                SemanticsOwner owner = (SemanticsOwner) compose.getClass().getMethod("getSemanticsOwner").invoke(compose);
                SemanticsNode found = withText(owner.getUnmergedRootSemanticsNode(), text);
                if (found != null) return found;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }

    private static void composeViews(View view, List<View> found) {
        // Matching is by simple class name, and the view is still searched as a group, so nested
        // Compose views are found too.
        if (view.getClass().getSimpleName().equals("AndroidComposeView")) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static SemanticsNode withText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // A node's Text property is a list of strings, and one of them must equal the whole
            // search text.
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().equals(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
