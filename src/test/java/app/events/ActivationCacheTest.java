package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.AppUtils;
import host.ProviderStart;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import session.SessionStore;

/** Activation replies land on the stored vehicle the screens read back: by vehicle id when one is sent, by activation id otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class ActivationCacheTest {

    @Before
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Vehicle.class);
            r.delete(Activation.class);
        });
        realm.close();
    }

    @Test
    public void activationRepliesUpdateTheSelectedVehicle() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        AppUtils.putLongPref(RuntimeEnvironment.getApplication(), "VEHICLE_SELECTED_ID", 5L);

        // Activating vehicle 5: a pending activation is kept on it until the server answers.
        ActivationController.createActivation(5L, true);
        Vehicle selected = SessionStore.getSelectedVehicle(RuntimeEnvironment.getApplication());
        assertEquals("PENDING", selected.getActivation().getStatus());

        // The server's activation (id 77) replaces it on that vehicle.
        CompleteActivation started = new CompleteActivation(new Activation());
        started.setId(77L);
        started.setStatus("ACTIVATED");
        ActivationController.updateActivation(5L, new Activation(started));
        assertEquals(77L, SessionStore.getSelectedVehicle(RuntimeEnvironment.getApplication()).getActivation().getId());

        // A later reply about activation 77 (extend, stop, ...) is found through the activation id.
        CompleteActivation extended = new CompleteActivation(new Activation());
        extended.setId(77L);
        extended.setStatus("EXTENDED");
        ActivationController.onActivated(null, 77L, new Activation(extended));
        assertEquals("EXTENDED", SessionStore.findVehicle(77L, "activation.id").getActivation().getStatus());

        // A failed activation request takes the activation off the vehicle.
        ActivationController.createActivation(5L, false);
        assertNull(SessionStore.getSelectedVehicle(RuntimeEnvironment.getApplication()).getActivation());
    }
}
