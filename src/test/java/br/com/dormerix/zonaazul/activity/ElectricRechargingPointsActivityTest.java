/*
 * Drives the charging-point finder: the title opens the address search, the search's result and
 * the reload icon build the card request at the searched point, and the request then fails because
 * NoServerTest has no server. The reload step needs an active network with internet capability, so
 * the test sets one up before feeding the result.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Finding charging points around a searched address: the reload asks for the points there; without a server the error shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class ElectricRechargingPointsActivityTest extends NoServerTest {

    @Test
    public void searchedAddressPointsAreRequestedAndFailureShown() throws Exception {
        ElectricRechargingPointsActivity screen = Robolectric.buildActivity(ElectricRechargingPointsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the title is expected to start the address search for a result with request code
        // 360.
        screen.getBinding().titleText.performClick();
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SearchAddressActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(360, search.requestCode);

        Location place = new Location("");
        place.setLatitude(-23.5613);
        place.setLongitude(-46.6565);
        // The reload needs a connection with internet access.
        ConnectivityManager connectivity = screen.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet, since the reload is skipped without it.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        // Hands the search's reply back as if the address screen had finished with the place as
        // its location extra.
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("SEARCH_LOCATION_EXTRA", place));
        // Reuses the touch-based tap so the reload icon is hit through normal touch routing.
        DealershipsActivityTest.tap(screen.getBinding().icon); // the reload icon

        assertEquals(-23.5613, screen.getCardRequest().body.getLat(), 1e-9);
        assertEquals(-46.6565, screen.getCardRequest().body.getLng(), 1e-9);

        // Waits for the failed request's error and checks the screen stays open.
        awaitErrorShown(screen);
        assertFalse(screen.isFinishing());
    }
}
