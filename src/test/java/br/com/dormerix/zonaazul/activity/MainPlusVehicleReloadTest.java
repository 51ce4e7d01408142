/*
 * Stores vehicle 5 with one toll card that carries an old title and a pending status, and records
 * 5 as the selected vehicle id. It then opens MainPlusActivity and picks that vehicle through the
 * vehicle sheet's listener. The adapter is read at once: the one card must have its title and
 * subtitle rebuilt from string resources and no status text.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.model.DashboardVehicle;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import io.realm.Realm;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import session.SessionStore;

/**
 * Picking a vehicle on the beta-role home: its stored cards come back as placeholders while fresh ones load.
 * The cards' request fails (no server); its reply comes on the main thread, as on a phone, so it lands after the check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MainPlusVehicleReloadTest extends NoServerTest {

    /**
     * Runs before and after each test. It deletes the four types in a single transaction so that
     * rows left in the same sandbox cannot change which vehicle or cards are found.
     */
    @Before
    @After
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(Vehicle.class);
            r.delete(br.com.dormerix.zonaazul.model.User.class);
            r.delete(DashboardVehicle.class);
            r.delete(Dashboard.class);
        });
        realm.close();
    }

    @Test
    public void pickedVehicleShowsItsStoredCardsWithoutOldStatus() {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Dashboard toll = new Dashboard();
        toll.setId("TOLL");
        toll.setTitle("OLD TITLE");
        toll.setStatusText("R$ 12,00 pending");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(vehicle);
            r.copyToRealmOrUpdate(new DashboardVehicle(5L, Collections.singletonList(toll)));
        });
        realm.close();
        // Points the selected-vehicle preference at the stored vehicle's id, 5.
        AppUtils.putLongPref(RuntimeEnvironment.getApplication(), "VEHICLE_SELECTED_ID", 5L);

        ActivityController<MainPlusActivity> controller = Robolectric.buildActivity(MainPlusActivity.class).create();
        // The help item that onStart badges, as its menu resource would add it (see MainPlusActivityTest).
        controller.get().binding3.componentMenu.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        // Unlike the other files' helpers, the controller is not made visible; the checks below
        // read only the adapter.
        controller.start().postCreate(null).resume();
        shadowOf(Looper.getMainLooper()).idle();
        MainPlusActivity home = controller.get();

        // Calls the sheet's listener directly, with the vehicle read back from the store by its
        // "id" field, rather than tapping a row.
        home.getVehicleSheet().getEventListener().onVehicleSelected(SessionStore.findVehicle(5L, "id"));

        List<Dashboard> shown = home.getDashboardAdapter().getItems();
        assertEquals(1, shown.size());
        // The expected title is the toll string uppercased in the default locale, so the stored
        // "OLD TITLE" must not come through.
        assertEquals(home.getString(R.string.zul_toll).toUpperCase(Locale.getDefault()), shown.get(0).getTitle());
        assertEquals(home.getString(R.string.zul_toll_description), shown.get(0).getSubtitle());
        // The stored "R$ 12,00 pending" status must not come through; the placeholder carries no
        // status until fresh cards load.
        assertNull(shown.get(0).getStatusText());
    }
}
