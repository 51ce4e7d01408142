package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import app.location.RedeemRequest;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import host.ProviderStart;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import location.AddressSearchEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Searching an address on the traffic restriction map: the typed query, once typing pauses, opens
 * the results and is handed to the address search; the addresses found are listed, and a picked
 * one fills the field, closes the list and is located.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ProviderStart.class, TrafficRestrictionSearchActivityTest.GeocoderAnswers.class})
public class TrafficRestrictionSearchActivityTest {

    /**
     * The system geocoder's answer: Robolectric does not shadow the lookup by name within bounds
     * that Geocoder.getFromLocationName(String, int) goes through on SDK 35, which otherwise waits
     * 10 s for a service that never answers.
     */
    @Implements(Geocoder.class)
    public static class GeocoderAnswers {
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected void getFromLocationName(String name, int max, double lowerLeftLatitude, double lowerLeftLongitude,
                double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
            listener.onGeocode(found);
        }
    }

    /** The back button beside the search field draws its picture; a finger's tap on it closes the open results, the next leaves the search. */
    @Test
    public void backButtonIsDrawnAndLeaves() {
        TrafficRestrictionSearchActivity screen = Robolectric.buildActivity(TrafficRestrictionSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        android.widget.ImageView back = screen.binding.backButton;
        assertTrue("the back button draws nothing", back.isShown() && back.getWidth() > 0 && back.getDrawable() != null);

        int[] at = new int[2];
        back.getLocationInWindow(at);
        float x = at[0] + back.getWidth() / 2f, y = at[1] + back.getHeight() / 2f;
        for (int tap = 0; tap < 2; tap++) {
            screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue("the back button did not leave the search", screen.isFinishing());
    }

    @Test
    public void typedQueryIsSearchedAndPickedAddressFillsField() throws Exception {
        TrafficRestrictionSearchActivity screen = Robolectric.buildActivity(TrafficRestrictionSearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RedeemRequest before = screen.locationHelper.pendingSearch;

        screen.binding.searchInput.getInputText().setText("Av. Paulista");
        // Typing pauses for 300 ms: only the screen's own step runs, not yet the Places search it
        // schedules, which this test answers itself (Places' own answer would come at any time).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        for (int i = 0; i < 20 && screen.locationHelper.pendingSearch == before; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        RedeemRequest search = screen.locationHelper.pendingSearch;
        assertNotSame("the typed query was not searched", before, search);
        screen.locationHelper.mainHandler.removeCallbacks(search);
        assertEquals("Av. Paulista", search.argument.toString());
        assertTrue("the city bounds should only bias the search", search.flag);
        assertEquals(View.VISIBLE, screen.binding.resultsPanel.getVisibility());

        AddressSearchResult paulista = new AddressSearchResult("p1", "Av. Paulista, 1000 - Bela Vista, São Paulo - SP",
                "Av. Paulista, 1000", "Bela Vista, São Paulo - SP", "São Paulo", "SP", "Brasil");
        AddressSearchResult augusta = new AddressSearchResult("p2", "Rua Augusta, 500 - Consolação, São Paulo - SP",
                "Rua Augusta, 500", "Consolação, São Paulo - SP", "São Paulo", "SP", "Brasil");
        EventBus.getDefault().post(new AddressSearchEvent(new ArrayList<>(Arrays.asList(paulista, augusta))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.binding.resultsList.getAdapter().getItemCount());

        screen.binding.resultsList.measure(0, 0);
        screen.binding.resultsList.layout(0, 0, 320, 470);
        Address place = new Address(new Locale("pt", "BR"));
        place.setLatitude(-23.5553);
        place.setLongitude(-46.6623);
        GeocoderAnswers.found = Collections.singletonList(place);
        screen.binding.resultsList.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rua Augusta, 500", screen.binding.searchInput.getInputText().getText().toString());
        assertEquals(View.GONE, screen.binding.resultsPanel.getVisibility());
        assertEquals(-23.5553, screen.currentLocation.getLatitude(), 1e-9);
        assertEquals(-46.6623, screen.currentLocation.getLongitude(), 1e-9);
    }
}
