package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.events.UserFetchedEvent;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import app.core.tasks.UserSession;
import br.com.dormerix.zonaazul.App;
import host.ProviderStart;
import io.realm.Realm;
import io.realm.RealmList;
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

/**
 * Pulling the vehicle list asks for the user again; the list is redrawn from the store once the
 * session has saved the user that came back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class VehicleListRefreshTest {

    private static User user(String... plates) {
        User user = new User();
        user.setId(5L);
        user.setDocument("12345678901");
        user.setEmail("ana@example.com");
        RealmList<Vehicle> vehicles = new RealmList<>();
        long id = 1;
        for (String plate : plates) {
            Vehicle v = new Vehicle();
            v.setId(id++);
            v.setRegistrationPlate(plate);
            vehicles.add(v);
        }
        user.setVehicles(vehicles);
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
    public void refreshShowsVehiclesOfSavedUser() throws InterruptedException {
        User stored = user("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(stored));
        realm.close();

        VehicleListActivity screen = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        screen.binding.swipeRefresh.setRefreshing(true);
        new app.ui2.VehicleListListener(screen).onRefresh();
        // The server's answer, as the user request's callback posts it.
        EventBus.getDefault().post(new UserFetchedEvent(screen.eventOwner, user("ABC1D23", "XYZ9K87")));
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(screen.binding.swipeRefresh.isRefreshing());
    }
}
