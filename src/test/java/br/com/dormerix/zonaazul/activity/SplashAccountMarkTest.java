package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import app.core.tasks.UserSession;
import app.events.UserFetchRequest;
import app.events.EmptyHolder;
import app.events.UserFetchedEvent;
import br.com.dormerix.zonaazul.App;
import br.com.dormerix.zonaazul.model.User;
import host.AppHost;
import host.ProviderStart;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The splash marks the app start; the first user the session saves after it is kept as the
 * device's account when the device holds none yet, and the mark is used up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SplashAccountMarkTest {

    /**
     * Each app start is a new process on a device, with a new session on the new event bus; the
     * host keeps the session of an earlier test's start, so it is made again for this start.
     */
    @Before
    public void startSession() {
        App app = (App) RuntimeEnvironment.getApplication();
        if (UserSession.instance.app != app) {
            UserSession.instance = new UserSession(app);
        }
    }

    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(User.class));
        realm.close();
    }

    @Test
    public void firstSavedUserAfterStartIsKeptAsDeviceAccount() throws Exception {
        assertEquals(WelcomeActivity.class, AppHost.start().getClass());
        assertNotNull(EventBus.getDefault().getStickyEvent(EmptyHolder.class));

        User user = new User();
        user.setId(9L);
        user.setDocument("12345678901");
        user.setEmail("ana@example.com");
        // The server's answer to a user request, as its callback posts it.
        EventBus.getDefault().post(new UserFetchedEvent(new UserFetchRequest(), user));
        // The session saves the user off the main thread: wait until the account is stored.
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("ana@example.com", "br.com.jalravo.auth");
        long end = System.currentTimeMillis() + 5000;
        while (accounts.getUserData(account, "ACCOUNT_PACKAGES") == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNull(EventBus.getDefault().getStickyEvent(EmptyHolder.class));
        assertEquals("br.com.jalravo.bhz", accounts.getUserData(account, "ACCOUNT_PACKAGES"));
    }
}
