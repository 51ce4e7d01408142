package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import app.events.FuelControlEvent;
import app.events.VehicleEvent;
import app.events.VehicleHolder;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.activity.fuel.AppServer;
import br.com.dormerix.zonaazul.utils.AppUtils;
import app.events.PollEvent;
import app.events.WalletFailure;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.GasStationBrand;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import io.realm.Realm;
import io.realm.RealmList;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The fueling summary saves the fueling for the user's vehicle with the picked fuel and brand;
 * without a server it stays, once saved the dashboard opens with the saved notice.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FuelControlResumeActivityTest {

    private static String vmName;

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Sees the save requests the screen posts and the failures that answer them without a server. */
    public static class Requests {
        final List<FuelControlEvent> sent = new ArrayList<>();
        int failed;

        @Subscribe
        public void onEvent(FuelControlEvent request) {
            sent.add(request);
        }

        @Subscribe
        public void onEvent(WalletFailure failure) {
            failed++;
        }
    }

    @Test
    public void submittedFuelingIsSentAndSavedOneOpensDashboard() throws Exception {
        User user = new User();
        user.setEmail("ana@example.com");
        Vehicle car = new Vehicle();
        car.setId(7L);
        car.setRegistrationPlate("ABC1D23");
        RealmList<Vehicle> vehicles = new RealmList<>();
        vehicles.add(car);
        user.setVehicles(vehicles);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(user));
        realm.close();

        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            Bundle fueling = new Bundle();
            fueling.putParcelable("fuelType", new FuelType("GASOLINE", "PREMIUM", "Gasolina aditivada", "L"));
            fueling.putParcelable("gasStationBrand", new GasStationBrand("IPIRANGA", "Ipiranga", null, null, null));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlResumeActivity.class)
                    .putExtra("bundle", fueling);
            FuelControlResumeActivity screen = Robolectric.buildActivity(FuelControlResumeActivity.class, intent).setup().get();
            // Nothing loads on opening: the summary shows at once, the loader comes up only on save.
            assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
            assertEquals(View.VISIBLE, screen.binding.submit.getVisibility());

            screen.binding.submit.performClick();
            assertEquals(1, requests.sent.size());
            assertEquals("ABC1D23", requests.sent.get(0).body.getPlate());
            assertEquals("GASOLINE", requests.sent.get(0).body.getType());
            assertEquals("PREMIUM", requests.sent.get(0).body.getName());
            assertEquals("IPIRANGA", requests.sent.get(0).body.getBrand());
            for (int i = 0; i < 150 && requests.failed == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Every app started in this JVM has put its request handler on the shared bus, so one
            // request may be answered more than once.
            assertTrue("the save without a server did not fail", requests.failed >= 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(screen.isFinishing());

            EventBus.getDefault().post(new PollEvent(screen.getFuelControlEvent()));
            shadowOf(Looper.getMainLooper()).idle();
            Intent dashboard = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the dashboard was not opened", dashboard);
            assertEquals(FuelControlDashboardActivity.class.getName(), dashboard.getComponent().getClassName());
            assertTrue(dashboard.getBooleanExtra("SCHEME_LAUNCHER_NOTIFICATION", false));
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }

    /** For a car saved at the register (the server gives the flex Argo 1.0 Drive its fuels), the summary's fuel type opens the sub types of its fuels. */
    @Test
    public void fuelTypeOfASavedCarOpensItsSubTypes() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            AppServer.online();
            AppUtils.saveAuthToken(RuntimeEnvironment.getApplication(), server.store.signIn(1));
            Vehicle argo = new Vehicle();
            argo.setRegistrationPlate("ABC1D23");
            argo.setBrandId("21");
            argo.setModelId("4828");
            argo.setVersionId("4828-1");
            EventBus.getDefault().post(new VehicleHolder(argo));
            VehicleEvent saved = null;
            for (int i = 0; i < 150 && saved == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                saved = EventBus.getDefault().removeStickyEvent(VehicleEvent.class);
            }
            assertNotNull("the car was not saved", saved);
            // As the register keeps the saved car: the summary's fuel type reads the session's car.
            session.SessionStore.addVehicle(RuntimeEnvironment.getApplication(), saved.vehicle);
            AppUtils.savePreference(RuntimeEnvironment.getApplication(), "VEHICLE_SELECTED_ID", saved.vehicle.getId());

            Bundle fueling = new Bundle();
            ArrayList<FuelType> picked = new ArrayList<>();
            picked.add(new FuelType("ETHANOL", "COMMON", "Etanol", "L"));
            fueling.putParcelableArrayList("selectedItems", picked);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlResumeActivity.class)
                    .putExtra("bundle", fueling);
            FuelControlResumeActivity screen = Robolectric.buildActivity(FuelControlResumeActivity.class, intent).setup().get();
            screen.binding.recyclerView.measure(0, 0);
            screen.binding.recyclerView.layout(0, 0, 1080, 2000);
            screen.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent subTypes = shadowOf(screen).getNextStartedActivity();
            assertEquals(FuelControlSubTypeActivity.class.getName(), subTypes.getComponent().getClassName());
            FuelControlSubTypeActivity next = Robolectric.buildActivity(FuelControlSubTypeActivity.class, subTypes).setup().get();
            assertEquals("GASOLINE,ETHANOL", next.getTariffHolder().fuelType);
        }
    }
}
