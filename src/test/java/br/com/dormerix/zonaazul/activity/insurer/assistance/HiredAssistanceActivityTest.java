/*
 * Opens the hired-assistance screen for plate ABC1D23 with no server and waits, through the
 * inherited awaitConnectionPopup, for the connection popup. The screen must still be open
 * afterwards, so a failed load does not close it.
 */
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

/** The hired-assistance screen loads the assistance hired for the plate; without a server the connection popup opens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class HiredAssistanceActivityTest extends NoServerTest {

    @Test
    public void hiredAssistanceOfPlateFailsWithConnectionPopup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HiredAssistanceActivity.class)
                .putExtra("registrationPlate", "ABC1D23");
        HiredAssistanceActivity screen = Robolectric.buildActivity(HiredAssistanceActivity.class, intent).setup().get();

        awaitConnectionPopup(screen);
        assertFalse(screen.isFinishing());
    }
}
