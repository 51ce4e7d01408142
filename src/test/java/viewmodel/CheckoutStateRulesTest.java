package viewmodel;

import static org.junit.Assert.assertEquals;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The parking access checkout asks for a new pre-checkout whenever the vehicle type or the
 * quantity changes, carrying the other value as it stands; an unchanged choice asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = host.ProviderStart.class)
public class CheckoutStateRulesTest {

    @Test
    public void typeOrQuantityChangeAsksForANewPreCheckout() {
        CheckoutState state = new CheckoutState();
        List<ParkingAccessBalance> asked = new ArrayList<>();
        state.setOnSelectionChanged(balance -> {
            asked.add(balance);
            return null;
        });
        state.getVehicleType().setValue("CAR");

        // The type already chosen: nothing new.
        state.selectVehicleType(new ParkingAccessBalance(null, "CAR"));
        assertEquals(0, asked.size());

        // Another type: asked with the quantity in place.
        state.selectVehicleType(new ParkingAccessBalance(null, "MOTORCYCLE"));
        assertEquals(1, asked.size());
        assertEquals(Integer.valueOf(1), asked.get(0).getQuantity());
        assertEquals("MOTORCYCLE", asked.get(0).getVehicleType());
        assertEquals("MOTORCYCLE", state.getVehicleType().getValue());

        // Another quantity: asked with the type in place; the same quantity again asks nothing.
        state.updateQuantity(RuntimeEnvironment.getApplication(), 3);
        state.updateQuantity(RuntimeEnvironment.getApplication(), 3);
        assertEquals(2, asked.size());
        assertEquals(Integer.valueOf(3), asked.get(1).getQuantity());
        assertEquals("MOTORCYCLE", asked.get(1).getVehicleType());
        assertEquals(3, state.getQuantity().getIntValue());
    }
}
