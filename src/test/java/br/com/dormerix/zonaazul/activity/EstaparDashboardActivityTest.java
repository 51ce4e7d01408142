package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.StringItemsEvent;
import br.com.dormerix.zonaazul.model.ServicesMenu;
import br.com.dormerix.zonaazul.model.Vehicle;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The partner dashboard loads the menu for the vehicle's plate; the pay entry opens the ticket payment or the ticket scanner. */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class EstaparDashboardActivityTest {

    /** As on a device, Retrofit hands request results to the main thread (it looks for the Dalvik VM). */
    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    private static String vmName;

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Without a server the screen's own request fails; waits until that failure has ended the loading. */
    private static void awaitFailedLoad(View loading) throws InterruptedException {
        for (int i = 0; i < 150 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("still loading", View.GONE, loading.getVisibility());
    }

    private static EstaparDashboardActivity open(Bundle route) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(5L);
        vehicle.setRegistrationPlate("ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparDashboardActivity.class)
                .putExtra("VEHICLE_EXTRA", vehicle).putExtra("routeNotification", route);
        return Robolectric.buildActivity(EstaparDashboardActivity.class, intent).setup().get();
    }

    /** The menu as the plate request's reply delivers it. */
    private static void menuArrives(EstaparDashboardActivity screen) throws InterruptedException {
        awaitFailedLoad(screen.getBinding().loadingView);
        // The reply is replayed as the menu request's answer.
        screen.getBinding().loadingView.show();
        EventBus.getDefault().post(new StringItemsEvent(screen.getPlateRequest(), Arrays.asList(
                new ServicesMenu("pay", "Pagar ticket", null, null, null),
                new ServicesMenu("parking", "Estacionar", null, null, null))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationRouteOpensTicketPayment() throws Exception {
        Bundle route = new Bundle();
        route.putString("path", "pay");
        route.putString("query", "ticketNumber=0042917");
        EstaparDashboardActivity screen = open(route);
        assertEquals("ABC1D23", screen.getPlateRequest().value);

        menuArrives(screen);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(EstaparPayTicketActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("0042917", pay.getStringExtra("barcode"));
        assertEquals(View.VISIBLE, screen.getBinding().scrollView.getVisibility());
        assertEquals(2, screen.getMenuAdapter().getItemCount());
        assertEquals(View.GONE, screen.getBinding().loadingView.getVisibility());
    }

    @Test
    public void payEntryWithoutTicketOpensScanner() throws Exception {
        EstaparDashboardActivity screen = open(null);
        menuArrives(screen);
        RecyclerView list = screen.getBinding().recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(EstaparPayScanTicketActivity.class.getName(), scan.getComponent().getClassName());
    }
}
