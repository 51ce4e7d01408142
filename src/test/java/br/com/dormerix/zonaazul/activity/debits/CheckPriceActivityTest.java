package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertFalse;

import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The parking price screen asks the server for the prices; without a server it shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class CheckPriceActivityTest extends NoServerTest {

    @Test
    public void priceRequestFailsWithError() throws Exception {
        CheckPriceActivity screen = Robolectric.buildActivity(CheckPriceActivity.class).setup().get();

        awaitErrorShown(screen);
        assertFalse(screen.isFinishing());
    }
}
