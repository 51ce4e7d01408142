package br.com.dormerix.zonaazul.view.combo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.VehicleSlideBinding;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.jalravo.bhz.R;

/**
 * Plate-change page of the tag-cancel sheet (item_combo_update_registration_plate): the vehicle's
 * plate bound through its layout's binding, above the slider that confirms the change.
 */
public class ItemComboUpdateRegistrationPlate extends FrameLayout {

    public VehicleSlideBinding binding;

    public ItemComboUpdateRegistrationPlate(Context context) {
        this(context, null);
    }

    public ItemComboUpdateRegistrationPlate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemComboUpdateRegistrationPlate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.item_combo_update_registration_plate, this, true);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_combo_update_registration_plate, this, true);
        }
    }

    public void setVehicle(Vehicle vehicle) {
        binding.setVehicle(vehicle);
    }

    public SlideConfirmView getSlideConfirm() {
        return binding.slideConfirm;
    }
}
