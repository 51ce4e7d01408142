/*
 * Drives the help center screen under Robolectric: the test builds the activity, hands the
 * categories reply straight to its event handler, and then pushes Compose state changes and idles
 * the main looper so the UI recomposes. It checks the result through Compose semantics. The find
 * helper collects every AndroidComposeView in the window with composeViews, then searches each
 * view's semantics tree depth first with withText. A category is tapped by invoking its click
 * action, and the test then expects that category's article.
 */
package br.com.dormerix.zonaazul.activity.help;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwner;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.events.HelpCategoriesEvent;
import app.events.HelpCategoriesRequest;
import br.com.dormerix.zonaazul.model.help.center.HelpCategories;
import br.com.dormerix.zonaazul.model.help.center.HelpCategory;
import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The help center lists the loaded categories; tapping one shows its articles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class HelpCenterActivityTest {

    @Test
    public void categoriesListedAndCategoryOpensItsArticles() {
        // setup() runs the activity through create, start and resume. Idling afterwards runs any
        // work posted during startup before the reply arrives.
        HelpCenterActivity screen = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Only "Pagamentos" gets an article, so the check after the tap can only pass if that
        // category's items are shown. "Minha conta" serves only to check that a second category is
        // listed.
        HelpCategoryItem article = new HelpCategoryItem();
        article.setId("a1");
        article.setTitle("Como recarregar");
        article.setDescription("Passo a passo");
        HelpCategory payments = new HelpCategory();
        payments.setId("10");
        payments.setTitle("Pagamentos");
        payments.setCategory("payments");
        List<HelpCategoryItem> articles = new ArrayList<>();
        articles.add(article);
        payments.setItems(articles);
        HelpCategory account = new HelpCategory();
        account.setId("11");
        account.setTitle("Minha conta");
        List<HelpCategory> categories = new ArrayList<>();
        categories.add(payments);
        categories.add(account);
        // The reply as the screen's bus subscription receives it.
        screen.onEvent(new HelpCategoriesEvent(new HelpCategoriesRequest(), new HelpCategories(null, categories)));
        // Compose's global snapshot observer starts once per JVM, on the first test's looper:
        // later tests send the state change themselves.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("category not shown", find(screen, "Minha conta"));
        SemanticsNode category = find(screen, "Pagamentos");
        assertNotNull("category not shown", category);
        // The click action is asserted first, so a category that is not clickable fails with this
        // assertion rather than inside the lookup on the next line.
        assertTrue(category.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()));
        ((kotlin.jvm.functions.Function0<?>) category.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // The tap changes Compose state too, so notifications are sent again and the looper idled
        // before looking for the article.
        Snapshot.Companion.sendApplyNotifications();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("article of the category not shown", find(screen, "Como recarregar"));
    }

    /** The node with the text in any Compose view of the screen's window (a connection popup may show too). */
    private static SemanticsNode find(HelpCenterActivity screen, String text) {
        // Views are gathered before any searching, and the search stops at the first view whose
        // tree holds the text.
        List<View> composeViews = new ArrayList<>();
        composeViews(screen.getWindow().getDecorView(), composeViews);
        try {
            for (View compose : composeViews) {
                // getSemanticsOwner is looked up by reflection on the view's runtime class; a
                // reflection failure becomes an AssertionError, so the test fails instead of
                // passing on a checked exception.
                SemanticsOwner owner = (SemanticsOwner) compose.getClass().getMethod("getSemanticsOwner").invoke(compose);
                // The unmerged tree keeps each node's own text, so a text is found on the node
                // that carries it.
                SemanticsNode found = withText(owner.getUnmergedRootSemanticsNode(), text);
                if (found != null) return found;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Returns null when no Compose view has the text, which the callers' assertNotNull turns
        // into a failure.
        return null;
    }

    private static void composeViews(View view, List<View> found) {
        // Matching is by simple class name only. A matching view is still descended into if it is
        // a ViewGroup.
        if (view.getClass().getSimpleName().equals("AndroidComposeView")) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                composeViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The node, depth first, whose own text or merged children's text is the given text. */
    private static SemanticsNode withText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            // The text property holds a list of AnnotatedString; a node matches only if one entry
            // equals the whole text exactly.
            for (AnnotatedString s : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (s.getText().equals(text)) return node;
            }
        }
        // Children are searched in order, so the first match in depth-first order is returned.
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = withText(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
