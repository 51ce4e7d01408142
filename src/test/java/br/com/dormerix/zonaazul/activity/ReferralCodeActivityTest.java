/*
 * Checks that the referral screen's share button starts the system chooser around a plain-text
 * ACTION_SEND. The screen is drawn with Compose, so the test finds the view hosting the
 * composition and reads its semantics tree through reflection. It then finds the clickable node
 * whose text contains the button's label and runs that node's click action directly.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import kotlin.jvm.functions.Function0;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The referral screen's share button hands the referral text to the system share chooser. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ReferralCodeActivityTest {

    @Test
    public void shareButtonOpensShareChooser() throws Exception {
        ReferralCodeActivity screen = Robolectric.buildActivity(ReferralCodeActivity.class).setup().get();
        // Lets the first composition run, so the semantics tree exists.
        shadowOf(Looper.getMainLooper()).idle();

        View compose = composeView(screen.getWindow().getDecorView());
        // getSemanticsOwner is looked up by reflection, because the view found is only typed as
        // View.
        SemanticsOwner owner = (SemanticsOwner) compose.getClass().getMethod("getSemanticsOwner").invoke(compose);
        SemanticsNode button = find(owner.getRootSemanticsNode(), screen.getString(R.string.referral_button));
        assertNotNull("no share button on screen", button);
        // The click action stored in the node's semantics. Invoking it is the same as the button's
        // onClick.
        AccessibilityAction<Function0<Boolean>> click = button.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
        click.getAction().invoke();
        shadowOf(Looper.getMainLooper()).idle();

        // The chooser wraps the real intent, and the test takes it out of EXTRA_INTENT.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        Intent send = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
    }

    /** The view that hosts the screen's composition (AndroidComposeView). */
    private static View composeView(View view) {
        // Matches by simple class name and searches depth first from the decor view. Returns the
        // first match, or null when no such view exists.
        if (view.getClass().getSimpleName().equals("AndroidComposeView")) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth first: returns the first node that has a click action and a text property whose string
     * form contains the given text, or null. Both checks are needed, because a bare label node
     * without a click action must not count.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                && node.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
