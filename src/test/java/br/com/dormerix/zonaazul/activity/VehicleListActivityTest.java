/*
 * Writes a user with zero or two vehicles into the default Realm, opens the vehicle list and
 * checks the rows it shows and the screen that a tap starts. The adapter holds one more item than
 * there are vehicles: two cars give three items and no car gives one. Each test reads the started
 * intent from the activity's shadow rather than running the next screen. Taps go either through
 * performClick on a found view or through the tap helper of VehicleFinesSelectionTest, which is
 * given the activity and the target view.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import adapters.BindingViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.ItemVehicleBindingImpl;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity;
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.bhz.R;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import io.realm.Realm;
import io.realm.RealmList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The vehicle list shows the user's vehicles with an add-new row, and a tapped vehicle opens for editing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class VehicleListActivityTest {

    /**
     * Builds an unmanaged vehicle with only an id and a plate; the id is what the edit intent is
     * later checked against.
     */
    private static Vehicle vehicle(long id, String plate) {
        Vehicle v = new Vehicle();
        v.setId(id);
        v.setRegistrationPlate(plate);
        return v;
    }

    @Test
    public void listsVehiclesAndOpensTappedOne() {
        User user = new User();
        user.setEmail("ana@example.com");
        RealmList<Vehicle> vehicles = new RealmList<>();
        vehicles.add(vehicle(7L, "ABC1D23"));
        vehicles.add(vehicle(8L, "XYZ9K87"));
        user.setVehicles(vehicles);
        // The user and both vehicles are written in one transaction before the activity exists, so
        // the screen finds them when it is created. Each instance from getDefaultInstance is
        // closed once the write is done.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();

        VehicleListActivity screen = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        // Running the queued main-looper tasks lets the adapter bind its rows.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.recyclerView;
        // Two vehicles plus the add row.
        assertEquals(3, list.getAdapter().getItemCount());
        // A parent would mean the selection dialog had been attached over the list.
        assertNull("the cancel-tag sheet covers the list", screen.vehicleSelectionDialog.getParent());

        // measure(0, 0) passes UNSPECIFIED for both sides; the layout then gives the list 1080 by
        // 1920 pixels, so view holders exist for its rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Adapter position 1 is expected to hold the car with id 8.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.action_button).performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleEditRegisterActivity.class.getName(), edit.getComponent().getClassName());
        // The vehicle travels in a bundle stored under BUNDLE_VEHICLE_EXTRA, and inside that
        // bundle it is the parcelable VEHICLE_EXTRA.
        Vehicle opened = edit.getBundleExtra("BUNDLE_VEHICLE_EXTRA").getParcelable("VEHICLE_EXTRA");
        assertEquals(Long.valueOf(8L), opened.getId());
    }

    /** With two cars, a finger's tap at the centre of a car row's edit control, the "Editar" picture, opens that car's edit screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void fingerOnACarRowsEditControlOpensItsEdit() {
        User user = new User();
        user.setEmail("ana@example.com");
        RealmList<Vehicle> vehicles = new RealmList<>();
        vehicles.add(vehicle(7L, "ABC1D23"));
        vehicles.add(vehicle(8L, "XYZ9K87"));
        user.setVehicles(vehicles);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();

        VehicleListActivity screen = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The row's generated binding is reached through the view holder, so the tap can target
        // the edit icon itself rather than the row's action button.
        ItemVehicleBindingImpl row = (ItemVehicleBindingImpl) ((BindingViewHolder) screen.binding.recyclerView.findViewHolderForAdapterPosition(1)).binding;
        // The 411 by 891 dp, xxhdpi qualifiers fix the screen on which the icon's on-screen
        // position is worked out.
        br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, row.editIcon);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertNotNull("a finger on the row's Editar picture opened nothing", edit);
        assertEquals(VehicleEditRegisterActivity.class.getName(), edit.getComponent().getClassName());
        Vehicle opened = edit.getBundleExtra("BUNDLE_VEHICLE_EXTRA").getParcelable("VEHICLE_EXTRA");
        assertEquals(Long.valueOf(8L), opened.getId());
    }

    /** With no vehicle, a finger's tap on the list's "Adicionar veículo" row opens the vehicle form. */
    @Test
    public void emptyListsAddRowOpensTheVehicleForm() {
        User user = new User();
        user.setEmail("ana@example.com");
        Realm realm = Realm.getDefaultInstance();
        // The user is written without any vehicle list.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();

        VehicleListActivity screen = Robolectric.buildActivity(VehicleListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.recyclerView;
        // Only the add row.
        assertEquals(1, list.getAdapter().getItemCount());
        // With one item, child 0 is the add row.
        br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, list.getChildAt(0));
        Intent form = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the add row opened nothing", form);
        assertEquals(VehicleRegisterActivity.class.getName(), form.getComponent().getClassName());
    }
}
