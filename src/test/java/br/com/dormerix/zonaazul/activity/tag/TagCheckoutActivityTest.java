/*
 * Opens the tag checkout with a TAG_REQUEST body and no server. It waits until the view model
 * leaves LoadingState, then searches the Compose semantics tree for the subscribe label and checks
 * that the add-credit label and the terms text are absent. For the whole class, the java.vm.name
 * system property is set to "Dalvik" and restored afterwards.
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
import br.com.dormerix.zonaazul.model.TagCheckoutBody;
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

/** The tag checkout loads the totals of the request body; without a server the load ends with no payment footer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TagCheckoutActivityTest {

    /**
     * Holds the java.vm.name value that was in place before runAsDalvik, as returned by
     * System.setProperty, so restoreVmName can put it back.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // Code that reads java.vm.name sees "Dalvik" for every test in this class.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Searches the view tree depth first and returns the first view that implements RootForTest,
     * or null if none does.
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
    public void tagRequestCheckoutLoadsTotalsAndEndsLoadingWithoutServer() throws Exception {
        TagCheckoutBody body = new TagCheckoutBody();
        body.setOrigin("TAG_REQUEST");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagCheckoutActivity.class)
                .putExtra("tagRequestBody", body)
                .putExtra("tagCheckoutBody", new TagCheckoutBody())
                .putExtra("termsUrl", "https://example.org/terms");
        TagCheckoutActivity screen = Robolectric.buildActivity(TagCheckoutActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Polls up to 150 times, waiting 100 ms of real time and then idling 100 ms of looper time
        // each round, so the wait lasts about 15 s at most. The real sleep gives the failing
        // request time to finish off the main thread. The loop stops as soon as the state is no
        // longer LoadingState.
        for (int i = 0; i < 150 && screen.getViewModel().getState().getValue().getState() == LoadingState.INSTANCE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs any main-looper work that the end of loading posted.
        shadowOf(Looper.getMainLooper()).idle();

        // Without a pre-checkout, loading must still end and no totals are kept.
        assertFalse("still loading after the failed pre-checkout", screen.getLoadingState().getValue());
        assertNull(screen.getViewModel().getState().getValue().getPreCheckout());
        SemanticsNode root = composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        // A tag request is a subscription, not a credit purchase.
        assertNotNull(withText(root, screen.getString(R.string.zul_toll_subscribe)));
        assertNull(withText(root, screen.getString(R.string.zul_toll_add_credit)));
        // No totals, so no payment footer with its terms.
        assertNull(withText(root, "termos de uso"));
    }
}
