/*
 * Stores two vehicles in the default Realm, opens the plate-change screen for booking 77 with the
 * first plate as current, taps the second vehicle and confirms. The recorder captures the update
 * request, which holds the booking id and the new plate. The test then posts a confirmed ticket
 * built on that request and checks that the screen returns the ticket as its result and finishes.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.events.BookedTicketConfirmed;
import app.events.IdParamsHolder;
import app.events.BookingUpdateFailure;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;
import com.google.gson.Gson;
import host.ProviderStart;
import io.realm.Realm;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Changing a booking's vehicle: the picked vehicle's plate is sent for the booking, and the updated ticket goes back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingEditVehicleRegistrationPlateActivityTest {

    private static String vmName;

    @BeforeClass
    public static void runAsDalvik() {
        // Saves the JVM name that setProperty returns and makes the runtime report Dalvik for this
        // class; restoreVmName puts the saved value back.
        vmName = System.setProperty("java.vm.name", "Dalvik");
    }

    @AfterClass
    public static void restoreVmName() {
        System.setProperty("java.vm.name", vmName);
    }

    /**
     * Builds a vehicle object with only the id and plate set; copyToRealm below stores it.
     */
    private static Vehicle vehicle(long id, String plate) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setRegistrationPlate(plate);
        return vehicle;
    }

    @Test
    public void pickedPlateSentAndTicketReturned() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        // Both vehicles are written in one transaction, and the test's own instance is closed once
        // the data is committed.
        realm.executeTransaction(r -> {
            r.copyToRealm(vehicle(1L, "ABC1D23"));
            r.copyToRealm(vehicle(2L, "XYZ9A87"));
        });
        realm.close();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingEditVehicleRegistrationPlateActivity.class)
                .putExtra("BOOKED_ID_EXTRA", 77L).putExtra("VEHICLE_PLATE_EXTRA", "ABC1D23");
        // The recorder is made before the screen so that what the screen posts is captured.
        BookingScreens.Events events = new BookingScreens.Events();
        BookingEditVehicleRegistrationPlateActivity screen =
                Robolectric.buildActivity(BookingEditVehicleRegistrationPlateActivity.class, intent).setup().get();

        // The second vehicle is found by the text "XYZ", not by its full plate.
        assertNotNull(BookingScreens.texts(screen), BookingScreens.node(screen, "XYZ"));
        BookingScreens.click(screen, "XYZ");
        BookingScreens.click(screen, "CONFIRMAR");
        IdParamsHolder update = events.first(IdParamsHolder.class);
        assertNotNull("the new plate was not sent", update);
        assertEquals(Long.valueOf(77), update.id);
        // The new plate travels in the params map under registrationPlate, next to the booking id
        // 77.
        assertEquals("XYZ9A87", update.params.get("registrationPlate"));
        events.await(BookingUpdateFailure.class);
        events.stop();

        BookedTicket ticket = new Gson().fromJson("{\"id\":77,\"status\":\"CONFIRMED\",\"vehicle\":{\"registrationPlate\":\"XYZ9A87\"}}", BookedTicket.class);
        // The confirmed ticket is paired with the captured request. The screen must then set
        // RESULT_OK with that ticket under the "ticket" extra.
        EventBus.getDefault().post(new BookedTicketConfirmed(update, ticket));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Long.valueOf(77), ((BookedTicket) shadowOf(screen).getResultIntent().getParcelableExtra("ticket")).getId());
        assertTrue(screen.isFinishing());
    }
}
