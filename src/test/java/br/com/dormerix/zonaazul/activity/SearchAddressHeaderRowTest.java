/*
 * Opens the address search for route position 0 and drives it only through AddressSearchEvent
 * posts on the default EventBus. One result replaces the list; then an empty list leaves the
 * header item as the single row and sets hasResults false. The main looper is idled after each
 * post, so any delivery moved to the main thread has run before the adapter is read.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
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

/** A search that finds nothing brings the "my location" row back in place of the earlier results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class SearchAddressHeaderRowTest {

    @Test
    public void emptyResultsBringTheLocationRowBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchAddressActivity.class)
                .putExtra("SEARCH_FROM_EXTRA", "TOLL")
                .putExtra("ROUTE_POSITION_EXTRA", 0);
        SearchAddressActivity screen = Robolectric.buildActivity(SearchAddressActivity.class, intent).setup().get();
        // Idles once, so startup work posted to the main looper runs before the first event.
        shadowOf(Looper.getMainLooper()).idle();

        AddressSearchResult paulista = new AddressSearchResult("p1", "Av. Paulista, 1000 - Bela Vista, São Paulo - SP",
                "Av. Paulista, 1000", "Bela Vista, São Paulo - SP", "São Paulo", "SP", "Brasil");
        EventBus.getDefault().post(new AddressSearchEvent(new ArrayList<>(Arrays.asList(paulista))));
        shadowOf(Looper.getMainLooper()).idle();
        // The items now hold only the Paulista result; the header item is no longer among them.
        assertEquals(Arrays.asList(paulista), screen.adapter.items);

        EventBus.getDefault().post(new AddressSearchEvent(new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
        // The RecyclerView's adapter counts one row, and the identity check below shows it is the
        // header item.
        assertEquals(1, screen.binding.recycler.getAdapter().getItemCount());
        assertSame(screen.headerItem, screen.adapter.items.get(0));
        assertEquals(false, screen.hasResults);
    }
}
