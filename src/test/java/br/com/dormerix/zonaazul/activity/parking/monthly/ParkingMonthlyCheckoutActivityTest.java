/*
 * Covers two entries into the monthly parking checkout. In the normal flow the intent carries the
 * garage plans, plan id, billing day, chosen vehicles, address and a blank municipal tax number.
 * The test records the PreCheckoutHolder the screen posts on the EventBus and checks each field of
 * its request. It then waits for the real request to fail without a server and checks the screen
 * stays open. In the migration flow nothing subscribes to the bus. The test sets a migration
 * summary on the holder the screen exposes and checks that Confirmar opens the payment method
 * picker with the summary's id.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity;
import br.com.dormerix.zonaazul.model.ProductBuyRequest;
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import java.time.Duration;
import app.events.PreCheckoutHolder;
import app.events.QuotaFailure;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.parking.monthly.Address;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutRequest;
import br.com.dormerix.zonaazul.model.parking.monthly.ParkingGarage;
import br.com.dormerix.zonaazul.testutil.Await;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.List;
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

/** The monthly checkout asks for a pre-checkout with everything the flow chose (garage, plan, vehicles, address, billing day). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ParkingMonthlyCheckoutActivityTest extends NoServerTest {

    /**
     * Held so closeScreen can tear the checkout down after either test.
     */
    private ActivityController<ParkingMonthlyCheckoutActivity> controller;

    /** The screen is closed after the test, so it no longer listens on the event bus or draws during later tests. */
    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Pre-checkout requests posted by the screen; opening it must post exactly one.
     */
    private final List<PreCheckoutHolder> requests = new ArrayList<>();
    private int failures;

    @Subscribe
    public void onEvent(PreCheckoutHolder request) { requests.add(request); }

    @Subscribe
    public void onEvent(QuotaFailure failure) { failures++; }

    @Test
    public void preCheckoutCarriesTheFlowChoices() throws Exception {
        ShadowChoreographer.setPaused(true);
        EventBus.getDefault().register(this);
        try {
            // A single vehicle with id 1 and plate AAA1A11; the sent request must carry exactly
            // this one.
            Vehicle car = new Vehicle();
            car.setId(1L);
            car.setRegistrationPlate("AAA1A11");
            ArrayList<Vehicle> vehicles = new ArrayList<>();
            vehicles.add(car);
            Address address = new Address("01310100", "Avenida Paulista", "1000", null, "Bela Vista", "S\u00e3o Paulo", "SP");
            // The garage is built with 5 in its first two fields, and the request's garage id is
            // expected to be 5.
            MonthlyParkingPlans plans = new MonthlyParkingPlans(false, new ParkingGarage(5, 5, "Garagem Centro", null, null),
                    null, null, 1, null, null, null, null, null);
            // BILLING_DAY goes in as the int 20 and must come back on the request as the Long 20,
            // while PLAN_ID 3 comes back as the Integer 3.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCheckoutActivity.class)
                    .putExtra("MONTHLY_PARK", plans).putExtra("PLAN_ID", 3).putExtra("BILLING_DAY", 20)
                    .putParcelableArrayListExtra("SELECTED_VEHICLES", vehicles).putExtra("ADDRESS", address)
                    .putExtra("MUNICIPAL_TAX_NUMBER", " ");
            controller = Robolectric.buildActivity(ParkingMonthlyCheckoutActivity.class, intent).setup();
            ParkingMonthlyCheckoutActivity screen = controller.get();

            assertEquals(1, requests.size());
            MonthlyParkingPreCheckoutRequest sent = requests.get(0).checkoutRequest;
            assertEquals(Integer.valueOf(5), sent.getGarageId());
            assertEquals(Integer.valueOf(3), sent.getPlanId());
            assertEquals(Long.valueOf(20L), sent.getBillingDay());
            assertEquals(address, sent.getAddress());
            assertEquals(1, sent.getVehicles().size());
            assertEquals("AAA1A11", sent.getVehicles().get(0).getRegistrationPlate());
            // The normal flow is expected to mark the request as the first billing.
            assertEquals(Boolean.TRUE, sent.isFirstBilling());
            // The single space put in the intent as the municipal tax number must reach the
            // request as null, not as a blank string.
            assertEquals(null, sent.getMunicipalTaxNumber());
            // The failure is awaited only after the sent fields are checked; the screen must still
            // be open once it has arrived.
            assertTrue("the pre-checkout did not fail without a server", Await.until(() -> failures >= 1));
            assertFalse(screen.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** A plan moving to the app is confirmed by choosing the method its monthly bills go to (the payment picker). */
    @Test
    public void migrationConfirmAsksForThePaymentMethod() {
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParkingMonthlyCheckoutActivity.class)
                .putExtra("IS_MIGRATE_FLOW", true).putExtra("BILLING_DAY", 10)
                .putExtra("ADDRESS", new Address("01310100", "Avenida Paulista", "1000", null, "Bela Vista", "S\u00e3o Paulo", "SP"));
        controller = Robolectric.buildActivity(ParkingMonthlyCheckoutActivity.class, intent).setup();
        ParkingMonthlyCheckoutActivity screen = controller.get();
        // The summary is set on the screen's holder directly, not loaded by a request; its first
        // field, 7, must reach the picker as the marketplace id.
        screen.getMigrateSummaryResponse().setValue(new MigrateSummaryResponse(7L, null, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Drains the intents started earlier, so the next one read is the one the Confirmar click
        // starts.
        while (shadowOf(screen).getNextStartedActivity() != null) { }

        ComposeNodes.click(screen, "Confirmar");
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPaymentMethodActivity.class.getName(), next.getComponent().getClassName());
        // The picker receives a ProductBuyRequest parcelable, and only its marketplace id is
        // checked here.
        assertEquals(Long.valueOf(7L), ((ProductBuyRequest) next.getParcelableExtra("productBuyRequest")).getMarketPlaceId());
    }
}
