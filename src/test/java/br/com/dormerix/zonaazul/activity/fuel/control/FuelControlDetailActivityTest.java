package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.events.FuelingEvent;
import app.events.FuelingRequest;
import app.events.FuelingRequestFailure;
import app.events.ParkingFailure;
import app.events.ParkingHolder;
import br.com.dormerix.zonaazul.model.Fueling;
import com.google.gson.Gson;
import host.ProviderStart;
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

/** A fueling's detail loads it by id and shows its values; the trash button asks to delete it (without a server the screen stays). */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FuelControlDetailActivityTest {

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

    /** Sees the requests the screen posts and the load failures that answer them without a server. */
    public static class Requests {
        final List<FuelingRequest> loads = new ArrayList<>();
        final List<ParkingHolder> deletes = new ArrayList<>();
        int failed;

        @Subscribe
        public void onEvent(FuelingRequest request) {
            loads.add(request);
        }

        @Subscribe
        public void onEvent(ParkingHolder request) {
            deletes.add(request);
        }

        int deleteFailed;

        @Subscribe
        public void onEvent(FuelingRequestFailure failure) {
            failed++;
        }

        @Subscribe
        public void onEvent(ParkingFailure failure) {
            deleteFailed++;
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void loadedFuelingIsShownAndTrashAsksToDeleteIt() throws Exception {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            Gson gson = new Gson();
            Fueling listed = gson.fromJson("{\"id\":31,\"date\":\"2024-03-10T10:00:00\"}", Fueling.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlDetailActivity.class)
                    .putExtra("fueling", listed);
            FuelControlDetailActivity screen = Robolectric.buildActivity(FuelControlDetailActivity.class, intent).setup().get();
            assertEquals(1, requests.loads.size());
            assertEquals(Long.valueOf(31), requests.loads.get(0).id);
            for (int i = 0; i < 150 && requests.failed < requests.loads.size(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // Every app started in this JVM has put its request handler on the shared bus, so one load
            // may be answered more than once.
            assertTrue("the load without a server did not fail", requests.failed >= 1);

            Fueling loaded = gson.fromJson("{\"id\":31,\"date\":\"2024-03-10T10:00:00\",\"fuelType\":\"GASOLINE\","
                    + "\"quantity\":\"40\",\"measurement\":\"L\",\"total\":\"R$ 200,00\",\"odometer\":\"12000\"}", Fueling.class);
            EventBus.getDefault().post(new FuelingEvent(screen.getFuelingRequest(), loaded));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the total is not shown", shows(screen.binding.getRoot(), "R$ 200,00"));
            assertTrue("the odometer is not shown", shows(screen.binding.getRoot(), "12000"));

            // A finger's tap on the bar's trash button
            br.com.dormerix.zonaazul.activity.debits.VehicleFinesSelectionTest.tap(screen, screen.binding.appBar.trashButton);
            assertEquals(1, requests.deletes.size());
            assertEquals(Long.valueOf(31), requests.deletes.get(0).id);
            for (int i = 0; i < 150 && requests.deleteFailed == 0; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue("the delete without a server did not fail", requests.deleteFailed >= 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertFalse(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }
}
