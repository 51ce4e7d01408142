/*
 * Starts the magazine search-result screen for a category slug and records on the event bus the
 * page request it posts. The test waits for that request to fail without a server and answers it
 * with a crafted one-article page. It then taps the article's category label to check the article
 * screen that opens. Registration on the bus is undone in finally, and the controller is torn down
 * after the test.
 */
package br.com.dormerix.zonaazul.activity.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.MagazineEvent;
import app.events.MagazineHolder;
import app.events.MagazineSearchFailure;
import br.com.dormerix.zonaazul.model.Magazine;
import br.com.dormerix.zonaazul.model.MagazineCategory;
import br.com.dormerix.zonaazul.model.MagazineFeed;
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

/** A category's articles: the slug is asked for as the category filter, the results are listed and a tapped article opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MagazineSearchResultActivityTest extends NoServerTest {

    /**
     * Kept in a field so closeScreen can tear the activity down. It is null until the test assigns
     * it.
     */
    private ActivityController<MagazineSearchResultActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Page requests are collected here by the MagazineHolder subscriber while this instance is
     * registered.
     */
    private final List<MagazineHolder> requests = new ArrayList<>();
    private int failures;

    @Subscribe
    public void onEvent(MagazineHolder request) { requests.add(request); }

    @Subscribe
    public void onEvent(MagazineSearchFailure failure) { failures++; }

    @Test
    public void categorySlugListsArticlesThatOpen() throws Exception {
        // Pausing frames keeps Compose animations from moving the clock during idleFor.
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineSearchResultActivity.class)
                    .putExtra("type", "CATEGORY").putExtra("slug", "Carros").putExtra("searchable", false);
            controller = Robolectric.buildActivity(MagazineSearchResultActivity.class, intent).setup();
            MagazineSearchResultActivity screen = controller.get();
            assertEquals(1, requests.size());
            assertEquals("carros", requests.get(0).category);
            assertNull(requests.get(0).query);
            // A CATEGORY search fills only the category filter: no search text and no tag.
            assertNull(requests.get(0).tag);
            assertEquals(1, requests.get(0).page);
            // Waiting for the failure lets the attempt without a server end before the crafted
            // page is posted.
            assertTrue("the page request did not fail without a server", Await.until(() -> failures >= 1));

            MagazineFeed feed = new MagazineFeed("ARTICLE", null, "Teste do novo SUV", "Ana", null,
                    Collections.singletonList(new MagazineCategory("Avalia\u00e7\u00f5es", "avaliacoes")), null, null,
                    false, 8L, "teste-novo-suv", null, null, null);
            // The reply is tied to the last recorded request, the object the screen itself posted
            // on the bus.
            MagazineEvent reply = new MagazineEvent(requests.get(requests.size() - 1), 6);
            reply.magazine = new Magazine(null, Collections.singletonList(new MagazineCategory("Carros", "carros")),
                    Collections.singletonList(feed), 1);
            EventBus.getDefault().post(reply);
            // Half a second of main-looper time lets the reply be handled and the list drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            // The card's title is an HTML text view; its category label is tapped instead.
            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
            ComposeNodes.click(screen, "Avalia\u00e7\u00f5es");
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(MagazineArticleActivity.class.getName(), next.getComponent().getClassName());
            // The article screen receives the card's slug, teste-novo-suv, not its title.
            assertEquals("teste-novo-suv", next.getStringExtra("slug"));
        } finally {
            // Unregistering in finally keeps this instance off the bus in later tests, even when
            // an assertion throws.
            EventBus.getDefault().unregister(this);
        }
    }
}
