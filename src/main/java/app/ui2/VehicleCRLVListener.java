/*
 * Routes a CRLV option click from either of two item-click interfaces to
 * VehicleCRLVActivity.handleOption, so both callback shapes reach the same handler.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity;
import br.com.dormerix.zonaazul.model.CRLVOption;
import adapters.ItemClickListener;

public final class VehicleCRLVListener implements ItemClickListener, app.util.messages.ItemClickListener {
    public final VehicleCRLVActivity activity;

    public VehicleCRLVListener(VehicleCRLVActivity vehicleCRLVActivity) {
        this.activity = vehicleCRLVActivity;
    }

    @Override
    public void onItemClick(View view, br.com.dormerix.zonaazul.model.Comparable comparable) {
        // The item must be a CRLVOption, or the cast throws ClassCastException. A null item
        // reaches handleOption as null.
        CRLVOption option = (CRLVOption) comparable;
        this.activity.handleOption(option);
    }

    @Override
    public void onItemClick(View view, Object obj, int i) {
        // A row click of the options list. The position argument is ignored.
        CRLVOption option = (CRLVOption) obj;
        this.activity.handleOption(option);
    }
}
