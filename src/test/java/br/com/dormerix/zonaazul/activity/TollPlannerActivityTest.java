package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The toll planner takes the chosen origin and destination and asks for the route's tolls; without a server it shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TollPlannerActivityTest extends NoServerTest {

    @Test
    public void chosenRouteAsksForTollsAndFailureShowsError() throws Exception {
        TollPlannerActivity screen = Robolectric.buildActivity(TollPlannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.binding.calculateButton.isEnabled());

        screen.onActivityResult(360, Activity.RESULT_OK, new Intent().putExtra("ROUTE_POSITION_EXTRA", 0).putExtra("ADDRESS_EXTRA",
                new AddressSearchResult("a", "Av. Paulista, 1000 - São Paulo - SP", "Av. Paulista, 1000", "São Paulo - SP", "São Paulo", "SP", "Brasil")));
        screen.onActivityResult(360, Activity.RESULT_OK, new Intent().putExtra("ROUTE_POSITION_EXTRA", 1).putExtra("ADDRESS_EXTRA",
                new AddressSearchResult("b", "Av. Afonso Pena, 2 - Belo Horizonte - MG", "Av. Afonso Pena, 2", "Belo Horizonte - MG", "Belo Horizonte", "MG", "Brasil")));
        assertTrue(screen.binding.calculateButton.isEnabled());

        screen.binding.calculateButton.performClick();
        assertEquals("Av. Paulista, 1000 - São Paulo - SP", screen.requestId.plate);
        assertEquals("Av. Afonso Pena, 2 - Belo Horizonte - MG", screen.requestId.model);
        assertEquals(null, screen.requestId.color);
        assertEquals(Integer.valueOf(2), screen.requestId.year);
        assertTrue(screen.binding.loadingView.isShowing());

        awaitErrorShown(screen);
        assertFalse(screen.binding.loadingView.isShowing());
        assertFalse(screen.isFinishing());
    }
}
