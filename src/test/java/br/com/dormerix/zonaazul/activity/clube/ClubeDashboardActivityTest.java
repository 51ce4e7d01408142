package br.com.dormerix.zonaazul.activity.clube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** On the club dashboard, subscribing sends the lead and, once the server takes it, opens the thank-you screen for the same offer variant. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ClubeDashboardActivityTest {

    private static String vmName;

    /**
     * As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM, once, as it loads).
     * Retrofit is loaded afresh for the tests with this {@code @Config}, and whichever of them runs first decides for all.
     */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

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
    public void subscribeOpensThankYouForSameVariant() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubeDashboardActivity.class)
                .putExtra("content", "FAKE_DOOR_B");
        ClubeDashboardActivity screen = Robolectric.buildActivity(ClubeDashboardActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RootForTest root = composeRoot(screen.getWindow().getDecorView());
        assertNotNull("no compose content", root);
        SemanticsNode button = withText(root.getSemanticsOwner().getRootSemanticsNode(), screen.getString(R.string.clube_subscribe_button));
        assertNotNull("no subscribe button", button);
        AccessibilityAction<Function0<Boolean>> click =
                (AccessibilityAction<Function0<Boolean>>) button.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        Intent[] next = new Intent[1];
        try (AppServer server = new AppServer(java.util.Map.of("/clube/leads", "{}"))) {
            AppServer.online();
            click.getAction().invoke();
            Await.until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
            // Only the lead counts: the app start's own request (the insurer journey check, sent before this server)
            // may reach it late on a busy machine.
            assertEquals(1, Collections.frequency(server.asked, "/clube/leads"));
        }
        assertEquals(ClubeThankYouActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("FAKE_DOOR_B", next[0].getStringExtra("content"));
    }
}
