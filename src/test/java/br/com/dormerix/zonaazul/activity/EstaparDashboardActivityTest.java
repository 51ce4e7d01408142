package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.events.StringItemsEvent;
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity;
import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity;
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity;
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyDashboardActivity;
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyOnboardingActivity;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.utils.AppUtils;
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

/** The partner dashboard loads the menu for the vehicle's plate; the pay entry opens the ticket payment or the ticket scanner; the booking, monthly, charging-point and access entries open their flows; the help button opens the help center. */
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

    /** The notification's route opens its screen once: the menu reloaded for another picked vehicle opens nothing more. */
    @Test
    public void notificationRouteOpensOnlyOnce() throws Exception {
        Bundle route = new Bundle();
        route.putString("path", "pay");
        route.putString("query", "ticketNumber=0042917");
        EstaparDashboardActivity screen = open(route);
        menuArrives(screen);
        assertEquals(EstaparPayTicketActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        Vehicle other = new Vehicle();
        other.setId(6L);
        other.setRegistrationPlate("XYZ9K87");
        screen.getSelectVehicleBottomSheet().getEventListener().onVehicleSelected(other);
        menuArrives(screen);
        org.junit.Assert.assertNull("the route's screen opened again", shadowOf(screen).getNextStartedActivity());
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

    /** Opens the screen with a menu of the given entries, laid out so its rows can be tapped. */
    private static EstaparDashboardActivity withMenu(Bundle route, String... paths) throws InterruptedException {
        EstaparDashboardActivity screen = open(route);
        awaitFailedLoad(screen.getBinding().loadingView);
        ServicesMenu[] items = new ServicesMenu[paths.length];
        for (int i = 0; i < paths.length; i++) items[i] = new ServicesMenu(paths[i], paths[i], null, null, null);
        EventBus.getDefault().post(new StringItemsEvent(screen.getPlateRequest(), Arrays.asList(items)));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.getBinding().recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return screen;
    }

    /** Taps the menu row at position and returns the screen it started. */
    private static Intent tap(EstaparDashboardActivity screen, int position) {
        screen.getBinding().recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void partnerEntriesOpenChargingPointsAndParkingAccess() throws Exception {
        EstaparDashboardActivity screen = withMenu(null, "zletric", "univates");
        assertEquals(ElectricRechargingPointsActivity.class.getName(), tap(screen, 0).getComponent().getClassName());
        assertEquals(ParkingAccessDashboardActivity.class.getName(), tap(screen, 1).getComponent().getClassName());
    }

    /**
     * The booking entry opens the full booking dashboard for users with the pre-booking role (with
     * the notification's route) and the MVP one for the rest; the monthly entry opens the onboarding
     * until the user has seen it, then the monthly dashboard, both with the route.
     */
    @Test
    public void bookingAndMonthlyEntriesFollowRoleAndOnboarding() throws Exception {
        Bundle route = new Bundle();
        route.putString("query", "garage=12");
        EstaparDashboardActivity screen = withMenu(route, "reserva", "mensalista");
        User user = new User();
        user.setId(31L);
        screen.user = user;

        assertEquals(MVPBookingDashboardActivity.class.getName(), tap(screen, 0).getComponent().getClassName());
        AppUtils.putBooleanPref(screen, "ROLE_PREBOOKING", true);
        Intent booking = tap(screen, 0);
        assertEquals(BookingDashboardActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("garage=12", booking.getBundleExtra("routeNotification").getString("query"));

        Intent onboarding = tap(screen, 1);
        assertEquals(ParkingMonthlyOnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        assertEquals("garage=12", onboarding.getBundleExtra("routeNotification").getString("query"));
        AppUtils.putBooleanPref(screen, "PARKING_MONTHLY_ONBOARDING_31", true);
        Intent monthly = tap(screen, 1);
        assertEquals(ParkingMonthlyDashboardActivity.class.getName(), monthly.getComponent().getClassName());
        assertEquals("garage=12", monthly.getBundleExtra("routeNotification").getString("query"));
    }

    @Test
    public void helpButtonOpensHelpCenter() {
        EstaparDashboardActivity screen = open(null);
        screen.getBinding().appBar.getHelpButton().performClick();
        Intent help = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
    }
}
