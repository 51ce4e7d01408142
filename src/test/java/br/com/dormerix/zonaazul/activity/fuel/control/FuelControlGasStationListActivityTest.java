package br.com.dormerix.zonaazul.activity.fuel.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.events.GasStationBrandsFailure;
import app.events.SettingsHolder;
import app.events.SettingsItemsEvent;
import br.com.dormerix.zonaazul.model.GasStationBrand;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Without a location the station step asks for the gas station brands and lists them; a picked brand goes
 * into the flow's bundle and opens the summary, or, for a single-shot pick, goes back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class FuelControlGasStationListActivityTest {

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

    /** Sees the brand requests the screen posts and the failures that answer them without a server. */
    public static class Requests {
        final List<SettingsHolder> sent = new ArrayList<>();
        int failed;

        @Subscribe
        public void onEvent(SettingsHolder request) {
            sent.add(request);
        }

        @Subscribe
        public void onEvent(GasStationBrandsFailure failure) {
            failed++;
        }
    }

    /** Opens the list, lets its request fail without a server, then answers it with two brands; returns the list. */
    private static RecyclerView listed(FuelControlGasStationListActivity screen, Requests requests) throws Exception {
        assertEquals(1, requests.sent.size());
        for (int i = 0; i < 150 && requests.failed == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Every app started in this JVM has put its request handler on the shared bus, so one request
        // may be answered more than once.
        assertTrue("the request without a server did not fail", requests.failed >= 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        EventBus.getDefault().post(new SettingsItemsEvent(requests.sent.get(0), new ArrayList<>(Arrays.asList(
                new GasStationBrand("SHELL", "Shell", null, null, null), new GasStationBrand("IPIRANGA", "Ipiranga", null, null, null)))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView list = find(screen.getWindow().getDecorView());
        assertNotNull("no station list", list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void brandsAreListedAndAPickedOneOpensTheSummary() throws Exception {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            Bundle flow = new Bundle();
            flow.putString("odometer", "12000");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlGasStationListActivity.class)
                    .putExtra("bundle", flow);
            FuelControlGasStationListActivity screen = Robolectric.buildActivity(FuelControlGasStationListActivity.class, intent).setup().get();
            RecyclerView list = listed(screen, requests);

            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            assertNotNull("the brands were not listed", row);
            assertTrue(shows(row.itemView, "Ipiranga"));
            while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen the pick opens
            row.itemView.performClick();

            Intent summary = shadowOf(screen).getNextStartedActivity();
            assertNotNull("the summary was not opened", summary);
            assertEquals(FuelControlResumeActivity.class.getName(), summary.getComponent().getClassName());
            Bundle bundle = summary.getBundleExtra("bundle");
            bundle.setClassLoader(GasStationBrand.class.getClassLoader());
            assertEquals("IPIRANGA", ((GasStationBrand) bundle.getParcelable("gasStationBrand")).getBrand());
            assertEquals("12000", bundle.getString("odometer"));
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }

    @Test
    public void singleShotPickGoesBackToTheCaller() throws Exception {
        Requests requests = new Requests();
        EventBus.getDefault().register(requests);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), FuelControlGasStationListActivity.class)
                    .putExtra("singleShot", true);
            FuelControlGasStationListActivity screen = Robolectric.buildActivity(FuelControlGasStationListActivity.class, intent).setup().get();
            RecyclerView list = listed(screen, requests);
            while (shadowOf(screen).getNextStartedActivity() != null) { }
            list.findViewHolderForAdapterPosition(0).itemView.performClick();

            assertNull(shadowOf(screen).getNextStartedActivity());
            assertTrue(screen.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            Bundle bundle = shadowOf(screen).getResultIntent().getBundleExtra("bundle");
            bundle.setClassLoader(GasStationBrand.class.getClassLoader());
            assertEquals("SHELL", ((GasStationBrand) bundle.getParcelable("gasStationBrand")).getBrand());
        } finally {
            EventBus.getDefault().unregister(requests);
        }
    }
}
