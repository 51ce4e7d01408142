package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import br.com.dormerix.zonaazul.model.LastAddressesDelivered;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tag request form opens filled in with the address a tag was last delivered to.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ZalreLorRegisterActivityTest extends NoServerTest {

    @Test
    public void opensWithTheLastDeliveredAddress() {
        UserAddress address = new UserAddress("30140071", "Belo Horizonte", "MG", "Funcionarios",
                "Rua Bahia", "100", null, null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalreLorRegisterActivity.class)
                .putExtra("registrationPlate", "ABC1D23")
                .putExtra("tagStatus", (String) null)
                .putExtra("lastAddressesDelivered", new LastAddressesDelivered("Ana Souza", "31999998888", address));
        ZalreLorRegisterActivity screen = Robolectric.buildActivity(ZalreLorRegisterActivity.class, intent).setup().get();

        assertFalse(screen.isFinishing());
        assertEquals("Ana Souza", screen.nameInput.getText());
        assertEquals(View.VISIBLE, screen.binding.addressContainer.getVisibility());
        assertEquals("Belo Horizonte", screen.cityInput.getText());
        assertEquals("MG", screen.stateInput.getText().toString());
    }
}
