/*
 * Binds a Vehicle held in mVehicle to plateView. setVehicle, reached directly or through
 * setVariable with ID 252, stores the vehicle, sets dirty bit 0x1, notifies property 252 and
 * requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings snapshots and clears the
 * flags under the lock. If either bit is set, it computes the values once and applies them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

import com.adyen.threeds2.R;

/**
 * Binds a vehicle to a plate view, picking frame drawable, top padding and text by whether the
 * plate passes PriceFormatter.isValidPlate.
 */
public final class VehiclePlateBinding extends app.databinding.VehiclePlateBindingBase {

    /**
     * Pairs view resource IDs with binding slots 2 to 5; the title and message IDs come from a
     * different R class than the two buttons.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.cancel_button, 4);
        sViewsWithIds.put(br.com.jalravo.bhz.R.id.ok_button, 5);
    }

    /**
     * The views go to the base class, and plateView is read back from there during binding.
     */
    public VehiclePlateBinding(DataBindingComponent bindingComponent, View root, AppCompatButton cancelButton, TextView title, AppCompatButton okButton, TextView plateView, AppCompatTextView message) {
        super(bindingComponent, root
            , cancelButton, title, okButton, plateView, message);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vehicleRegistrationPlate = null;
        Drawable plateViewAndroidDrawableVehiclePlateMercosulVehiclePlateNormalT = null;
        Vehicle vehicle = mVehicle;
        float plateViewPlateMercosulPaddingPlateNormalPadding = 0f;

        if ((dirtyFlags & 0x3L) != 0) {
            // The null check runs first, so a null vehicle always gets the normal frame. Example:
            // a plate that isValidPlate accepts gets ic_plate_mercosul_frame, and any other plate
            // gets ic_plate_normal_frame.
            plateViewAndroidDrawableVehiclePlateMercosulVehiclePlateNormalT = getRoot().getContext().getDrawable((((vehicle!= null) && (PriceFormatter.isValidPlate(vehicle.getRegistrationPlate()))))?(br.com.jalravo.bhz.R.drawable.ic_plate_mercosul_frame):(br.com.jalravo.bhz.R.drawable.ic_plate_normal_frame));


                // With a null vehicle the plate text stays null, and that null is what
                // isValidPlate receives for the padding choice.
                if (vehicle != null) {
                    // read vehicle.registrationPlate
                    vehicleRegistrationPlate = vehicle.getRegistrationPlate();
                }

                // read PriceFormatter.isValidPlate(vehicle.registrationPlate)
                boolean vehicleRegistrationPlateIsValidPlateJavaLangObjectNull = PriceFormatter.isValidPlate(vehicleRegistrationPlate);
                if((dirtyFlags & 0x3L) != 0) {
                    if(vehicleRegistrationPlateIsValidPlateJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // Mercosul plates use a different top padding than the old format
                plateViewPlateMercosulPaddingPlateNormalPadding = this.plateView.getResources().getDimension(vehicleRegistrationPlateIsValidPlateJavaLangObjectNull ? br.com.jalravo.bhz.R.dimen.plate_mercosul_padding : br.com.jalravo.bhz.R.dimen.plate_normal_padding);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The padding, text and background are applied together, so a new vehicle updates all
            // three in one pass.
            ViewBindingAdapter.setPaddingTop(this.plateView, plateViewPlateMercosulPaddingPlateNormalPadding);
            TextViewBindingAdapter.setText(this.plateView, vehicleRegistrationPlate);
            ViewBindingAdapter.setBackground(this.plateView, plateViewAndroidDrawableVehiclePlateMercosulVehiclePlateNormalT);
        }
    }
    // dirty flag
    public long mDirtyFlags;

    @Override
    public final boolean hasPendingBindings() {
        // mDirtyFlags starts at zero here, so nothing is pending until setVehicle or invalidateAll
        // sets a bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // ID 252 goes through setVehicle, so this path also marks the flag and notifies listeners.
        if (252 == variableId) {
            setVehicle((Vehicle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVehicle(Vehicle Vehicle) {
        this.mVehicle = Vehicle;
        // Setting the bit under the lock pairs with the snapshot in executeBindings, so a vehicle
        // set during a pass is bound on the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(252);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwriting the flags with 0x2 passes the 0x3 test and forces the background,
                // padding and text to be recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is nothing to react to.
        return false;
    }
}
