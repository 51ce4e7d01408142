/*
 * Builds the valet screen with a barcode and a checkout, then clicks the request button. It
 * catches the request the click posts on the EventBus and answers with a reply event that carries
 * that same request object. The type of reply decides where the screen goes: a
 * ParkingCheckoutEvent leads to the ticket payment, and a ParkingOrderUpdateEvent leads to the
 * valet wait. The requests list is filled inside requested and read by each test afterwards.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.events.ParkingCheckoutEvent;
import app.events.ParkingCheckoutRequestHolder;
import app.events.ParkingOrderUpdateEvent;
import br.com.dormerix.zonaazul.model.ParkingCheckout;
import br.com.dormerix.zonaazul.model.ParkingOrder;
import br.com.dormerix.zonaazul.model.ValetStatus;
import br.com.dormerix.zonaazul.testutil.ComposeNodes;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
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

/**
 * The valet screen's "Solicitar veículo" sends the vehicle request for the ticket; an unpaid ticket
 * comes back as its checkout and opens the payment, a paid one as its order and opens the wait for the car.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class EstaparPayRequestVehicleValetActivityTest extends NoServerTest {

    private ActivityController<EstaparPayRequestVehicleValetActivity> controller;
    /**
     * Filled by onEvent while the test object is registered. JUnit makes a new instance for each
     * test, so the list holds only that test's requests.
     */
    private final List<ParkingCheckoutRequestHolder> requests = new ArrayList<>();

    @Subscribe
    public void onEvent(ParkingCheckoutRequestHolder request) { requests.add(request); }

    @After
    public void closeScreen() {
        // The controller is null when the screen was never built. Otherwise the screen is taken
        // through pause, stop and destroy so it does not outlive the test.
        if (controller != null) controller.pause().stop().destroy();
    }

    private EstaparPayRequestVehicleValetActivity requested(ParkingCheckout checkout) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayRequestVehicleValetActivity.class)
                .putExtra("barcode", "00087654321").putExtra("parkingCheckout", checkout);
        controller = Robolectric.buildActivity(EstaparPayRequestVehicleValetActivity.class, intent).setup();
        EstaparPayRequestVehicleValetActivity screen = controller.get();
        // Lets the screen's start-up work on the main looper run before the button is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The test is registered only around the click, so the list catches the request the click
        // posts and nothing posted earlier.
        EventBus.getDefault().register(this);
        try {
            ComposeNodes.click(screen, "Solicitar veículo");
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, requests.size());
        // The screen keeps the posted holder as its requestKey, and the replies below are built
        // with that holder.
        assertSame(screen.requestKey, requests.get(0));
        // Loops until the queue is empty, dropping any intents started during setup and the click.
        while (shadowOf(screen).getNextStartedActivity() != null) { } // only the screen the reply opens
        return screen;
    }

    @Test
    public void requestOfUnpaidTicketOpensPayment() {
        ShadowChoreographer.setPaused(true);
        ParkingCheckout checkout = new Gson().fromJson("{\"ticketNumber\":\"00087654321\",\"valet\":true,\"total\":15,"
                + "\"place\":{\"name\":\"Estapar Savassi\"}}", ParkingCheckout.class);
        EstaparPayRequestVehicleValetActivity screen = requested(checkout);

        // Answering with the checkout itself stands for an unpaid ticket. The payment opens with
        // the same barcode and with the confirm-payment step passed as the ValetStatus ordinal.
        EventBus.getDefault().post(new ParkingCheckoutEvent(requests.get(0), checkout));
        shadowOf(Looper.getMainLooper()).idle();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(EstaparPayTicketActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("00087654321", pay.getStringExtra("barcode"));
        // -1 is the default for a missing extra, so this check fails when valetState is not sent.
        assertEquals(ValetStatus.CONFIRM_PAYMENT_SCREEN.ordinal(), pay.getIntExtra("valetState", -1));
    }

    @Test
    public void requestOfPaidTicketWaitsForTheCar() {
        ShadowChoreographer.setPaused(true);
        EstaparPayRequestVehicleValetActivity screen = requested(new Gson().fromJson("{\"ticketNumber\":\"00087654321\",\"valet\":true}", ParkingCheckout.class));

        ParkingOrder order = new Gson().fromJson("{\"id\":12,\"status\":\"FINISHED\",\"inValet\":true,"
                + "\"valetInfo\":{\"status\":\"REQUESTED\",\"minutesLeft\":9}}", ParkingOrder.class);
        // For a paid ticket the reply is an order update under the captured request. The wait
        // screen receives the order as a parcelable extra.
        EventBus.getDefault().post(new ParkingOrderUpdateEvent(requests.get(0), order));
        shadowOf(Looper.getMainLooper()).idle();
        Intent waiting = shadowOf(screen).getNextStartedActivity();
        assertEquals(EstaparPayVehicleValetActivity.class.getName(), waiting.getComponent().getClassName());
        assertNotNull(waiting.getParcelableExtra("TICKET_ORDER_EXTRA"));
    }

    @Test
    public void requestWithoutServerShowsConnectionPopup() throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        EstaparPayRequestVehicleValetActivity screen = requested(new Gson().fromJson("{\"ticketNumber\":\"00087654321\",\"valet\":true}", ParkingCheckout.class));

        // No reply is posted here. The request goes out with no server to answer, and the base
        // class's helper waits for the connection popup.
        awaitConnectionPopup(screen);
    }
}
