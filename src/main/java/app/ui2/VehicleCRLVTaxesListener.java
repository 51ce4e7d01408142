/*
 * Listens on the checkout screen's CRLV taxes list. A click on the learn-more button opens the
 * CRLV help. The removal callback instead expands or collapses the debits of the row it is given.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.VehicleCRLVCheckoutActivity;
import br.com.dormerix.zonaazul.model.VehicleTaxes;
import br.com.jalravo.bhz.R;
import lists.CardListAdapter;
import adapters.DateHeaderItem;
import lists.ItemClickListener;
import lists.ItemRemovedListener;

public final class VehicleCRLVTaxesListener implements ItemRemovedListener, ItemClickListener {
    public final VehicleCRLVCheckoutActivity activity;

    public VehicleCRLVTaxesListener(VehicleCRLVCheckoutActivity vehicleCRLVCheckoutActivity) {
        this.activity = vehicleCRLVCheckoutActivity;
    }

    @Override
    public void onItemClick(View view, DateHeaderItem dateHeaderItem, int i) {
        int stable = VehicleCRLVCheckoutActivity.$stable;
        // Clicks on any other view, and calls with a null view, are ignored.
        if (view != null && view.getId() == R.id.learn_more_button) {
            this.activity.openHelp("CRLV", null);
        }
    }

    @Override
    public void onItemRemoved(View view, Object obj, int i) {
        VehicleTaxes taxes = (VehicleTaxes) obj;
        int stable = VehicleCRLVCheckoutActivity.$stable;
        // Only rows with debits expand
        if ((taxes != null ? taxes.getDebits() : null) != null) {
            VehicleCRLVCheckoutActivity activity = this.activity;
            // A single flag for the whole activity flips between true and false on each call; it
            // is not kept per row.
            activity.debitsExpanded ^= true;
            CardListAdapter adapter = activity.taxesAdapter;
            if (adapter != null) {
                // Only the row at position i is redrawn. With no adapter, the flag still flips but
                // nothing is refreshed.
                adapter.refreshItem(i);
            }
        }
    }
}
