/*
 * Posts a checkout reply with two entries, CRLV 2026 with two debits and a fine with one, to a
 * screen whose choreographer is paused, then lays the list out by hand and clicks the second
 * entry. It looks up that row's view holder again after the click, finds its TicketListView by
 * walking the view tree, and checks that it became visible with one ticket whose first text view
 * reads the fine's description, while the first entry's ticket list stays gone.
 */
package br.com.dormerix.zonaazul.activity.debits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.events.TaxesCheckoutEvent;
import app.events.VehicleDebitOrderEvent;
import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity;
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout;
import br.com.dormerix.zonaazul.view.TicketListView;
import com.google.gson.Gson;
import host.ProviderStart;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A tapped CRLV checkout entry opens to list its own debits, each row showing that debit. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class VehicleCRLVCheckoutTicketsTest {

    /**
     * Kept in a field so the after-method can pause, stop and destroy the screen even when the
     * test fails midway.
     */
    private ActivityController<VehicleCRLVCheckoutActivity> controller;

    @After
    public void closeScreen() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void layout(View v) {
        // Width is fixed at 1080 while height is capped at 4000 with AT_MOST, and the measured
        // height is then used for layout, so the list gets room for its headers and both entries.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    @Test
    public void tappedEntryShowsItsDebits() {
        // Frames then run only when the test advances the looper clock with idleFor.
        ShadowChoreographer.setPaused(true);
        controller = Robolectric.buildActivity(VehicleCRLVCheckoutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleCRLVCheckoutActivity.class)).setup();
        VehicleCRLVCheckoutActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        VehicleDebitOrderEvent lookup = new VehicleDebitOrderEvent("crlv", null, null, null, null, null);
        screen.setVehicleDebitOrderEvent(lookup);
        br.com.dormerix.zonaazul.model.Vehicle car = new br.com.dormerix.zonaazul.model.Vehicle();
        car.setRegistrationPlate("AAA1A11");
        screen.vehicle = car;
        VehicleTaxesCheckout checkout = new Gson().fromJson(
                "{\"paymentEnabled\":true,\"items\":["
                + "{\"id\":1,\"amount\":120.5,\"title\":\"CRLV 2026\",\"debits\":[{\"description\":\"Taxa A\",\"value\":100.0,\"address\":\"Rua 1\"},{\"description\":\"Taxa B\",\"value\":20.5,\"address\":\"Rua 2\"}]},"
                + "{\"id\":2,\"amount\":50.0,\"title\":\"Multa\",\"debits\":[{\"description\":\"Multa X\",\"value\":50.0,\"address\":\"Rua 3\"}]}]}",
                VehicleTaxesCheckout.class);
        EventBus.getDefault().post(new TaxesCheckoutEvent(lookup, checkout, false, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecyclerView list = screen.binding().recyclerView;
        // Entry rows follow the headers, so the first entry sits at adapter position headers and
        // the second at headers + 1; with 2 headers, for instance, the fine is position 3.
        int headers = screen.getAdapter().headerItems.size();
        assertEquals(2, screen.getAdapter().items.size());
        layout(list);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(headers + 1);
        assertNotNull(second);
        second.itemView.performClick();
        // Gives the click 100 ms of looper time before the list is laid out again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        layout(list);
        // The holder is looked up again after the relayout, picking up whatever holder is now
        // bound at that position.
        second = list.findViewHolderForAdapterPosition(headers + 1);
        TicketListView tickets = findTickets(second.itemView);
        assertEquals(View.VISIBLE, tickets.getVisibility());
        // One ticket, not two, shows the list holds the fine's single debit and not the CRLV
        // entry's pair.
        assertEquals(1, tickets.getTicketCount());
        // The ticket list's own RecyclerView needs its own layout pass before its first row has a
        // view holder.
        layout(tickets.recycler);
        View row = tickets.recycler.findViewHolderForAdapterPosition(0).itemView;
        // The row's first child is read as the description text, so seeing Multa X proves the
        // tickets belong to the tapped fine.
        assertEquals("Multa X", ((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString());
        TicketListView firstTickets = findTickets(list.findViewHolderForAdapterPosition(headers).itemView);
        assertEquals(View.GONE, firstTickets.getVisibility());
    }

    /**
     * Depth-first search that returns the first TicketListView found, or null when the subtree
     * holds none.
     */
    private static TicketListView findTickets(View v) {
        if (v instanceof TicketListView) return (TicketListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TicketListView t = findTickets(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
