package br.com.dormerix.zonaazul.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.dormerix.zonaazul.model.Activation;
import br.com.dormerix.zonaazul.model.CompleteActivation;
import br.com.dormerix.zonaazul.model.Vehicle;

import java.util.TimeZone;

import org.junit.Test;

/**
 * The parking rules the vehicle cards and the booking screens rest on: which state an activation
 * puts the card in (status code, extend button, time left) and how booking dates are moved ahead.
 */
public class AppUtilsRulesTest {

    private static Vehicle parked(String status, long remainingSeconds, Long toleranceSeconds, Boolean canExtend) {
        CompleteActivation complete = new CompleteActivation((Activation) null);
        complete.setStatus(status);
        complete.setRemainingTime(remainingSeconds);
        complete.setExtensionToleranceTime(toleranceSeconds);
        complete.setCanExtend(canExtend);
        Vehicle vehicle = new Vehicle();
        vehicle.setRegistrationPlate("ABC1D23");
        vehicle.setActivation(new Activation(complete));
        return vehicle;
    }

    @Test
    public void activationStatusChoosesTheVehicleCard() {
        // No activation: plain card, nothing running, no time.
        Vehicle idle = new Vehicle();
        assertEquals(0, AppUtils.getVehicleStatusCode(idle, false));
        assertFalse(AppUtils.isVehicleRunning(idle));
        assertEquals("", AppUtils.formatRemainingTime(idle, false));

        // Active with an hour left: active, extendable, time shown.
        Vehicle active = parked("ACTIVATED", 3600, 600L, true);
        assertEquals(2, AppUtils.getVehicleStatusCode(active, false));
        assertTrue(AppUtils.isActiveActivation(active));
        assertTrue(AppUtils.isExtendable(active));
        assertTrue(AppUtils.formatRemainingTime(active, true).matches("00:59|01:00"));

        // Under ten minutes left: ending, unless the ending is ignored.
        Vehicle ending = parked("activated", 300, 600L, false);
        assertEquals(3, AppUtils.getVehicleStatusCode(ending, false));
        assertEquals(2, AppUtils.getVehicleStatusCode(ending, true));
        assertFalse(AppUtils.isExtendable(ending));

        // Ran out but within the extension tolerance: silent, still extendable, no negative time.
        Vehicle silent = parked("ACTIVATED", -60, 600L, true);
        assertEquals(4, AppUtils.getVehicleStatusCode(silent, false));
        assertTrue(AppUtils.isSilentActivation(silent));
        assertTrue(AppUtils.isExtendable(silent));
        assertEquals("00:00:00", AppUtils.formatRemainingTime(silent, false));

        // Ran out beyond the tolerance: the card is back to no activation.
        Vehicle over = parked("ACTIVATED", -700, 600L, true);
        assertNull(AppUtils.getActivation(over));
        assertEquals(0, AppUtils.getVehicleStatusCode(over, false));

        // An activation the API marked EXPIRED no longer runs, even with time on its clock.
        Vehicle expired = parked("EXPIRED", 3600, 600L, true);
        assertFalse(AppUtils.isVehicleRunning(expired));
        assertEquals(0, AppUtils.getVehicleStatusCode(expired, false));

        // Pending and scheduled activations keep their own codes.
        assertEquals(5, AppUtils.getVehicleStatusCode(parked("PENDING", 0, null, null), false));
        assertEquals(1, AppUtils.getVehicleStatusCode(parked("SCHEDULED", 7200, null, null), false));
    }

    @Test
    public void bookingDatesMoveAheadInTheFormTheyCameIn() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
        try {
            // Booking dates are UTC ("...'Z'", as BookingDateActivity builds them); shifted by the
            // default three hours they stay in that form.
            assertEquals("2026-12-13T17:30:00Z", AppUtils.shiftDateTime(3, "2026-12-13T14:30:00Z"));
            // A deep link keeps its dates (0 hours): the instant must not move.
            assertEquals("2026-12-20T10:00:00Z", AppUtils.shiftDateTime(0, "2026-12-20T10:00:00Z"));
            assertNull(AppUtils.shiftDateTime(3, null));

            // The reported booking length: hours and minutes between the two dates, never negative.
            assertEquals("26:15", AppUtils.formatDuration("2026-12-13T14:30:00Z", "2026-12-14T16:45:00Z"));
            assertEquals("00:00", AppUtils.formatDuration("2026-12-13T14:30:00Z", "2026-12-13T10:00:00Z"));
            assertNull(AppUtils.formatDuration("2026-12-13T14:30:00Z", "soon"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
