package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The new-card offer loads its form for the quote's vehicle and pre-checkout; without a server it shows the connection error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class InsurerQuoteCreatePortoCardActivityTest extends NoServerTest {

    @Test
    public void formRequestForVehicleAndPreCheckoutFails() throws Exception {
        storedVehicle(3L, "ABC1D23");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteCreatePortoCardActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", 42);
        InsurerQuoteCreatePortoCardActivity screen =
                Robolectric.buildActivity(InsurerQuoteCreatePortoCardActivity.class, intent).setup().get();

        assertEquals("ABC1D23", screen.getQuoteRequest().name);
        assertEquals(Integer.valueOf(42), screen.getQuoteRequest().count);
        assertEquals(screen.getString(R.string.error_message_connection), awaitErrorMessage());
        assertFalse(screen.isFinishing());
    }
}
