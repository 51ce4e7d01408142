package br.com.dormerix.zonaazul.activity.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.functions.Function0;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** What the booking screen tests share: finding and tapping Compose nodes, and seeing the bus's events. */
public final class BookingScreens {

    private BookingScreens() {}

    static RootForTest composeRoot(View view) {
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
     * Lets the screen show what a reply changed: sends the state changes made outside composition
     * (by the bus handlers) to Compose, which in a test host shared by many tests may otherwise not
     * hear of them, idles the main looper and runs the pending measure and layout (the window does
     * not draw here).
     */
    static void settle(Activity screen) {
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();
        RootForTest root = composeRoot(screen.getWindow().getDecorView());
        if (root != null) root.measureAndLayoutForTest();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first node (merged tree) one of whose texts contains the given text; null when none. */
    static SemanticsNode node(Activity screen, String text) {
        settle(screen);
        RootForTest root = composeRoot(screen.getWindow().getDecorView());
        return root == null ? null : find(root.getSemanticsOwner().getRootSemanticsNode(), text);
    }

    @SuppressWarnings("unchecked")
    private static SemanticsNode find(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().contains(text)) return node;
            }
        }
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            AnnotatedString s = (AnnotatedString) config.get(SemanticsProperties.INSTANCE.getEditableText());
            if (s.getText().contains(text)) return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Every text shown (merged tree), for failure messages. */
    @SuppressWarnings("unchecked")
    static String texts(Activity screen) {
        settle(screen);
        StringBuilder out = new StringBuilder();
        RootForTest root = composeRoot(screen.getWindow().getDecorView());
        if (root != null) collect(root.getSemanticsOwner().getRootSemanticsNode(), out);
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static void collect(SemanticsNode node, StringBuilder out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                out.append('[').append(s.getText()).append(']');
            }
        }
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }

    /** Taps the node showing the text, or its nearest clickable parent. */
    @SuppressWarnings("unchecked")
    static void click(Activity screen, String text) {
        SemanticsNode node = node(screen, text);
        if (node == null) throw new AssertionError("nothing shows \"" + text + "\"");
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node = node.getParent();
        }
        if (node == null) throw new AssertionError("\"" + text + "\" is not clickable");
        ((AccessibilityAction<Function0<Boolean>>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the first text field shown (Compose's SetText action). */
    @SuppressWarnings("unchecked")
    static void type(Activity screen, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        SemanticsNode field = findAction(composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode());
        if (field == null) throw new AssertionError("no text field shown");
        ((AccessibilityAction<kotlin.jvm.functions.Function1<AnnotatedString, Boolean>>) field.getConfig()
                .get(SemanticsActions.INSTANCE.getSetText())).getAction().invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SemanticsNode findAction(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findAction(child);
            if (found != null) return found;
        }
        return null;
    }

    /** Records every event posted on the app's bus. */
    public static final class Events {
        final List<Object> seen = new CopyOnWriteArrayList<>();

        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onEvent(Object event) {
            seen.add(event);
        }

        <T> T first(Class<T> type) {
            for (Object e : seen) if (type.isInstance(e)) return type.cast(e);
            return null;
        }

        /** Idles the main looper (bounded) until an event of the type was posted. */
        <T> T await(Class<T> type) throws InterruptedException {
            for (int i = 0; i < 150; i++) {
                T found = first(type);
                if (found != null) return found;
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            throw new AssertionError("no " + type.getSimpleName() + " within 15 s");
        }

        void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
