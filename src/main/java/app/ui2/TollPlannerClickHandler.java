/*
 * Handles taps on the toll planner screen through three listener interfaces, each acting on the
 * TollPlannerActivity it holds: adding a destination row, choosing a vehicle axle type, and
 * removing or editing a route address. Every change to addressList is followed by
 * notifyDataSetChanged and updateButtonState, so the list, its adapter and the button state stay
 * in step, and each tap is logged as a toll click event.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.SearchAddressActivity;
import br.com.dormerix.zonaazul.activity.TollPlannerActivity;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.dormerix.zonaazul.model.VehicleAxis;
import br.com.jalravo.bhz.R;
import adapters.DateHeaderItem;
import adapters.ItemRemovedListener;

public final class TollPlannerClickHandler implements ItemRemovedListener, adapters.ItemClickListener, app.util.messages.ItemClickListener {
    public final TollPlannerActivity activity;

    public TollPlannerClickHandler(TollPlannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRemoved(View view, DateHeaderItem dateHeaderItem, int i2) {
        TollPlannerActivity activity = this.activity;
        int i3 = TollPlannerActivity.DEFAULT_VALUE;
        AnalyticsTracker.getInstance(activity).logEvent(activity.tag, "toll", "click", "add-destination", null, false);
        // Despite the callback's name, this grows the list: null is appended as an empty
        // destination entry.
        activity.addressList.add(null);
        activity.adapter.notifyDataSetChanged();
        activity.updateButtonState();
    }

    @Override
    public void onItemClick(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        VehicleAxis vehicleAxis = (VehicleAxis) comparable;
        TollPlannerActivity activity = this.activity;
        // The chosen axis is stored on the activity before the summary label is read back from it.
        activity.selectedAxis = vehicleAxis;
        int axls = vehicleAxis.getAxls();
        // Axle count maps to the icon and the analytics label; unknown counts get neither
        int n = axls != 2 ? axls != 3 ? axls != 4 ? 0 : R.drawable.ic_toll_2_axis_big : R.drawable.ic_toll_1_axis_big : R.drawable.ic_toll_no_axis_big;
        String v = axls != 2 ? axls != 3 ? axls != 4 ? "" : "two-axles" : "one-axles" : "no-trailer";
        AnalyticsTracker.getInstance(activity).logEvent(activity.tag, "toll", "click", v, null, false);
        activity.binding.summaryText.setText(activity.selectedAxis.getLabel().toUpperCase());
        activity.binding.arrowIcon.setImageDrawable(activity.getDrawable(n));
    }

    @Override
    public void onItemClick(View view, Object source, int position) {
        AddressSearchResult model = (AddressSearchResult)source;
        TollPlannerActivity activity = this.activity;
        int i2 = TollPlannerActivity.DEFAULT_VALUE;
        // The remove button deletes the row at position, which must be within addressList; any
        // other view in the row opens address search.
        if (view.getId() == R.id.remove) {
            AnalyticsTracker.getInstance(activity).logEvent(activity.tag, "toll", "click", "close-destination", null, false);
            activity.addressList.remove(position);
            activity.adapter.notifyDataSetChanged();
            activity.updateButtonState();
        } else {
            // Only position 0 is logged as the start location; every later row counts as an end
            // location.
            AnalyticsTracker.getInstance(activity).logEvent(activity.tag, "toll", "click", position == 0 ? "start-location" : "end-location", null, false);
            Intent intent = new Intent(activity, SearchAddressActivity.class);
            // The origin tag and the row position travel as extras, and the search is started for
            // a result with request code 360.
            intent.putExtra("SEARCH_FROM_EXTRA", "TOLL");
            intent.putExtra("ROUTE_POSITION_EXTRA", position);
            activity.startActivityForResult(intent, 360);
            activity.applyOpenTransition();
        }
    }
}
