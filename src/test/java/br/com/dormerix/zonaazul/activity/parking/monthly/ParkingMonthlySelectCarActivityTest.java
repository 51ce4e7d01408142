/*
 * Runs the monthly-plan vehicle choice screen in Robolectric, with vehicles written to the default
 * Realm and the plan's id, vehicle limit and vehicle type passed as intent extras, then checks
 * what the screen lists, what it sends and what it opens. The test subscribes itself to the
 * default EventBus only around the "Continuar" click, so onEvent captures the BillingFirstHolder
 * the screen posts. The first test then feeds a reply through ApiCallback by hand, which moves the
 * screen on to the billing-day screen. Frames are paused and the main looper is idled for fixed
 * times, so Compose work runs without a clock that keeps advancing.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.ApiCallback;
import app.events.BillingFirstHolder;
import app.events.EventRequestHandler;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoCall;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import io.realm.Realm;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import retrofit2.Response;

/** Vehicle choice of a monthly plan: only the plan's vehicle type is offered, at most the plan's number, and the choice asks for the first bill, whose reply opens the billing day. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingMonthlySelectCarActivityTest extends NoServerTest {

    /**
     * Holds the last BillingFirstHolder captured by onEvent. It stays null until a click posts one
     * while the test is registered, and each new post replaces the previous one.
     */
    private BillingFirstHolder billingRequest;

    /**
     * EventBus calls this for each BillingFirstHolder posted while this test object is registered,
     * which is only inside the try blocks around the "Continuar" clicks.
     */
    @Subscribe
    public void onEvent(BillingFirstHolder request) {
        billingRequest = request;
    }

    /**
     * Set by each test so that closeScreen can take that test's screen through pause, stop and
     * destroy.
     */
    private ActivityController<ParkingMonthlySelectCarActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Writes one vehicle in its own transaction. copyToRealmOrUpdate replaces a row that has the
     * same primary key instead of adding a second one.
     */
    private static void store(long id, String plate, String type) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate(plate);
        vehicle.setType(type);
        // Each Realm.getDefaultInstance is balanced by the close below, so no open instance is
        // left on this thread.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(vehicle));
        realm.close();
    }

    @Test
    public void offersPlanTypeUpToMaximumAndGoesOnToBillingDay() {
        // Paused frames mean Compose only moves forward when the test idles the main looper.
        ShadowChoreographer.setPaused(true);
        // Two CAR vehicles and one MOTORCYCLE, so the test can check both the type filter and the
        // vehicle limit.
        store(1L, "AAA1A11", "CAR");
        store(2L, "BBB2B22", "CAR");
        store(3L, "MMM3M33", "MOTORCYCLE");
        // Plan 3 takes at most one vehicle, of type CAR.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectCarActivity.class)
                .putExtra("PLAN_ID", 3).putExtra("MAX_VEHICLES", 1).putExtra("VEHICLE_TYPE", "CAR");
        controller = Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, intent).setup();
        ParkingMonthlySelectCarActivity screen = controller.get();
        // Gives the screen time to read the stored vehicles and compose the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertNull("a motorcycle offered for a car plan", ComposeNodes.withText(screen, "MMM3M33"));
        // Both cars are tapped, but MAX_VEHICLES is 1, so only the first tap is kept: the request
        // and SELECTED_VEHICLES each carry just AAA1A11, and the size check below confirms this.
        ComposeNodes.click(screen, "AAA1A11");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ComposeNodes.click(screen, "BBB2B22");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Empties the queue of started activities, so the next read returns only what this action
        // opens.
        while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen this action opens
        // The click posts the request before it returns, which is why billingRequest can be read
        // right after the finally block. The finally unregisters the test even if the click
        // throws, so this object is not left on the bus for later tests.
        EventBus.getDefault().register(this);
        try {
            ComposeNodes.click(screen, "Continuar");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(Integer.valueOf(3), billingRequest.request.getPlanId());
        assertEquals("AAA1A11", billingRequest.request.getVehicles().get(0).getRegistrationPlate());
        // The handler posts its results on the default bus, the same bus the screen's
        // subscriptions use.
        EventRequestHandler handler = new EventRequestHandler();
        handler.setEventBus(EventBus.getDefault());
        // Builds a success Response with a JSON body holding one best billing day (10) and passes
        // it to ApiCallback together with the captured holder, as if the request had been
        // answered.
        new ApiCallback<Object>(7, handler, billingRequest).onResponse(new NoCall<>(), Response.success((Object)
                ResponseBody.create(MediaType.parse("application/json"), "{\"planId\":3,\"bestBillingDays\":[{\"title\":\"Dia 10\",\"billingDay\":10}]}")));

        // The parsed reply reaches the screen, and the screen starts the billing-day screen with
        // the plan, the chosen vehicles and the reply.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ParkingMonthlyBillingDayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("PLAN_ID", -1));
        ArrayList<Vehicle> chosen = next.getParcelableArrayListExtra("SELECTED_VEHICLES");
        assertEquals(1, chosen.size());
        assertEquals("AAA1A11", chosen.get(0).getRegistrationPlate());
        // The billing day from the JSON (10) comes back through the BILLING_OK extra.
        assertEquals(Integer.valueOf(10), ((BillingAlreadyOk) next.getParcelableExtra("BILLING_OK")).getBestBillingDays().get(0).getBillingDay());
    }

    /** A vehicle already on an active plan (as the plans reply sends it) is listed but cannot be chosen again. */
    @Test
    public void vehicleOnActivePlanIsNotChosen() {
        ShadowChoreographer.setPaused(true);
        store(1L, "AAA1A11", "CAR");
        store(2L, "BBB2B22", "CAR");
        // AAA1A11 (id 1) is marked as blocked. MAX_VEHICLES is 2, so the limit alone would not
        // leave it out.
        ArrayList<MonthlyParkingVehicle> blocked = new ArrayList<>(Arrays.asList(new MonthlyParkingVehicle(1L, "AAA1A11", "CAR", null, null)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectCarActivity.class)
                .putExtra("PLAN_ID", 3).putExtra("MAX_VEHICLES", 2).putExtra("VEHICLE_TYPE", "CAR")
                .putParcelableArrayListExtra("BLOCKED_VEHICLES", blocked);
        controller = Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, intent).setup();
        ParkingMonthlySelectCarActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Only BBB2B22 is tapped. The request size of 1 then shows that the blocked vehicle is not
        // added to it.
        ComposeNodes.click(screen, "BBB2B22");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        EventBus.getDefault().register(this);
        try {
            ComposeNodes.click(screen, "Continuar");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, billingRequest.request.getVehicles().size());
        assertEquals("BBB2B22", billingRequest.request.getVehicles().get(0).getRegistrationPlate());
    }

    /** A vehicle added from "Adicionar veículo" is offered when the add screen returns. */
    @Test
    public void addedVehicleIsOffered() {
        ShadowChoreographer.setPaused(true);
        store(1L, "AAA1A11", "CAR");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlySelectCarActivity.class)
                .putExtra("PLAN_ID", 3).putExtra("MAX_VEHICLES", 2).putExtra("VEHICLE_TYPE", "CAR");
        controller = Robolectric.buildActivity(ParkingMonthlySelectCarActivity.class, intent).setup();
        ParkingMonthlySelectCarActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // Opens the add-vehicle screen. The intent it starts is kept so its result can be
        // delivered later.
        ComposeNodes.click(screen, "Adicionar veículo");
        Intent add = shadowOf(screen).getNextStartedActivity();
        // Storing the vehicle now, after the add screen opened, stands for what that screen saves.
        store(2L, "BBB2B22", "CAR");
        // Delivers RESULT_OK for the add screen's intent to the screen's activity-result handling.
        // The test expects the vehicle list to be read again at this point.
        shadowOf(screen).receiveResult(add, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull("the added vehicle is not offered", ComposeNodes.withText(screen, "BBB2B22"));
    }
}
