/*
 * Binds two item views of the vehicle model value screen. Position 0 shows currentModel with a buy
 * button. Position 1 fills the exchange pricing view, comparing currentModel against newModel. The
 * position 1 binding is stored on the activity as pricingHelper. Every click handler is a
 * VehicleValueClickListener pointing back to this callback, which reaches the activity through its
 * activity field.
 */
package app.ui2;

import app.databinding.VehicleBrandBinding2;
import app.databinding.VehicleExchangeBaseBinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import br.com.dormerix.zonaazul.activity.VehicleModelValueActivity;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;
import br.com.dormerix.zonaazul.model.VehicleExchange;
import either.BindingItemAdapter;

public final class VehicleModelBindingCallback extends BindingItemAdapter {
    public final VehicleModelValueActivity activity;
    public final VehicleBrandModel currentModel;
    public final VehicleBrandModel newModel;

    /**
     * The first activity is kept for the click handlers. The second is passed with iArr to
     * BindingItemAdapter.
     */
    public VehicleModelBindingCallback(VehicleModelValueActivity vehicleModelValueActivity, VehicleModelValueActivity vehicleModelValueActivity2, int[] iArr, VehicleBrandModel currentModel, VehicleBrandModel newModel) {
        super(vehicleModelValueActivity2, iArr, true, false);
        this.activity = vehicleModelValueActivity;
        this.currentModel = currentModel;
        this.newModel = newModel;
    }

    @Override
    public void bindItem(int index, View view) {
        VehicleBrandModel currentModel = this.currentModel;

        // Indices other than 0 and 1 bind nothing.
        if (index != 0) {
            if (index != 1) {
                return;
            }
            final VehicleModelValueActivity activity = this.activity;
            VehicleExchangeBaseBinding vehicleExchangeBaseBinding = DataBindingUtil.getBinding(view);
            // Stored on the activity before use and replaced on each bind of position 1, so the
            // activity always holds the latest pricing binding.
            activity.pricingHelper = vehicleExchangeBaseBinding;

            VehicleBrandModel newModel = this.newModel;
            Float preco = newModel.getPricePrivate();
            Float preco2 = currentModel.getPricePrivate();
            // The balance is the current price minus the new one: 50000 and 42000 give 8000, and
            // it turns negative when the new model costs more. Both prices must be non-null,
            // because unboxing null throws NullPointerException.
            Float difference = preco2 - preco;
            activity.pricingHelper.setVehicle(newModel);
            activity.pricingHelper.setSellExchange(new VehicleExchange(preco, newModel.getModel()));
            activity.pricingHelper.setTradeInExchange(new VehicleExchange(preco2, currentModel.getModel()));
            // The balance entry has an empty model name, since it belongs to neither vehicle.
            activity.pricingHelper.setBalanceExchange(new VehicleExchange(difference, ""));
            // selectVehicle maps to action 1 and exchangeButton to action 2. The buy button at
            // position 0 uses action 0.
            activity.pricingHelper.selectVehicle.setOnClickListener(new VehicleValueClickListener(this, 1));
            activity.pricingHelper.exchangeButton.setOnClickListener(new VehicleValueClickListener(this, 2));
            return;
        }
        VehicleBrandBinding2 vehicleBrandBinding2 = DataBindingUtil.getBinding(view);
        vehicleBrandBinding2.setVariable(253, currentModel);
        vehicleBrandBinding2.actionButton.setOnClickListener(new VehicleValueClickListener(this, 0));
    }
}
