/*
 * A data binding rebind hook that defers follow-up work on each freshly bound binding to the
 * vehicle market value activity. The activity is reached through the adapter's extra field.
 */
package app.ui2;

import android.widget.RelativeLayout;

import androidx.databinding.OnRebindCallback;
import androidx.databinding.ViewDataBinding;

import app.sheets.VehicleComboAdapter;
import task.BonusClickAction;
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;

/**
 * After each rebind, this posts a BonusClickAction (kind 15) to the host activity with a 100 ms delay.
 */
public final class VehicleMarketRebindCallback extends OnRebindCallback {
    public final VehicleComboAdapter host;
    public final RelativeLayout layout;

    public VehicleMarketRebindCallback(VehicleComboAdapter vehicleComboAdapter, RelativeLayout relativeLayout) {
        this.host = vehicleComboAdapter;
        this.layout = relativeLayout;
    }

    @Override
    public void onBound(ViewDataBinding viewDataBinding) {
        // host.extra must be a VehicleMarketValueActivity, or the cast throws ClassCastException.
        // The action carries this callback and the binding, and is scheduled before super.onBound
        // runs.
        DelayUtils.postDelayed((VehicleMarketValueActivity) this.host.extra, new BonusClickAction(15, this, false, viewDataBinding), 100L, false);
        super.onBound(viewDataBinding);
    }
}
