/*
 * Finds text on Compose screens by walking the activity's view tree for every Compose root and
 * then searching each root's unmerged semantics tree, depth-first, for a node whose text or
 * content description equals the string exactly. tap builds on text: it climbs from the matched
 * node to the nearest ancestor that has a click action and invokes that action directly, without a
 * touch event.
 */
package br.com.dormerix.zonaazul.activity.fuel;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

/** What a user sees and taps on the Compose fuel screens: a text shown, and a tap on it. */
final class Screens {

    private Screens() {}

    /**
     * Collects every RootForTest view under view in depth-first order, and descends into a root's
     * own children as well.
     */
    private static void roots(View view, List<RootForTest> found) {
        if (view instanceof RootForTest) found.add((RootForTest) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) roots(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /**
     * Only whole strings match: "Posto Centro Sul" does not match "Posto Centro". Text is checked
     * before content description and a node before its children, so the first match in pre-order
     * wins.
     */
    @SuppressWarnings("unchecked")
    private static SemanticsNode withText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(s.getText())) return node;
            }
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())
                && ((List<String>) config.get(SemanticsProperties.INSTANCE.getContentDescription())).contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The Compose node showing {@code text} (or described by it), or null. */
    static SemanticsNode text(Activity screen, String text) {
        List<RootForTest> found = new ArrayList<>();
        roots(screen.getWindow().getDecorView(), found);
        for (RootForTest root : found) {
            // The unmerged tree keeps each text on its own node, so a label inside a merged
            // clickable row is still found by itself.
            SemanticsNode node = withText(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (node != null) return node;
        }
        return null;
    }

    /** Taps the element (or its clickable parent) showing {@code text}. */
    @SuppressWarnings("unchecked")
    static void tap(Activity screen, String text) {
        SemanticsNode node = text(screen, text);
        assertNotNull("no \"" + text + "\" on screen", node);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        // Fails when no node from the match up to the root carries an OnClick action.
        assertNotNull("\"" + text + "\" is not clickable", node);
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction().invoke();
    }
}
