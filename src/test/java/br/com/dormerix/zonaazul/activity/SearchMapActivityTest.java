/*
 * Drives SearchMapActivity in four setups: a point passed in through LOCATION_EXTRA, the
 * address-required mode set through the current city and a Remote Config default, a bare launch,
 * and a PrepareLocation list passed in through PREPARE_LOCATIONS_EXTRA. Confirming with the bottom
 * bar sets RESULT_OK and hands the data back in the result intent. The address-required test
 * changes process-wide state, so its finally sets dynamic_city_enabled back to false.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import app.support.CityProvider;
import br.com.dormerix.zonaazul.model.City;
import br.com.dormerix.zonaazul.model.PublicParkingConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Collections;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Choosing the activation point on the map: the search field and the confirm bar show, and confirming hands the chosen point back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SearchMapActivityTest {

    @Test
    public void confirmReturnsChosenPoint() {
        // Only latitude and longitude are set, and those two must come back within 1e-9.
        Location point = new Location("");
        point.setLatitude(-23.5613);
        point.setLongitude(-46.6565);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMapActivity.class).putExtra("LOCATION_EXTRA", point);
        SearchMapActivity screen = Robolectric.buildActivity(SearchMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Heights above zero show that the search field and the confirm bar were laid out, not
        // merely present.
        assertTrue(screen.binding.searchView.getInputText().getHeight() > 0);
        assertTrue(screen.binding.bottom.getHeight() > 0);
        // The bottom bar confirms the choice; the idle lets its work finish before the result is
        // read.
        screen.binding.bottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Location returned = shadow.getResultIntent().getParcelableExtra("SEARCH_LOCATION_EXTRA");
        assertEquals(-23.5613, returned.getLatitude(), 1e-9);
        assertEquals(-46.6565, returned.getLongitude(), 1e-9);
    }

    /** Where the parking address is required, the search's cancel clears the typed address and keeps the map open. */
    @Test
    public void cancelInAddressModeClearsAndStays() {
        PublicParkingConfig config = new PublicParkingConfig();
        // With the city's activation template set to AddressRequired and dynamic_city_enabled
        // true, the screen opens with addressRequired set, as checked below.
        config.setActivationTemplate("AddressRequired");
        CityProvider.setCurrentCity(new City("1", "Belo Horizonte", "BHZ", "MG", null, config));
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("dynamic_city_enabled", true));
        try {
            SearchMapActivity screen = Robolectric.buildActivity(SearchMapActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.addressRequired);
            screen.binding.searchView.getInputText().setText("Rua da Bahia");

            // In this mode, cancel empties the field and keeps the screen open; both checks follow
            // the idle.
            screen.binding.cancelButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse("cancel closed the address search", screen.isFinishing());
            assertEquals("", screen.binding.searchView.getInputText().getText().toString());
        } finally {
            // Sets the flag back to false even when an assertion fails, so later tests see it
            // false.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("dynamic_city_enabled", false));
        }
    }

    /** The address search is titled by its label, not the app's name. */
    @Test
    public void titledAsAddressSearch() {
        SearchMapActivity screen = Robolectric.buildActivity(SearchMapActivity.class).setup().get();
        // The title is checked right after setup, with no idle.
        assertEquals("Buscar endereço", screen.getTitle().toString());
    }

    /** Outside the address-required mode, points handed in by the caller open the map and come back on confirm. */
    @Test
    public void preparedPointsWithoutAddressModeComeBack() {
        // Fills a Parcel with three strings, an int and a null typed list, then rewinds it with
        // setDataPosition(0), so the PrepareLocation constructor reads from the start.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeString("7");
        parcel.writeString("Praça da Liberdade");
        parcel.writeString("Setor 1");
        parcel.writeInt(0);
        parcel.writeTypedList(null);
        parcel.setDataPosition(0);
        java.util.ArrayList<br.com.dormerix.zonaazul.model.PrepareLocation> points = new java.util.ArrayList<>();
        points.add(new br.com.dormerix.zonaazul.model.PrepareLocation(parcel));
        // Recycles the Parcel once the object has been built; nothing reads it afterwards.
        parcel.recycle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchMapActivity.class).putExtra("PREPARE_LOCATIONS_EXTRA", points);
        SearchMapActivity screen = Robolectric.buildActivity(SearchMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.addressRequired);

        screen.binding.bottom.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The one point passed in comes back under the same key.
        assertEquals(1, shadowOf(screen).getResultIntent().getParcelableArrayListExtra("PREPARE_LOCATIONS_EXTRA").size());
    }
}
