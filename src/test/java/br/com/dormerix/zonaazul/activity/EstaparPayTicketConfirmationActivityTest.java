/*
 * Opens the confirmation with a ticket status string and an order whose id is 9. It reads the
 * layout's data binding and checks the status, title and hint texts against string resources. The
 * paid case also clicks the detail and close buttons and follows the intent each one starts.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import app.databinding.TicketConfirmationBinding;
import br.com.dormerix.zonaazul.model.ParkingOrder;
import br.com.jalravo.bhz.R;
import com.google.gson.Gson;
import host.ProviderStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After paying a ticket the confirmation tells whether the car has left, opens the order's receipt, and closes to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderStart.class)
public class EstaparPayTicketConfirmationActivityTest {

    private static EstaparPayTicketConfirmationActivity open(String status) {
        // Only the id is checked later, as the value the receipt intent must carry.
        ParkingOrder order = new Gson().fromJson("{\"id\":9,\"exitDate\":\"2026-12-13T15:00:00\"}", ParkingOrder.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstaparPayTicketConfirmationActivity.class)
                .putExtra("TICKET_STATUS_EXTRA", status).putExtra("TICKET_ORDER_EXTRA", order);
        return Robolectric.buildActivity(EstaparPayTicketConfirmationActivity.class, intent).setup().get();
    }

    private static TicketConfirmationBinding bindingOf(EstaparPayTicketConfirmationActivity screen) {
        // The binding is recovered from the first child of the content frame, which is the
        // inflated layout root.
        return DataBindingUtil.findBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void receiptAndCloseFromPaidTicket() {
        EstaparPayTicketConfirmationActivity screen = open("TICKET_ALREADY_PAID");
        TicketConfirmationBinding binding = bindingOf(screen);
        assertEquals(screen.getString(R.string.ticket_confirmation_warning), binding.statusView.getText().toString());
        assertEquals(screen.getString(R.string.ticket_paid), binding.titleView.getText().toString());
        // The hint is visible for a paid ticket and gone once the car has left.
        assertEquals(View.VISIBLE, binding.hintView.getVisibility());
        assertEquals(screen.getString(R.string.ticket_confirmation_hint), binding.hintView.getText().toString());

        // Detail opens the receipt with the same order, and id 9 is read back from the parcelable
        // extra.
        binding.detailButton.performClick();
        Intent receipt = shadowOf(screen).getNextStartedActivity();
        assertEquals(EstaparPayTicketReceiptActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals(Long.valueOf(9L), ((ParkingOrder) receipt.getParcelableExtra("TICKET_ORDER_EXTRA")).getId());

        // Close starts the main screen and finishes this one.
        binding.appBar.getCloseButton().performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainPlusActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitedTicketShowsValidated() {
        // A different status string changes both the status and the title texts and hides the
        // hint.
        TicketConfirmationBinding binding = bindingOf(open("TICKET_PAID_AND_EXITED"));
        assertEquals(binding.getRoot().getContext().getString(R.string.ticket_confirmation_out), binding.statusView.getText().toString());
        assertEquals(binding.getRoot().getContext().getString(R.string.ticket_validated), binding.titleView.getText().toString());
        assertEquals(View.GONE, binding.hintView.getVisibility());
    }
}
