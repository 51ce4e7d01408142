package br.com.dormerix.zonaazul.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * When a payment result carries no activation, the activation screen builds one from the
 * vehicle's stored activation and opens the activation detail with its id; the copy must name
 * the same activation and keep its time.
 */
public class CompleteActivationCopyTest {

    @Test
    public void activationBuiltFromTheVehicleKeepsItsIdAndTime() {
        CompleteActivation fromApi = new CompleteActivation((Activation) null);
        fromApi.setId(77L);
        fromApi.setStatus("ACTIVATED");
        fromApi.setRemainingTime(3600L);
        fromApi.setExtensionToleranceTime(600L);
        fromApi.setCanExtend(true);
        Activation stored = new Activation(fromApi);

        CompleteActivation copy = new CompleteActivation(stored);
        assertEquals(77L, copy.getId());
        assertEquals(3600L, copy.getRemainingTime());
        assertEquals("ACTIVATED", copy.getStatus());
        assertEquals(Long.valueOf(600L), copy.getExtensionToleranceTime());
        assertEquals(Boolean.TRUE, copy.getCanExtend());

        // Stored again on the vehicle, it still counts down from its hour.
        long live = new Activation(copy).getLiveRemainingTime();
        assertTrue(live > 3590000L && live <= 3600000L);
    }
}
