/*
 * Robolectric tests for the auto recharge screen, which on start requests the billing
 * configuration for the vehicle stored in the default Realm. openForVehicle stores the vehicle and
 * registers the test on the default EventBus before setup, so the request is the first collected
 * event. It then waits for that request's real call to fail. The tests post billing events tied to
 * the captured request to feed the screen configurations, then check the header's navigation and
 * the recharge views. After each test the test unregisters and all vehicles are deleted.
 */
package br.com.dormerix.zonaazul.activity.tag.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.events.BillingConfigFailure;
import app.databinding.ZalreLorRechargeBinding;
import app.events.ZalreLorBillingConfigRequest;
import app.events.ZalreLorBillingEvent;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.ZalreLorBillingConfiguration;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The auto recharge screen loads the billing configuration of the selected vehicle's tag and acts on its status. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorAutoRechargeActivityTest {

    /**
     * Apps of earlier tests in this JVM left their tag API handlers on the shared bus, and each
     * would send the request again; only this test's app keeps its handler.
     */
    @org.junit.Before
    @SuppressWarnings("unchecked")
    public void dropEarlierAppsHandlers() throws Exception {
        // Reads EventBus's private subscriber map by reflection to find handlers left by earlier
        // apps.
        java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Object current = ((br.com.dormerix.zonaazul.App) org.robolectric.RuntimeEnvironment.getApplication()).serviceLocator.apiEventHandler;
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        // A copy of the keys is walked because unregister edits the map; only the current app's
        // API handler stays.
        for (Object subscriber : new java.util.ArrayList<>(((java.util.Map<Object, ?>) field.get(bus)).keySet())) {
            if (subscriber instanceof app.events.ApiEventHandler && subscriber != current) bus.unregister(subscriber);
        }
    }


    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // Saves the former value for the restore after the class, while code that checks this
        // property for Android takes its Android path.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(ZalreLorBillingConfigRequest request) { events.add(request); }

    @Subscribe
    public void onEvent(BillingConfigFailure failure) { events.add(failure); }

    /**
     * Returns the first collected configuration failure, or null if none arrived.
     */
    private BillingConfigFailure failure() {
        for (Object e : events) if (e instanceof BillingConfigFailure) return (BillingConfigFailure) e;
        return null;
    }

    @After
    public void clear() {
        EventBus.getDefault().unregister(this);
        // Deleting every Vehicle keeps the stored row from carrying over into the next test.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Vehicle.class));
        realm.close();
    }

    /** Opens the screen for a stored vehicle; its configuration request fails (no server) before this returns. */
    private ZalreLorAutoRechargeActivity openForVehicle() throws Exception {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(31L);
        vehicle.setRegistrationPlate("ABC1D23");
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
        EventBus.getDefault().register(this);
        // Built without an intent, so the vehicle can only come from the Realm row stored above.
        ZalreLorAutoRechargeActivity screen = Robolectric.buildActivity(ZalreLorAutoRechargeActivity.class).setup().get();
        // Waits up to 150 rounds of 100 ms sleep plus 100 ms of looper time, about 15 seconds, and
        // returns even if no failure came; callers assert it where they need it.
        for (int i = 0; i < 150 && failure() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return screen;
    }

    @Test
    public void loadsConfigurationForSelectedVehicle() throws Exception {
        ZalreLorAutoRechargeActivity screen = openForVehicle();

        // The request's text field holds the selected vehicle's plate.
        assertEquals("ABC1D23", ((ZalreLorBillingConfigRequest) events.get(0)).text);
        assertNotNull("the configuration request did not fail", failure());
        // After the failure the loading view is hidden and the screen stays open.
        assertFalse(screen.binding.loadingView.getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void pendingOrRejectedPaymentHeaderOpensPendingScreen() throws Exception {
        ZalreLorAutoRechargeActivity screen = openForVehicle();
        // The billing events below carry this captured request so the screen takes them as its
        // answer.
        ZalreLorBillingConfigRequest request = (ZalreLorBillingConfigRequest) events.get(0);
        Gson gson = new Gson();

        // A PENDING tag status makes the header start the pending screen for a result.
        EventBus.getDefault().post(new ZalreLorBillingEvent(request,
                gson.fromJson("{\"tagStatus\":\"PENDING\"}", ZalreLorBillingConfiguration.class)));
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.headerBinding.getRoot().performClick();
        // Taking the next started activity consumes it, so each later check sees only new starts.
        ShadowActivity.IntentForResult pending = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ZalreLorPendingActivity.class.getName(), pending.intent.getComponent().getClassName());
        assertEquals("tag_payment_pending", pending.intent.getStringExtra("paymentMessageType"));

        // PAYMENT_REJECTED maps to its own message type on the same pending screen.
        EventBus.getDefault().post(new ZalreLorBillingEvent(request,
                gson.fromJson("{\"tagStatus\":\"PAYMENT_REJECTED\"}", ZalreLorBillingConfiguration.class)));
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.headerBinding.getRoot().performClick();
        pending = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(pending);
        assertEquals("tag_payment_rejected", pending.intent.getStringExtra("paymentMessageType"));

        // Once paid, the header leads nowhere.
        EventBus.getDefault().post(new ZalreLorBillingEvent(request,
                gson.fromJson("{\"tagStatus\":\"PAYMENT_APPROVED\"}", ZalreLorBillingConfiguration.class)));
        shadowOf(Looper.getMainLooper()).idle();
        screen.binding.headerBinding.getRoot().performClick();
        // Nothing was started after the approved status, so the queue is empty and null comes
        // back.
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
    }

    /** Set automatic recharge shows the switch on, the chosen value and the card; with no card the card row is hidden. */
    @Test
    public void setConfigurationShowsOptionAndCard() throws Exception {
        ZalreLorAutoRechargeActivity screen = openForVehicle();
        // The binding is cast to the recharge layout's type to reach its switch, payment text,
        // title and blocked layout.
        ZalreLorRechargeBinding binding = (ZalreLorRechargeBinding) screen.binding;
        assertFalse(binding.paymentText.isShown());
        // The switch's own change request goes nowhere here.
        EventBus.getDefault().unregister(((br.com.dormerix.zonaazul.App) org.robolectric.RuntimeEnvironment.getApplication()).serviceLocator.apiEventHandler);

        // The configuration has an UNBLOCKED status, a CREDIT card ending in 1111, and one
        // selected option charging 120 with a minimum balance of 60.
        EventBus.getDefault().post(new ZalreLorBillingEvent((ZalreLorBillingConfigRequest) events.get(0), new Gson().fromJson(
                "{\"tagStatus\":\"UNBLOCKED\",\"paymentMethod\":{\"id\":5,\"type\":\"CREDIT\",\"lastDigits\":\"1111\"},"
                        + "\"billingConfigurationOptions\":[{\"id\":2,\"chargeValue\":120,\"minBalance\":60,\"selected\":true}]}",
                ZalreLorBillingConfiguration.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(binding.switchView.isChecked());
        // The label joins the last digits with the Portuguese word for credit for the CREDIT type.
        assertEquals("1111 (crédito)", binding.paymentText.getText().toString());
        assertTrue(binding.paymentText.isShown());
        // The title shows the selected option's charge value, 120.
        assertEquals("120", binding.title.getText().toString());
        assertFalse(binding.blockedLayout.isShown());
    }
}
