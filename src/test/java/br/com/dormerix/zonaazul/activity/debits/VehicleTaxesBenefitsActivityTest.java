package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The benefits screen asks for the benefits offered where it was opened from; without a server it shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class VehicleTaxesBenefitsActivityTest extends NoServerTest {

    @Test
    public void benefitsRequestFailsWithError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleTaxesBenefitsActivity.class).putExtra("ORIGIN", "IPVA");
        VehicleTaxesBenefitsActivity screen = Robolectric.buildActivity(VehicleTaxesBenefitsActivity.class, intent).setup().get();

        awaitErrorShown(screen);
        assertFalse(screen.getLoading().getValue());
        assertFalse(screen.isFinishing());
    }
}
