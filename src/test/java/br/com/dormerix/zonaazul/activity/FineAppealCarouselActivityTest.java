/*
 * Fills the remote config defaults with two carousel pages and a link. It then waits for the
 * carousel screen to finish loading and searches the Compose semantics tree for the page text and
 * the action button. Clicking the action through its semantics click action must start a view
 * intent for the configured link. A second test checks that the flow launcher, given the
 * carousel's flow id, opens this carousel.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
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
import br.com.jalravo.bhz.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import host.ProviderStart;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The fine appeal carousel shows the pages from the remote config, and its action button opens the configured link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class FineAppealCarouselActivityTest {

    /**
     * Depth-first search of the view tree for the first view that is a Compose test root, or null
     * if none is found.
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

    @SuppressWarnings("unchecked")
    private static SemanticsNode withText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            // The text property holds a list of annotated strings, so the cast from the untyped
            // config value is unchecked.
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
    public void configuredPagesAndActionLink() throws Exception {
        Map<String, Object> config = new HashMap<>();
        // A JSON array of two pages, which is why two carousels are expected once loading ends.
        config.put("fine_appeal_carousel", "[{\"text\":\"Recorra da sua multa\"},{\"text\":\"Envie os documentos\"}]");
        config.put("fine_appeal_whatsapp", "https://wa.me/5531999990000");
        // The values go in as defaults, which the screen reads without fetching. Setting them is
        // asynchronous, hence the wait below.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);

        FineAppealCarouselActivity screen = Robolectric.buildActivity(FineAppealCarouselActivity.class).setup().get();
        // Up to 100 rounds of 100 ms; each round advances the main looper so the loaded result can
        // land. The loop ends once loading is false.
        for (int i = 0; i < 100 && screen.getLoading().getValue(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse("still loading", screen.getLoading().getValue());
        assertEquals(2, screen.getCarousels().getValue().size());
        // Lets Compose recompose with the loaded pages before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle();

        SemanticsNode root = composeRoot(screen.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode();
        assertNotNull(withText(root, "Recorra da sua multa"));
        // The action button is found by its label from resources, and its semantics click handler
        // is then invoked directly.
        SemanticsNode action = withText(root, screen.getString(R.string.fine_appeal_action_appeal));
        ((AccessibilityAction<Function0<Boolean>>) action.getConfig().get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The intent's data is the link configured above, parsed as a URI.
        assertEquals(Uri.parse("https://wa.me/5531999990000"), link.getData());
    }

    /** The flow id the dashboard's fine appeal card takes under the "v2" config opens this carousel. */
    @Test
    public void carouselFlowOpensTheCarousel() {
        FineAppealCarouselActivity screen = Robolectric.buildActivity(FineAppealCarouselActivity.class).setup().get();
        // The flow id given here must lead to the carousel screen.
        new app.flow.FlowLauncher(screen, "FINE_APPEAL_CAROUSEL").launch(0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FineAppealCarouselActivity.class.getName(), next.getComponent().getClassName());
    }
}
