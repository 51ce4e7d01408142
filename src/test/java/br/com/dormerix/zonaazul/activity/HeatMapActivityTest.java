package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The heat map asks for the busy areas as it opens; without a server the loader goes and the error shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class HeatMapActivityTest extends NoServerTest {

    @Test
    public void opensAskingForAreasAndFailureShown() throws Exception {
        HeatMapActivity screen = Robolectric.buildActivity(HeatMapActivity.class).setup().get();

        awaitErrorShown(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.binding.loadingView.isShowing());
        assertFalse(screen.isFinishing());
    }
}
