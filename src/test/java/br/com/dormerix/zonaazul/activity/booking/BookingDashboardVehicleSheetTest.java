/*
 * Stores two vehicles, brings up the booking dashboard with a one-item types reply, taps the
 * header to open the vehicle sheet and taps the second vehicle's row. The sheet is a view, so its
 * list is found by walking the content view tree. The list is laid out by hand so that rows exist,
 * and rows are matched to vehicles through the adapter's items. The picked vehicle lives in an
 * app-wide singleton, which the @After hook clears.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.events.AvailableItemsEvent;
import app.events.EventToken;
import app.events.RouteFailure;
import app.util.messages.VehicleBottomSheet;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import br.com.dormerix.zonaazul.testutil.NoServerTest;
import com.google.gson.Gson;
import host.ProviderStart;
import java.util.Collections;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The booking dashboard's vehicle header opens the vehicle sheet; a vehicle tapped there becomes the header's vehicle. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class, instrumentedPackages = "retrofit2")
public class BookingDashboardVehicleSheetTest extends NoServerTest {

    @Test
    public void vehicleTappedInSheetShowsInHeader() throws Exception {
        // storedVehicle comes from NoServerTest; the two plates give the sheet two rows to choose
        // between.
        storedVehicle(3L, "ABC1D23");
        storedVehicle(4L, "XYZ9A87");
        BookingScreens.Events events = new BookingScreens.Events();
        BookingDashboardActivity screen = Robolectric.buildActivity(BookingDashboardActivity.class).setup().get();
        EventToken request = events.first(EventToken.class);
        events.await(RouteFailure.class);
        events.stop();
        BookingAvailabilityItem airports = new Gson().fromJson(
                "{\"id\":\"airports\",\"title\":\"Aeroportos\",\"type\":\"AIRPORT\"}", BookingAvailabilityItem.class);
        EventBus.getDefault().post(new AvailableItemsEvent(request, Collections.singletonList(airports)));
        // settle lets the posted reply be drawn before the header is tapped.
        BookingScreens.settle(screen);

        // No vehicle is picked yet: the header shows an empty plate.
        BookingScreens.click(screen, "");

        RecyclerView list = findSheetList(screen.findViewById(android.R.id.content));
        assertNotNull("the vehicle sheet did not open", list);
        // The list is measured and laid out at exactly 1080 by 1920 here, because RecyclerView
        // creates its child rows only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // Only attached rows are scanned. The loop stops at the first row whose adapter item is a
        // Vehicle with plate XYZ9A87, passing over rows that hold anything else.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            View child = list.getChildAt(i);
            int position = list.getChildViewHolder(child).getAdapterPosition();
            // The child's adapter position indexes the adapter's items list, which may hold
            // entries that are not vehicles.
            Object item = ((adapters.BindingRecyclerAdapter) list.getAdapter()).items.get(position);
            if (item instanceof Vehicle && "XYZ9A87".equals(((Vehicle) item).getRegistrationPlate())) row = child;
        }
        assertNotNull("no row for the second vehicle", row);
        row.performClick();
        // Idling runs the work the click posted to the main looper before the screen settles.
        shadowOf(Looper.getMainLooper()).idle();
        BookingScreens.settle(screen);

        assertTrue(BookingScreens.texts(screen), BookingScreens.texts(screen).contains("[XYZ9A87]"));
    }

    /** The picked vehicle is app-wide state; other tests start without one. */
    @After
    public void clearPickedVehicle() {
        app.ui3.SelectedVehicleState.INSTANCE.getVehicle().setValue(null);
    }

    /**
     * Depth-first search for the first VehicleBottomSheet under the given view. Inside it,
     * findList returns the sheet's first RecyclerView, and null means no sheet is attached under
     * this view.
     */
    private static RecyclerView findSheetList(View view) {
        if (view instanceof VehicleBottomSheet) return findList(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findSheetList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first in child order, checking the view itself before its children, so an outer
     * RecyclerView is returned before a nested one.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
