package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import app.events.ReservationCall;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card payment step loads its form for the pre-checkout's card type; without a server the connection popup opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteCreditCardActivityTest extends NoServerTest {

    private static InsurerQuoteCreditCardActivity open(String type) {
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteCreditCardActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 7)
                .putExtra("PRE_CHECKOUT_TYPE_EXTRA", type);
        return Robolectric.buildActivity(InsurerQuoteCreditCardActivity.class, intent).setup().get();
    }

    @Test
    public void formRequestForCardTypeFailsWithConnectionPopup() throws Exception {
        InsurerQuoteCreditCardActivity screen = open("CREDIT_CARD");
        ReservationCall request = screen.getPendingRequest();
        assertEquals("credit-card", request.type);
        assertEquals("ABC1D23", request.registrationPlate);
        assertEquals(Integer.valueOf(7), request.preCheckoutId);

        awaitConnectionPopup(screen);
        assertFalse(screen.getLoadingState().getValue());
    }
}
