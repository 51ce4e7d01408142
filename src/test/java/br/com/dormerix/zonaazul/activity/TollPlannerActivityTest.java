/*
 * Checks the toll planner form. Origin and destination arrive through onActivityResult with
 * request code 360, and only then does the calculate button enable. Clicking it fills requestId
 * and shows the loader until the failed request hides it again. The second test covers the route
 * rows: tapping a row opens address search, tapping the add row adds a stop, and only that extra
 * stop can be removed. The third checks the vertical order of the form's parts, the labels of its
 * controls, and that the second button swaps origin and destination. All three tests exercise the
 * activity's binding and addressList directly.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.databinding.ActivityTollPlannerBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import br.com.jalravo.bhz.R;

/** The toll planner takes the chosen origin and destination and asks for the route's tolls; without a server it shows the error. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class TollPlannerActivityTest extends NoServerTest {

    @Test
    public void chosenRouteAsksForTollsAndFailureShowsError() throws Exception {
        // setup() plus an idle lets the form's list bind its initial rows.
        TollPlannerActivity screen = Robolectric.buildActivity(TollPlannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fresh route form: the loader belongs to the toll request only.
        assertEquals(View.GONE, screen.findViewById(R.id.loading_view).getVisibility());
        // Disabled while the route still lacks an origin or a destination.
        assertFalse(screen.binding.calculateButton.isEnabled());

        // Feeds the search result as if returned from address search: ROUTE_POSITION_EXTRA 0 fills
        // the origin slot and 1 fills the destination.
        screen.onActivityResult(360, Activity.RESULT_OK, new Intent().putExtra("ROUTE_POSITION_EXTRA", 0).putExtra("ADDRESS_EXTRA",
                new AddressSearchResult("a", "Av. Paulista, 1000 - São Paulo - SP", "Av. Paulista, 1000", "São Paulo - SP", "São Paulo", "SP", "Brasil")));
        screen.onActivityResult(360, Activity.RESULT_OK, new Intent().putExtra("ROUTE_POSITION_EXTRA", 1).putExtra("ADDRESS_EXTRA",
                new AddressSearchResult("b", "Av. Afonso Pena, 2 - Belo Horizonte - MG", "Av. Afonso Pena, 2", "Belo Horizonte - MG", "Belo Horizonte", "MG", "Brasil")));
        // Enables only once both slots hold an address.
        assertTrue(screen.binding.calculateButton.isEnabled());

        screen.binding.calculateButton.performClick();
        // requestId carries each address's full form, the second argument of AddressSearchResult.
        assertEquals("Av. Paulista, 1000 - São Paulo - SP", screen.requestId.plate);
        assertEquals("Av. Afonso Pena, 2 - Belo Horizonte - MG", screen.requestId.model);
        assertEquals(null, screen.requestId.color);
        // year holds 2 here, with two addresses chosen, and color stays null.
        assertEquals(Integer.valueOf(2), screen.requestId.year);
        // The loader appears as the click sends the request and stays up until it fails.
        assertTrue(screen.binding.loadingView.isShowing());

        awaitErrorShown(screen);
        assertFalse(screen.binding.loadingView.isShowing());
        // A failed toll request leaves the screen open so the route can be retried.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rowsOpenTheSearchAndOnlyExtraStopsCanBeRemoved() {
        TollPlannerActivity screen = Robolectric.buildActivity(TollPlannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.binding.recyclerView;
        // Row 0 is the origin, whose remove control stays hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.remove).getVisibility());

        list.getChildAt(1).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchAddressActivity.class.getName(), search.getComponent().getClassName());
        // The search is told which slot it fills, here the destination at position 1.
        assertEquals(1, search.getIntExtra("ROUTE_POSITION_EXTRA", -1));

        // Row 2 is the add row; clicking it inserts a third, empty slot.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView does not lay itself out after the change here, so an unspecified measure
        // and a 1080x1920 layout bind the new row as child 2.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, screen.addressList.size());
        View remove = list.getChildAt(2).findViewById(R.id.remove);
        // The added stop shows its remove control, and clicking it brings the list back to two
        // entries.
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        assertEquals(2, screen.addressList.size());
    }

    /** The app bar heads the form, then the axles, the route rows and the buttons, each with the word of what it does. */
    @Test
    public void appBarComesFirstAndEachControlSaysWhatItDoes() {
        TollPlannerActivity screen = Robolectric.buildActivity(TollPlannerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityTollPlannerBinding b = screen.binding;
        // Before any extra stop, the third row's first child reads "Adicionar destino".
        assertEquals("Adicionar destino", ((TextView) ((ViewGroup) b.recyclerView.getChildAt(2)).getChildAt(0)).getText().toString());
        screen.onActivityResult(360, Activity.RESULT_OK, new Intent().putExtra("ROUTE_POSITION_EXTRA", 0).putExtra("ADDRESS_EXTRA",
                new AddressSearchResult("a", "Av. Paulista, 1000 - São Paulo - SP", "Av. Paulista, 1000", "São Paulo - SP", "São Paulo", "SP", "Brasil")));
        shadowOf(Looper.getMainLooper()).idle();
        // Compares window y positions so the check follows the on-screen order, not the order in
        // the layout file.
        assertTrue(top(b.appBar) < top(b.axisSelector) && top(b.axisSelector) < top(b.recyclerView)
                && top(b.recyclerView) < top(b.addDestinationButton) && top(b.addDestinationButton) < top(b.calculateButton));
        assertEquals("SEM REBOQUE", b.summaryText.getText().toString());
        assertEquals("Calcular", b.calculateButton.getText().toString());
        // Clicking addDestinationButton swaps the two slots, so the origin becomes empty and the
        // former origin moves to index 1.
        assertEquals("Inverter origem e destino", b.addDestinationButton.getText().toString());
        b.addDestinationButton.performClick();
        assertEquals(null, screen.addressList.get(0));
        assertEquals("Av. Paulista, 1000 - São Paulo - SP", screen.addressList.get(1).fullAddress.toString());
    }

    /**
     * getLocationInWindow fills x at index 0 and y at index 1, so this returns the view's top edge
     * in window coordinates.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
