/*
 * Drives WebViewActivity's link handling from outside. Each case opens the activity on a plain
 * page, hands an app-scheme link to an ActivityWebClient built around it, and reads back the
 * intent the activity then starts. Each link's target class and the extra that target reads are
 * asserted. Both tests first store a User in Realm and set the ROLE_BETA_PRO preference, so links
 * are resolved with that state in place.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.ui2.ActivityWebClient;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.activity.magazine.MagazineHomeActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.AppUtils;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * An app link followed inside the web view opens its screen with the extras that screen reads: the
 * magazine's route bundle, the help center's bundle, and the home's quotation bundle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class WebViewActivityDeepLinkTest {

    /**
     * Returns the intent started in response to url, and fails with url as the message when
     * nothing was started. A fresh activity is built on each call, so an intent started by one
     * link never shows up under the next.
     */
    private Intent follow(String url) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", "https://example.org/about");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The link goes straight to the client's shouldOverrideUrlLoading, as if the web view were
        // navigating, rather than being loaded into the page.
        new ActivityWebClient(page, 1).shouldOverrideUrlLoading(page.binding.webView, url);
        // Advances the main looper by 400 ms of simulated time so that a start which is posted or
        // delayed still happens before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // getNextStartedActivity removes the intent it returns from the shadow's queue.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertNotNull(url, started);
        return started;
    }

    @Test
    public void linksCarryTheExtrasTheirScreensRead() {
        User user = new User();
        user.setEmail("ana@example.com");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(user));
        realm.close();
        AppUtils.putBooleanPref(RuntimeEnvironment.getApplication(), "ROLE_BETA_PRO", true);

        Intent magazine = follow("zul-digital://quatrorodas/article?q=suv");
        assertEquals(MagazineHomeActivity.class.getName(), magazine.getComponent().getClassName());
        // The link has host quatrorodas and path /article, and the route's path is expected as
        // just article, with no leading slash and no query.
        assertEquals("article", magazine.getBundleExtra("routeNotification").getString("path"));

        Intent help = follow("zul-digital://help-center/SHELLBOX");
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("SHELLBOX", help.getBundleExtra("bundle").getString("path"));

        Intent home = follow("zul-digital://insurance-quotation");
        assertEquals(MainPlusActivity.class.getName(), home.getComponent().getClassName());
        // Only the presence of the quotation bundle is checked, not what it holds.
        assertNotNull(home.getBundleExtra("SCHEME_LAUNCHER_INSURANCE_QUOTATION"));
    }

    /** The loan form's return with an empty message ("message=" last in the query) opens the car value with that message. */
    @Test
    public void lendingReturnWithEmptyMessageOpensCarValue() {
        User user = new User();
        user.setEmail("ana@example.com");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(user));
        realm.close();
        AppUtils.putBooleanPref(RuntimeEnvironment.getApplication(), "ROLE_BETA_PRO", true);

        Intent value = follow("zul-digital://lending/typeformCallback?message=");
        assertEquals(VehicleMarketValueActivity.class.getName(), value.getComponent().getClassName());
        // The query ends in message= with no value, so the screen must pass an empty string rather
        // than null; assertEquals against an empty string fails on null.
        assertEquals("", value.getStringExtra("typeformMessageCallback"));
    }
}
