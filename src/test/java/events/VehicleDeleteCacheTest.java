/*
 * Stores a user with two vehicles in Realm and opens VehicleListActivity. It marks vehicle 7 as
 * selected and pending deletion, then hands that request straight to UserHandler, whose api is a
 * proxy answering 204. The main looper is idled after setup and again after the event, so work
 * posted to it runs before the assertions. Storage is read back through SessionStore, and the row
 * count through the screen's adapter.
 */
package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import api.UserApi;
import app.events.DeleteVehicleRequest;
import br.com.dormerix.zonaazul.activity.VehicleListActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import io.realm.Realm;
import io.realm.RealmList;
import java.lang.reflect.Proxy;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import session.SessionStore;

/** A vehicle the server removed is gone from the stored vehicles, so the list rebuilt after the reply no longer shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class VehicleDeleteCacheTest {

    private static Vehicle vehicle(long id, String plate) {
        Vehicle v = new Vehicle();
        v.setId(id);
        v.setRegistrationPlate(plate);
        return v;
    }

    /** A UserApi whose calls answer 204 at once. */
    @SuppressWarnings("unchecked")
    private static UserApi answeringApi() {
        // Every UserApi method returns a Call proxy. Only enqueue acts: it calls onResponse with a
        // 204 success and a null body before it returns. Every other Call method returns null.
        return (UserApi) Proxy.newProxyInstance(UserApi.class.getClassLoader(), new Class<?>[] {UserApi.class}, (api, m, a) ->
                Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[] {Call.class}, (call, cm, ca) -> {
                    if (cm.getName().equals("enqueue"))
                        ((Callback<Void>) ca[0]).onResponse((Call<Void>) call, Response.success(204, null));
                    return null;
                }));
    }

    @Test
    public void deletedVehicleLeavesTheList() {
        User user = new User();
        RealmList<Vehicle> vehicles = new RealmList<>();
        vehicles.add(vehicle(7L, "ABC1D23"));
        vehicles.add(vehicle(8L, "XYZ9K87"));
        user.setVehicles(vehicles);
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate also writes the user's vehicles, which is how vehicles 7 and 8 reach
        // storage.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();

        // setup takes the activity through create, start and resume.
        VehicleListActivity screen = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        // Runs the work posted while the screen was set up, so the list is built before the fields
        // are set.
        shadowOf(Looper.getMainLooper()).idle();
        screen.selectedVehicle = SessionStore.findVehicle(7L, "id");
        screen.pendingDeletion = new DeleteVehicleRequest(7L);

        UserHandler handler = new UserHandler(RuntimeEnvironment.getApplication());
        handler.api = answeringApi();
        handler.eventBus = EventBus.getDefault();
        // Calling onEvent directly skips the bus, so the proxy's 204 arrives before this call
        // returns.
        handler.onEvent(screen.pendingDeletion);
        // Runs the main-thread work that the reply posted, so the adapter reflects the deletion.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(SessionStore.findVehicle(7L, "id"));
        // One vehicle row and the add-new footer.
        assertEquals(2, screen.binding.recyclerView.getAdapter().getItemCount());
    }
}
