package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import br.com.dormerix.zonaazul.testutil.NoServerTest;
import android.os.Looper;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A suspended account's charged-back payments are fetched on start; with no server it stops loading.
 * Its requests (to no server) fail; the failures come on the main thread, as on a phone, not amid the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class SuspendedAccountHistoryActivityTest extends NoServerTest {

    @Test
    public void fetchesChargebacksAndStopsLoadingOnFailure() throws InterruptedException {
        SuspendedAccountHistoryActivity screen =
                Robolectric.buildActivity(SuspendedAccountHistoryActivity.class).setup().get();
        assertNotNull(screen.getFetchEvent());

        for (int i = 0; i < 150 && screen.binding.loadingView.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(screen.binding.loadingView.isShowing());
    }
}
