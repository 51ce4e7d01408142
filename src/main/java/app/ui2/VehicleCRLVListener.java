package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity;
import br.com.dormerix.zonaazul.model.CRLVOption;
import lists.ItemRemovedListener;
import messages.ItemClickListener;

/**
 * The same handler serves both clicking and removing an item. Either event just selects that
 * option.
 */
public final class VehicleCRLVListener implements ItemRemovedListener, ItemClickListener {
    public final VehicleCRLVActivity activity;

    public VehicleCRLVListener(VehicleCRLVActivity vehicleCRLVActivity) {
        this.activity = vehicleCRLVActivity;
    }

    @Override
    public void onItemClick(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        // The item must be a CRLVOption, or the cast throws.
        CRLVOption option = (CRLVOption) comparable;
        int stable = VehicleCRLVActivity.$stable;
        this.activity.selectOption(option);
    }

    @Override
    public void onItemRemoved(View view, Object obj, int i) {
        // A removal is treated as a selection. The position argument is ignored.
        CRLVOption option = (CRLVOption) obj;
        int stable = VehicleCRLVActivity.$stable;
        this.activity.selectOption(option);
    }
}
