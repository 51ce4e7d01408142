package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.Automaker;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Finding dealerships: the brand picked in the brand picker is searched around the picked point; without a server the error shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class DealershipsActivityTest extends NoServerTest {

    @Test
    public void pickedBrandIsSearchedAroundPointAndFailureShown() throws Exception {
        DealershipsActivity screen = Robolectric.buildActivity(DealershipsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Location point = new Location("");
        point.setLatitude(-19.9245);
        point.setLongitude(-43.9352);
        screen.onActivityResult(376, Activity.RESULT_OK, new Intent()
                .putExtra("DEALERSHIP_BRAND_EXTRA", new Automaker(2L, "Ford", "https://img/ford.png"))
                .putExtra("userLocation", point));
        assertEquals("Ford", screen.brandId);
        assertEquals("Ford", screen.mapRequest.body.getAutomakerName());
        assertEquals(-19.9245, screen.mapRequest.body.getLat(), 1e-9);
        assertEquals(Integer.valueOf(5), screen.mapRequest.body.getSize());

        awaitErrorShown(screen);
        assertFalse(screen.isFinishing());
    }
}
