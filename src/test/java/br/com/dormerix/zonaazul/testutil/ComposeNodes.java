/*
 * Reads and drives a Compose screen inside a Robolectric activity by its visible texts, as a user
 * would. Each lookup idles the main looper, takes the first RootForTest under the window's decor
 * view and walks its semantics tree from the root node. A text matches by substring, and the first
 * node in pre-order wins. click and type then climb to the nearest ancestor holding the needed
 * action, invoke it and idle again so the screen recomposes before the test reads it. A missing
 * text or action ends in an AssertionError that names it.
 */
package br.com.dormerix.zonaazul.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;

/** Finds and clicks the texts a Compose screen shows, through its semantics tree (as a user reads and taps). */
public final class ComposeNodes {

    private ComposeNodes() {}

    /**
     * Depth-first over the view hierarchy in child order; returns the first Compose root found, or
     * null when the subtree has none.
     */
    private static RootForTest root(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = root(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public static SemanticsNode rootNode(Activity screen) {
        // Runs pending main-thread work first, so composition and layout are current before the
        // semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        RootForTest root = root(screen.getWindow().getDecorView());
        if (root == null) throw new AssertionError("no compose content");
        return root.getSemanticsOwner().getRootSemanticsNode();
    }

    /**
     * Gathers both the Text list, which can hold several strings for one node, and a field's
     * EditableText, so a field can also be found by its current content.
     */
    @SuppressWarnings("unchecked")
    private static List<String> textsOf(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) out.add(s.getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            out.add(((AnnotatedString) config.get(SemanticsProperties.INSTANCE.getEditableText())).getText());
        }
        return out;
    }

    /**
     * Pre-order: a node whose own text matches beats its children, and a search for "Salvar" also
     * matches "Salvar cartão".
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        for (String s : textsOf(node)) if (s.contains(text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** The node showing a text that contains {@code text}, or null. */
    public static SemanticsNode withText(Activity screen, String text) {
        return find(rootNode(screen), text);
    }

    /** All texts on the screen, in tree order. */
    public static List<String> allTexts(Activity screen) {
        List<String> out = new ArrayList<>();
        collect(rootNode(screen), out);
        return out;
    }

    private static void collect(SemanticsNode node, List<String> out) {
        out.addAll(textsOf(node));
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /** Taps the clickable element that shows {@code text}. */
    @SuppressWarnings("unchecked")
    public static void click(Activity screen, String text) {
        // The matched node need not carry the action itself; the loop below climbs parents until
        // one has OnClick, and reaching the root without one is an error.
        SemanticsNode node = withText(screen, text);
        if (node == null) throw new AssertionError("no \"" + text + "\" on screen: " + allTexts(screen));
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
        if (node == null) throw new AssertionError("\"" + text + "\" is not clickable");
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        // The action's Boolean result is not checked; idling lets the click's state changes
        // recompose before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types {@code value} into the text field that shows {@code label} (its label or current text). */
    @SuppressWarnings("unchecked")
    public static void type(Activity screen, String label, String value) {
        // Same climb as click, but to the nearest node with SetText; the value goes in as an
        // AnnotatedString with no span styles.
        SemanticsNode node = withText(screen, label);
        if (node == null) throw new AssertionError("no \"" + label + "\" on screen: " + allTexts(screen));
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) node = node.getParent();
        if (node == null) throw new AssertionError("\"" + label + "\" is not a text field");
        ((AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>>) node.getConfig()
                .get(SemanticsActions.INSTANCE.getSetText())).getAction().invoke(new AnnotatedString(value, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        // Idles so the field's new value is composed before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
