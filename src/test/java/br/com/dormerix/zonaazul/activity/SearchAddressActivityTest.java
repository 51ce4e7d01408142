package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.location.BookingDashboardPresenter;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.jalravo.bhz.R;
import host.ProviderStart;
import java.util.ArrayList;
import java.util.Arrays;
import location.AddressSearchEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Choosing the toll route's destination: the address search lists the results found in place of the "my location" row. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SearchAddressActivityTest {

    @Test
    public void resultsReplaceLocationRowAndUnresolvedPickStays() {
        // The location presenter is the process's one instance, and a failed lookup reads the results an earlier
        // screen's lookup left in it: this screen starts with a fresh one.
        BookingDashboardPresenter.instance = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class)
                .putExtra("SEARCH_FROM_EXTRA", "TOLL")
                .putExtra("ROUTE_POSITION_EXTRA", 1);
        SearchAddressActivity screen = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Escolha um destino", String.valueOf(screen.binding.searchView.getInputText().getHint()));
        assertSame(screen.headerItem, screen.adapter.items.get(0));

        AddressSearchResult paulista = new AddressSearchResult("p1", "Av. Paulista, 1000 - Bela Vista, São Paulo - SP",
                "Av. Paulista, 1000", "Bela Vista, São Paulo - SP", "São Paulo", "SP", "Brasil");
        AddressSearchResult augusta = new AddressSearchResult("p2", "Rua Augusta, 500 - Consolação, São Paulo - SP",
                "Rua Augusta, 500", "Consolação, São Paulo - SP", "São Paulo", "SP", "Brasil");
        EventBus.getDefault().post(new AddressSearchEvent(new ArrayList<>(Arrays.asList(paulista, augusta))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(paulista, augusta), screen.adapter.items);

        // The picked address is geocoded again; with no geocoder answer the screen stays and says so.
        screen.binding.recycler.measure(0, 0);
        screen.binding.recycler.layout(0, 0, 320, 470);
        screen.binding.recycler.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.location_not_found), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    /** The app bar reads the screen's label (not the app's name) beside the back arrow, and the search field lies under it. */
    @Test
    public void titledOverItsSearchField() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class).putExtra("SEARCH_FROM_EXTRA", "TOLL");
        SearchAddressActivity screen = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = null;
        for (int i = 0; i < screen.binding.toolbar.getChildCount(); i++) {
            View child = screen.binding.toolbar.getChildAt(i);
            if (child instanceof TextView) title = (TextView) child;
        }
        assertEquals("Buscar endereço", title.getText().toString());
        assertTrue(title.getWidth() > 0);
        assertEquals(screen.binding.appBar.getWidth(), screen.binding.searchView.getWidth());
    }
}
