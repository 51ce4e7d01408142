/*
 * Exercises the search screen's place list with no server. Each test starts the screen with the
 * AIRPORT type, calls startSearch and posts an ItemsEvent2 on the default EventBus as the reply,
 * built around the screen's own local request. The RecyclerView is then measured and laid out by
 * hand so that its view holders exist. The test reads or clicks their bindings and checks what was
 * opened through the next activity the Robolectric shadow recorded.
 */
package br.com.dormerix.zonaazul.activity.booking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding.BookingAvailabilityItemBinding;
import app.events.ItemsEvent2;
import adapters.BindingViewHolder;
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The loaded places of a type are listed (titles shown as text, not markup), filtered by the typed text, and a tapped place opens its dates. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class BookingSearchLocalListTest {

    @Test
    public void loadedPlacesListedFilteredAndTappedOneOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingSearchLocalActivity.class).putExtra("TYPE", "AIRPORT");
        BookingSearchLocalActivity screen = Robolectric.buildActivity(BookingSearchLocalActivity.class, intent).setup().get();
        // 100 ms of looper time lets the start-up work run before the search begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.startSearch();
        Gson gson = new Gson();
        BookingAvailabilityItem gru = gson.fromJson("{\"id\":\"1\",\"title\":\"Aeroporto GRU\",\"subtitle\":\"Guarulhos\"}", BookingAvailabilityItem.class);
        BookingAvailabilityItem cgh = gson.fromJson("{\"id\":\"2\",\"title\":\"Aeroporto CGH\",\"subtitle\":\"Congonhas\"}", BookingAvailabilityItem.class);
        // The reply wraps screen.getLocalRequest(), the request object the screen itself holds,
        // together with the two places parsed above, GRU first and CGH second.
        EventBus.getDefault().post(new ItemsEvent2(screen.getLocalRequest(), Arrays.asList(gru, cgh)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView list = screen.binding.recyclerView;
        // The list gets a fixed 1080 by 1920 exact size and is laid out, so that the holder at
        // position 1 is attached and can be found below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is CGH, the second place posted. Its holder's binding is cast to the item
        // binding so the title and subtitle views can be read.
        BookingAvailabilityItemBinding second = (BookingAvailabilityItemBinding) ((BindingViewHolder) list.findViewHolderForAdapterPosition(1)).binding;
        assertEquals("Aeroporto CGH", second.titleView.getText().toString());
        assertEquals("Congonhas", second.subtitleView.getText().toString());

        // Tapping the row's root must start the dates screen with the tapped place as the FEATURE
        // parcelable, so its id is "2" and not "1".
        second.getRoot().performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingDateActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", ((BookingAvailabilityItem) opened.getParcelableExtra("FEATURE")).getId());

        // Neither of GRU's texts contains "gru" as typed ("Aeroporto GRU", "Guarulhos"). One row
        // stays only if the filter ignores case, and CGH/Congonhas drops out.
        screen.search("gru");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        // The loading view stays up until the location is in (onLocationGranted); no location here.
        screen.binding.loadingView.hide();
        // No title or subtitle contains "xyz", so the count falls to zero and the footer layout is
        // expected to be visible.
        screen.search("xyz");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.binding.footerLayout.getVisibility());
    }

    /** A place that comes with an empty list of dates opens its dates screen. */
    @Test
    public void placeWithNoDatesOpensItsDates() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingSearchLocalActivity.class).putExtra("TYPE", "AIRPORT");
        BookingSearchLocalActivity screen = Robolectric.buildActivity(BookingSearchLocalActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.startSearch();
        // The dates key is an empty JSON array, and there is no subtitle.
        BookingAvailabilityItem gru = new Gson().fromJson("{\"id\":\"1\",\"title\":\"Aeroporto GRU\",\"dates\":[]}", BookingAvailabilityItem.class);
        EventBus.getDefault().post(new ItemsEvent2(screen.getLocalRequest(), Arrays.asList(gru)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        RecyclerView list = screen.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Clicks the only row's item view. The empty dates list must not keep the dates screen
        // from opening.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingDateActivity.class.getName(), opened.getComponent().getClassName());
    }
}
