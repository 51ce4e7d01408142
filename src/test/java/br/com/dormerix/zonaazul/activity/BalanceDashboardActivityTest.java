/*
 * Opens the balance dashboard, whose content is drawn with Jetpack Compose, and clicks its add
 * button through Compose semantics instead of views. composeView walks the view tree to the
 * AndroidComposeView, and the view's semantics owner is read through reflection. find locates the
 * first scrolling node, then the first clickable node among that node's children, and that node's
 * onClick action is invoked. The test then checks that BalanceListActivity was started.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The balance dashboard's add button opens the list of balances the user can add credit to. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class BalanceDashboardActivityTest {

    @Test
    public void addButtonOpensBalanceList() throws Exception {
        BalanceDashboardActivity screen = Robolectric.buildActivity(BalanceDashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View compose = composeView(screen.getWindow().getDecorView());
        // getSemanticsOwner is looked up by name and called by reflection on the found view.
        SemanticsOwner owner = (SemanticsOwner) compose.getClass().getMethod("getSemanticsOwner").invoke(compose);
        // The add button is the first clickable inside the scrolling balance list.
        SemanticsNode list = find(owner.getRootSemanticsNode(), true);
        assertNotNull("no balance list on screen", list);
        SemanticsNode add = null;
        // Child subtrees are searched in order, and the first clickable found is taken as the add
        // button.
        for (SemanticsNode child : list.getChildren()) {
            add = find(child, false);
            if (add != null) break;
        }
        assertNotNull("no add button in the balance list", add);
        ((kotlin.jvm.functions.Function0<?>) add.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // Runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BalanceListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The view that hosts the screen's composition (AndroidComposeView). */
    private static View composeView(View view) {
        // Matched by simple class name; the view itself is checked before its children.
        if (view.getClass().getSimpleName().equals("AndroidComposeView")) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = composeView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null when nothing in this subtree matches; the test's reflective call on a null view
        // then throws NullPointerException.
        return null;
    }

    /** First node, depth first, that scrolls (scrolling) or can be clicked (otherwise). */
    private static SemanticsNode find(SemanticsNode node, boolean scrolling) {
        // A true scrolling flag looks for the ScrollBy action, and a false one for OnClick; the
        // node is checked before its children, depth first.
        if (scrolling ? node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())
                : node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, scrolling);
            if (found != null) return found;
        }
        // Null when no node in this subtree has the action.
        return null;
    }
}
