/*
 * Starts the delivery status screen for tag order 42 under Robolectric, with the VM name reported
 * as Dalvik for the whole class, and then polls until the Compose tree shows the first delivery
 * step or 150 rounds pass. composeRoot finds the Compose host inside the window, and withText
 * searches that host's semantics tree for a node whose text contains a given string. The test
 * asserts on that tree.
 */
package br.com.dormerix.zonaazul.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.state.LoadingState;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The delivery status screen loads the tag order it was opened for; without a server it shows the steps at the first one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagDeliveryStatusActivityTest {

    /**
     * Holds the property's value from before this class ran; System.setProperty returns the
     * previous value, so the after-class hook can put it back.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Depth-first search of the view tree that returns the first view that is itself a Compose
     * test root, or null when no such view exists.
     */
    private static RootForTest composeRoot(View view) {
        if (view instanceof RootForTest) return (RootForTest) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RootForTest found = composeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static SemanticsNode withText(SemanticsNode node, String text) {
        // Pre-order search: the node's own texts are checked before its children, so the first
        // match in that order wins. A node may carry several strings, and any one that contains
        // the text as a substring matches, so "Solic" would find "Solicitado".
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString s : (List<AnnotatedString>) config.get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().contains(text)) return node;
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void loadsOrderAndShowsDeliverySteps() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDeliveryStatusActivity.class)
                .putExtra("tagOrderId", 42L);
        TagDeliveryStatusActivity screen = Robolectric.buildActivity(TagDeliveryStatusActivity.class, intent).setup().get();
        RootForTest compose = composeRoot(screen.getWindow().getDecorView());
        // Each round sleeps 100 ms of real time so the background request can end, then advances
        // the paused main looper 100 ms so that posted results and recompositions run. There are
        // at most 150 rounds (about 15 s), and the assertions run whatever the outcome.
        for (int i = 0; i < 150 && withText(compose.getSemanticsOwner().getRootSemanticsNode(), "Solicitado") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The root is fetched again after the wait so the search runs on the tree as it stands
        // once the load has ended.
        SemanticsNode root = compose.getSemanticsOwner().getRootSemanticsNode();
        assertNotNull(withText(root, screen.getString(R.string.zul_toll_delivery)));
        assertNotNull("no delivery steps once the order load ended", withText(root, "Solicitado"));
        assertNotNull(withText(root, "Entregue"));
        // The failed load leaves the screen open instead of closing it.
        assertFalse(screen.isFinishing());
    }
}
