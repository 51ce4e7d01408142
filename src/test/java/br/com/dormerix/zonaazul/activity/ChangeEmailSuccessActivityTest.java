/*
 * Opens the success screen with "changePhoneNumber" set and reads its Compose UI through the
 * semantics tree. composeRoot finds the RootForTest view under the decor view. withText searches
 * semantics nodes for an exact text. The button is clicked by invoking its OnClick semantics
 * action instead of a touch, after which the screen must be finishing.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import host.ProviderStart;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After a phone number change the success screen names the phone and its button leaves the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ChangeEmailSuccessActivityTest {

    /**
     * Depth-first search for the first view implementing RootForTest, the view that hosts Compose
     * content; returns null if there is none.
     */
    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = composeRoot(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A node's Text property holds a list of AnnotatedString, and each entry is compared whole. A
     * node is checked before its children, so the outermost match wins.
     */
    @SuppressWarnings("unchecked")
    private static SemanticsNode withText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(s.getText())) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void phoneChangeConfirmedAndButtonLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeEmailSuccessActivity.class)
                .putExtra("changePhoneNumber", true);
        ChangeEmailSuccessActivity screen = Robolectric.buildActivity(ChangeEmailSuccessActivity.class, intent).setup().get();
        // idle() runs the queued main-thread work, such as the first composition, before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        SemanticsNode root = composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        assertNotNull(withText(root, "Troca de celular solicitada!"));
        SemanticsNode button = withText(root, "ENTRAR");
        assertNotNull("no button", button);
        ((AccessibilityAction<Function0<Boolean>>) button.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
