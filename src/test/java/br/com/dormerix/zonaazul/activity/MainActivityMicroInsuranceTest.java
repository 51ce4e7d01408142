/*
 * Tests the home's micro-insurance entry in four cases. A tap issues a request, and with no server
 * its DashboardFailed comes back over the default EventBus. The entry shows when a local AppServer
 * answers the login path with supportsMicroInsurance true. The plan activity opens only after a
 * DashboardLoaded for the same request is posted. A real touch reaches the entry once the home has
 * looked up and applied its city. For the whole class java.vm.name reads Dalvik, and the old value
 * is put back afterwards. Tests that store vehicles in Realm's default store delete them in
 * finally, so later tests see none.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.events.DashboardFailed;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A tap on the micro insurance card asks for its dashboard; without a server the request is answered by its failure.
 * The card shows when the selected vehicle's public parking login offers micro-insurance.
 */
@RunWith(RobolectricTestRunner.class)
// Retrofit is loaded afresh for these tests, after runAsDalvik has set the VM name it reads once.
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class MainActivityMicroInsuranceTest {

    /**
     * System.setProperty returns the previous value, which is kept here so restoreVmName can put
     * it back after the class.
     */
    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /** Collects the dashboard failures the bus delivers. */
    public static class FailureCatcher {
        /**
         * volatile because the bus delivers on the posting thread, which may be a network thread,
         * while the test thread polls this field between sleeps.
         */
        public volatile DashboardFailed failure;

        @Subscribe
        public void onEvent(DashboardFailed event) {
            failure = event;
        }
    }

    @Test
    public void insuranceCardTapIsAnsweredByDashboardFailure() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The side menu's help item comes from a menu resource the tree lacks; it is added as MainActivityTest does.
        controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        // Only create has run before the help item is added. The item must be there before the
        // rest of the lifecycle, through visible, runs.
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();

        FailureCatcher catcher = new FailureCatcher();
        // Registered only for this test and unregistered in finally, so a failed assertion does
        // not leave the catcher on the shared default bus.
        EventBus.getDefault().register(catcher);
        try {
            // Sets the flag directly rather than through a login reply, so the tap below runs with
            // micro-insurance offered.
            main.supportsMicroInsurance = true;
            main.binding2.promoBinding.getRoot().performClick();
            // The click stores its request on the activity at once. The failure checked later must
            // carry this same object.
            assertNotNull(main.insuranceRequest);

            // At most 150 rounds of 100 ms real sleep plus 100 ms of looper time, so about 15 s of
            // real waiting. The sleep gives the request on another thread time to fail, and the
            // idle runs anything it posted to the main thread. The loop stops as soon as a failure
            // arrives.
            for (int i = 0; i < 150 && catcher.failure == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertNotNull("no reply to the micro insurance request", catcher.failure);
            // assertSame checks the failure refers to this exact request instance, not to an equal
            // copy.
            assertSame(main.insuranceRequest, catcher.failure.request);
            assertNotNull(catcher.failure.throwable);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
    }

    @Test
    public void entryShowsWhenTheParkingLoginOffersIt() throws Exception {
        br.com.dormerix.zonaazul.model.Vehicle vehicle = new br.com.dormerix.zonaazul.model.Vehicle();
        // Vehicle 3 is stored and marked as selected in preferences, so the home starts with plate
        // ABC1D23 selected.
        vehicle.setId(3L);
        vehicle.setRegistrationPlate("ABC1D23");
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        br.com.dormerix.zonaazul.utils.AppUtils.putLongPref(org.robolectric.RuntimeEnvironment.getApplication(), "VEHICLE_SELECTED_ID", 3L);
        // The local server answers the login path with supportsMicroInsurance true.
        // Try-with-resources closes it whichever way the test ends.
        try (br.com.dormerix.zonaazul.activity.fuel.AppServer server = new br.com.dormerix.zonaazul.activity.fuel.AppServer(
                java.util.Map.of("/public-parking/login", "{\"supportsMicroInsurance\":true}"))) {
            br.com.dormerix.zonaazul.activity.fuel.AppServer.online();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
            controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
            controller.start().postCreate(null).resume().visible();
            android.view.View entry = controller.get().binding2.promoBinding.getRoot();

            // Await.until polls the condition and returns whether it became true, so a reply that
            // never arrives fails here rather than hanging.
            org.junit.Assert.assertTrue("the entry did not show", br.com.dormerix.zonaazul.testutil.Await.until(() -> entry.isShown()));
            // The server records each path and query it was asked. The selected vehicle's plate
            // must appear as the registrationPlate parameter.
            org.junit.Assert.assertTrue(server.asked.contains("/public-parking/login?registrationPlate=ABC1D23"));
        } finally {
            // Runs whether or not the assertions pass, since Realm's default store is shared with
            // the other tests in the sandbox.
            realm.executeTransaction(r -> r.delete(br.com.dormerix.zonaazul.model.Vehicle.class));
            realm.close();
        }
    }

    /** One tap on the entry: it asks for the plan and, once answered, opens it. */
    @Test
    public void tapOpensThePlanOnceLoaded() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        // Drops any activities started during setup, so the null check below sees only what the
        // tap started.
        shadowOf(main).clearNextStartedActivities();
        main.supportsMicroInsurance = true;
        main.binding2.promoBinding.getRoot().performClick();
        // The tap alone starts nothing. The plan opens only once a reply to the request arrives.
        assertNull(shadowOf(main).getNextStartedActivity());

        // The event is built on main.insuranceRequest, so it answers this tap's request. Its
        // product is parsed by Gson from a JSON body shaped like the server's reply.
        EventBus.getDefault().post(new app.events.DashboardLoaded(main.insuranceRequest, new com.google.gson.Gson().fromJson(
                "{\"product\":{\"id\":41,\"name\":\"Bens Protegidos 30 horas\"}}", br.com.dormerix.zonaazul.model.MicroInsurance.class)));
        // Idling runs the main-thread work that delivering the event leads to, before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertEquals(MicroInsuranceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A stored session whose car is offered micro-insurance: once the home has looked up and applied its city, a
     * finger's tap on the entry reaches it (the loading overlay that the city's selection put up is gone).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void entryTakesAFingersTapOnceTheCityIsApplied() throws Exception {
        // The local server is started for this test and closed when the try block ends.
        try (appserver.LocalServer server = appserver.LocalServer.start()) {
            br.com.dormerix.zonaazul.activity.fuel.AppServer.online();
            br.com.dormerix.zonaazul.testutil.ServedUser.carla().argo("QWE4R56");
            br.com.dormerix.zonaazul.testutil.ServedUser.carla();
            // With the current city cleared, the home has to look its city up and apply it: the
            // path whose loading overlay this test is about.
            app.support.CityProvider.setCurrentCity(null);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
            controller.get().binding2.emptyBinding.menuSecondary.getMenu().add(0, R.id.menu_item_help, 0, "Help");
            controller.start().postCreate(null).resume().visible();
            MainActivity main = controller.get();
            android.view.View entry = main.binding2.promoBinding.getRoot();
            // Waits for a city to be set and for the entry to be laid out with a height. A
            // zero-height view could not be hit by the touch below.
            org.junit.Assert.assertTrue("the entry did not show", br.com.dormerix.zonaazul.testutil.Await.until(
                    () -> app.support.CityProvider.getCurrentCity() != null && entry.isShown() && entry.getHeight() > 0));
            // One more simulated second, so work posted after the city is applied runs before the
            // tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            int[] at = new int[2];
            entry.getLocationInWindow(at);
            // Centre of the entry in window coordinates. For example, at (0, 1200) with size
            // 1233x300 it is (616.5, 1350).
            float x = at[0] + entry.getWidth() / 2f, y = at[1] + entry.getHeight() / 2f;
            // The touch goes through the decor view, so a view drawn over the entry would take it
            // instead. That blocking is what this test checks for.
            android.view.View window = main.getWindow().getDecorView();
            // DOWN at time 0 and UP at 50 ms on the same point make a plain tap.
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();

            // The message reports whether the loading dialog was showing, to tell a tap blocked by
            // it from a tap the entry ignored.
            assertNotNull("the tap did not reach the entry (loading shown: " + main.getLoading().isShowing() + ")", main.insuranceRequest);
        } finally {
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            realm.executeTransaction(r -> r.delete(br.com.dormerix.zonaazul.model.Vehicle.class));
            realm.close();
        }
    }
}
