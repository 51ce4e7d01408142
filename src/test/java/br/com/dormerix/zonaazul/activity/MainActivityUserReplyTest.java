package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.events.UserFetchedEvent;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.jalravo.bhz.R;
import app.core.tasks.UserSession;
import br.com.dormerix.zonaazul.App;
import host.ProviderStart;
import io.realm.Realm;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * The home asks for the user when it opens; once the session has saved the user that came back,
 * the home stops its refresh and shows the saved user in the side menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class MainActivityUserReplyTest {

    private static User user(String name) {
        User user = new User();
        user.setId(1L);
        user.setDocument("12345678901");
        user.setName(name);
        return user;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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

    @Before
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Vehicle.class);
            r.delete(User.class);
        });
        realm.close();
    }

    @Test
    public void userReplyStopsRefreshAndShowsSavedUser() throws InterruptedException {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user("Ana")));
        realm.close();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The side menu's items come from menu resources the tree lacks (res/menu): the help item
        // that onStart badges is added here as its menu would.
        controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        assertNotNull(main.getPendingRequest());
        assertEquals("Ana", main.getUserNameView().getText().toString());

        main.getSwipeRefresh().setRefreshing(true);
        // The server's answer to the home's user request, as its callback posts it.
        EventBus.getDefault().post(new UserFetchedEvent(main.getPendingRequest(), user("Ana Lima")));
        waitFor(() -> "Ana Lima".contentEquals(main.getUserNameView().getText()));

        assertEquals("Ana Lima", main.getUserNameView().getText().toString());
        assertFalse(main.getSwipeRefresh().isRefreshing());
    }
}
