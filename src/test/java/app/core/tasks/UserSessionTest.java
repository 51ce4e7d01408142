/*
 * A Robolectric test of UserSession.clearCookiesIfDocumentChanged after a logout. It stores a
 * user, starts the welcome screen and posts a sticky logout request. It then drains the main
 * looper so the screen can handle the request. With a cookie set, a login with the same document
 * must keep it, and a login with a different document must remove it.
 */
package app.core.tasks;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import app.events.LogoutRequestedEvent;
import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.activity.WelcomeActivity;
import br.com.dormerix.zonaazul.model.User;
import host.ProviderStart;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The session rules that read what a screen stored at logout. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class UserSessionTest {

    /**
     * This runs after the test and deletes every stored User, so a later test starts with an empty
     * store.
     */
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(User.class));
        realm.close();
    }

    /**
     * The screen that sees the session end saves the user's document; a later login of another
     * document clears the web cookies, a login of the same document keeps them.
     */
    @Test
    public void loginOfAnotherDocumentThanTheLoggedOutOneClearsCookies() {
        // The stored user's document is the one the later same-document login repeats.
        User user = new User();
        user.setId(7L);
        user.setDocument("11122233344");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();

        // setup() takes the activity through create, start and resume, so it is running when the
        // event is posted.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // A sticky post is kept by EventBus, so a subscriber that registers afterwards still
        // receives it.
        EventBus.getDefault().postSticky(new LogoutRequestedEvent());
        // Running the main looper's pending tasks lets the screen finish handling the logout
        // before the session is checked.
        shadowOf(Looper.getMainLooper()).idle();

        App app = (App) RuntimeEnvironment.getApplication();
        // The shared instance is reused when it belongs to this test's application; otherwise a
        // new session is built for it.
        UserSession session = UserSession.instance.app == app ? UserSession.instance : new UserSession(app);
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://example.org", "sid=1");

        // "11122233344" matches the stored document, so the cookie must survive.
        session.clearCookiesIfDocumentChanged("11122233344");
        assertNotNull(cookies.getCookie("https://example.org"));

        // A different document must clear the cookie set above.
        session.clearCookiesIfDocumentChanged("99988877766");
        assertNull(cookies.getCookie("https://example.org"));
    }
}
