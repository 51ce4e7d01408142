/*
 * Runs the address search against a LocalServer opened in try-with-resources, with the presenter's
 * shared instance cleared first. Text typed into the search field is the only input. Await.until
 * polls hasResults as the replies arrive. Clicking the first row, after a manual layout, sets
 * RESULT_OK and puts a Location and the picked AddressSearchResult in the result intent.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import app.location.BookingDashboardPresenter;
import appserver.LocalServer;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.testutil.Await;
import host.DeviceServices;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The toll route's destination typed in the address search: a typed city lists its places (Places'
 * autocomplete), an unknown text lists nothing, and the picked row comes back with its coordinates
 * (the geocoder).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SearchAddressPlacesTest extends DeviceServices {

    @Test
    public void typedCityListsItsPlacesAndThePickedOneHasItsCoordinates() throws Exception {
        try (LocalServer server = LocalServer.start()) {
            // Clears the process-wide presenter, so results left by an earlier screen are not read
            // here.
            BookingDashboardPresenter.instance = null;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class)
                    .putExtra("SEARCH_FROM_EXTRA", "TOLL").putExtra("ROUTE_POSITION_EXTRA", 1);
            SearchAddressActivity screen = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();

            screen.binding.searchView.getInputText().setText("Juiz de Fora");
            // Await.until reports whether the condition came true in time. The flips from true to
            // false and back show that the screen replaces its results for each new text.
            assertTrue("no places listed", Await.until(() -> screen.hasResults));
            screen.binding.searchView.getInputText().setText("Rua que não existe");
            assertTrue("an unknown text listed places", Await.until(() -> !screen.hasResults));
            screen.binding.searchView.getInputText().setText("Juiz de Fora");
            assertTrue(Await.until(() -> screen.hasResults));
            // The cast holds because, once results are listed, they take the header row's place at
            // position 0.
            AddressSearchResult place = (AddressSearchResult) screen.adapter.items.get(0);
            assertEquals("Avenida Barão do Rio Branco, 2000", place.addressStreet.toString());

            // Measures the list and lays it out at 320 by 470, so that row 0 exists as a child
            // view to click.
            screen.binding.recycler.measure(0, 0);
            screen.binding.recycler.layout(0, 0, 320, 470);
            screen.binding.recycler.getChildAt(0).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            Location picked = shadowOf(screen).getResultIntent().getParcelableExtra("SEARCH_LOCATION_EXTRA");
            // A latitude within 1e-6 of -21.762 shows that the coordinates came back with the
            // picked row.
            assertEquals(-21.762, picked.getLatitude(), 1e-6);
            assertEquals("Avenida Barão do Rio Branco, 2000 - Centro, Juiz de Fora - MG",
                    ((AddressSearchResult) shadowOf(screen).getResultIntent().getParcelableExtra("ADDRESS_EXTRA")).fullAddress.toString());
        }
    }
}
