/*
 * Starts the magazine article screen with a slug and watches the event bus. The test instance
 * registers itself, so its subscribers record each article request and count failures. With no
 * server the request fails. The test then posts a crafted reply tied to the screen's own request,
 * checks the headline and website link, and clicks the category and tag chips to check the search
 * screen each one opens. The bus registration is undone in finally, and the controller is torn
 * down after the test.
 */
package br.com.dormerix.zonaazul.activity.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.events.ArticleHolder;
import app.events.MagazineArticleEvent;
import app.events.MagazineArticleFailure;
import br.com.dormerix.zonaazul.model.MagazineArticle;
import br.com.dormerix.zonaazul.model.MagazineCategory;
import br.com.dormerix.zonaazul.model.MagazinePost;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A magazine article is asked for by its slug and shown; its category and tag chips list that category's or tag's articles. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MagazineArticleActivityTest extends NoServerTest {

    /**
     * Kept in a field so closeScreen can tear the activity down. It is null until the test assigns
     * it.
     */
    private ActivityController<MagazineArticleActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Filled by the ArticleHolder subscriber, in posting order, while this instance is registered
     * on the bus.
     */
    private final List<ArticleHolder> requests = new ArrayList<>();
    /**
     * Counts MagazineArticleFailure events. The test waits until at least one has arrived.
     */
    private int failures;

    @Subscribe
    public void onEvent(ArticleHolder request) { requests.add(request); }

    @Subscribe
    public void onEvent(MagazineArticleFailure failure) { failures++; }

    /**
     * Walks the view tree depth-first and stops at the first TextView whose text equals the given
     * string exactly. Views inside a ViewGroup are reached through its children, so text views
     * nested in any container are searched.
     */
    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void showsArticleAndCategoryOrTagOpensItsArticles() throws Exception {
        // Pausing frames keeps Compose animations from moving the clock during the idleFor calls
        // below.
        ShadowChoreographer.setPaused(true);
        // Registration comes before the screen is built so the request posted during setup is
        // captured.
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineArticleActivity.class)
                    .putExtra("slug", "como-economizar-combustivel");
            controller = Robolectric.buildActivity(MagazineArticleActivity.class, intent).setup();
            MagazineArticleActivity screen = controller.get();
            // Exactly one request is made during setup, and its id is the slug from the intent.
            assertEquals(1, requests.size());
            assertEquals("como-economizar-combustivel", requests.get(0).id);
            // Waiting for the failure lets the attempt without a server end before the crafted
            // reply is posted.
            assertTrue("the article request did not fail without a server", Await.until(() -> failures >= 1));

            // Only the link, headline, summary, one category (Economia/economia) and one tag
            // (Consumo/consumo) are set; every other field is null.
            MagazinePost post = new MagazinePost(null, null, "https://example.org/como-economizar", null, null, null,
                    "Como economizar combust\u00edvel", "Dicas simples", null,
                    Collections.singletonList(new MagazineCategory("Economia", "economia")),
                    Collections.singletonList(new MagazineCategory("Consumo", "consumo")), null);
            // The reply is tied to the screen's own request object, the one getRequest returns.
            MagazineArticleEvent reply = new MagazineArticleEvent(screen.getRequest(), 6);
            reply.article = new MagazineArticle(post, null);
            EventBus.getDefault().post(reply);
            // Half a second of main-looper time lets the reply be handled and the list drawn
            // before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The headline is an HTML text view inside the Compose list.
            assertTrue(showsText(screen.getWindow().getDecorView(), "Como economizar combust\u00edvel"));
            // The post's link becomes the screen's website URL.
            assertEquals("https://example.org/como-economizar", screen.getWebsiteUrl());

            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
            ComposeNodes.click(screen, "Economia");
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(MagazineSearchResultActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("economia", next.getStringExtra("slug"));
            assertEquals("CATEGORY", next.getStringExtra("type"));
            // The default here is true, so a missing extra fails this check. The screen has to
            // send false explicitly.
            assertFalse(next.getBooleanExtra("searchable", true));

            // A tag chip lists that tag's articles.
            ComposeNodes.click(screen, "Consumo");
            // No drain is needed before this read, because the previous launch was already taken
            // off by getNextStartedActivity.
            next = shadowOf(screen).getNextStartedActivity();
            assertEquals(MagazineSearchResultActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("TAG", next.getStringExtra("type"));
            assertEquals("consumo", next.getStringExtra("slug"));
        } finally {
            // Unregistering in finally stops this instance from receiving events in later tests,
            // even when an assertion above throws.
            EventBus.getDefault().unregister(this);
        }
    }
}
