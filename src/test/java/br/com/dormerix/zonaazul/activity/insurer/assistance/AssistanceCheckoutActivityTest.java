package br.com.dormerix.zonaazul.activity.insurer.assistance;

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

/** The assistance checkout loads the package it is opened for; without a server the connection popup opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class AssistanceCheckoutActivityTest extends NoServerTest {

    @Test
    public void assistancePackageFailsWithConnectionPopup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistanceCheckoutActivity.class)
                .putExtra("packageId", 4L);
        AssistanceCheckoutActivity screen = Robolectric.buildActivity(AssistanceCheckoutActivity.class, intent).setup().get();

        awaitConnectionPopup(screen);
        assertFalse(screen.isFinishing());
    }
}
