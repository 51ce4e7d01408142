package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.events.FuelSubtypesFailure;
import app.events.NotificationsEvent;
import app.events.TariffHolder;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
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
 * The fuel step asks for the sub types of the vehicle's fuels and lists them; continuing with a
 * picked one starts the fueling register with it (nothing happens before a pick).
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FuelControlSubTypeActivityTest {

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

    /** Sees the sub type requests the screen posts and the failures that answer them without a server. */
    public static class Requests {
        final List<TariffHolder> sent = new ArrayList<>();
        int failed;

        @Subscribe
        public void onEvent(TariffHolder request) {
            sent.add(request);
        }

        @Subscribe
        public void onEvent(FuelSubtypesFailure failure) {
            failed++;
        }
    }

    @Test
    public void pickedSubTypeStartsTheRegister() throws Exception {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            Vehicle car = new Vehicle();
            car.setId(7L);
            car.setRegistrationPlate("ABC1D23");
            RealmList<FuelType> fuels = new RealmList<>();
            fuels.add(new FuelType("GASOLINE", null, "Gasolina", "L"));
            fuels.add(new FuelType("ETHANOL", null, "Etanol", "L"));
            car.setFuelTypes(fuels);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlSubTypeActivity.class)
                    .putExtra("VEHICLE_EXTRA", car);
            FuelControlSubTypeActivity screen = Robolectric.buildActivity(FuelControlSubTypeActivity.class, intent).setup().get();
            assertEquals(1, requests.sent.size());
            assertEquals("GASOLINE,ETHANOL", requests.sent.get(0).fuelType);
            for (int i = 0; i < 150 && requests.failed == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Every app started in this JVM has put its request handler on the shared bus, so one
            // request may be answered more than once.
            assertTrue("the request without a server did not fail", requests.failed >= 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            List<FuelType> subTypes = new ArrayList<>();
            subTypes.add(new FuelType("GASOLINE", "COMMON", "Gasolina comum", "L"));
            subTypes.add(new FuelType("GASOLINE", "PREMIUM", "Gasolina aditivada", "L"));
            EventBus.getDefault().post(new NotificationsEvent(screen.getTariffHolder(), subTypes));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            screen.binding.submit.performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());

            RecyclerView list = screen.binding.recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            assertNotNull("the sub types were not listed", row);
            row.itemView.performClick();
            screen.binding.submit.performClick();

            Intent register = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the register was not opened", register);
            assertEquals(FuelControlRegisterActivity.class.getName(), register.getComponent().getClassName());
            Bundle bundle = register.getBundleExtra("bundle");
            bundle.setClassLoader(FuelType.class.getClassLoader());
            assertEquals("PREMIUM", ((FuelType) bundle.getParcelable("fuelType")).getSubtype());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }

    /** A vehicle whose fuels are not known opens the fuel step without asking for sub types. */
    @Test
    public void vehicleWithoutFuelsOpens() {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            Vehicle car = new Vehicle();
            car.setId(8L);
            car.setRegistrationPlate("XYZ9K87");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlSubTypeActivity.class)
                    .putExtra("VEHICLE_EXTRA", car);
            FuelControlSubTypeActivity screen = Robolectric.buildActivity(FuelControlSubTypeActivity.class, intent).setup().get();
            assertTrue(requests.sent.isEmpty());
            assertFalse(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }
}
