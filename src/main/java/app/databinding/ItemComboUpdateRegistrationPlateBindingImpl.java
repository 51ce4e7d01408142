/*
 * Binds a vehicle row that has a slide-to-confirm control. The plate text shows the vehicle's
 * registration plate, and the subtitle shows the same plate passed through
 * PriceFormatter.formatCode. The slide control is found by id through sViewsWithIds and handed to
 * VehicleSlideBinding, while the other views come from binding tags. setVehicle, called directly
 * or through variable id 252, marks bit 0x1 and invalidateAll marks 0x2. executeBindings rewrites
 * both texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.utils.PriceFormatter;
import br.com.dormerix.zonaazul.view.SlideConfirmView;
import br.com.jalravo.bhz.R;

public final class ItemComboUpdateRegistrationPlateBindingImpl extends VehicleSlideBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the slide_confirm id to slot 3 of the four-slot bindings array, which the private
    // constructor casts to SlideConfirmView.
    sViewsWithIds.put(R.id.slide_confirm, 3);
  }

  public final TextView plateText;
  public final TextView plateSubtitleText;

  /**
   * Bit 0x1 is the vehicle and 0x2 a full rebind. The constructor's invalidateAll replaces the
   * initial all-ones value with 0x2.
   */
  public long mDirtyFlags = -1;

  public ItemComboUpdateRegistrationPlateBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemComboUpdateRegistrationPlateBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (SlideConfirmView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.plateText = ((TextView) bindings[1]);
    this.plateText.setTag(null);
    this.plateSubtitleText = ((TextView) bindings[2]);
    this.plateSubtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 252 :
        setVehicle((Vehicle) variable);
        return true;
      default:
        return false;
    }
  }

  @Override
  public final void setVehicle(Vehicle vehicle) {
    // The vehicle is stored before its bit is set, so a pass that is already pending reads the
    // newest vehicle.
    this.vehicle = vehicle;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(252);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step keeps any bit set during the pass for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Vehicle vehicle = this.vehicle;
    boolean hasVehicle = false;
    String plate = null;
    String registrationPlate;
    String formattedPlate;

    if ((dirtyFlags & 0x3L) != 0) {
        if (vehicle != null) {
            hasVehicle = true;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= hasVehicle ? 0x8L : 0x4L;
        }
        if (vehicle != null) {
            registrationPlate = vehicle.getRegistrationPlate();
        } else {
            registrationPlate = null;
        }
        // formatCode also runs when there is no vehicle, receiving a null plate.
        formattedPlate = PriceFormatter.formatCode(registrationPlate);
    } else {
        registrationPlate = null;
        formattedPlate = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // Without a vehicle, the plate text becomes an empty string rather than null. The subtitle
        // still gets whatever formatCode returned for null.
        plate = hasVehicle ? registrationPlate : "";
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.plateText, plate);
        TextViewBindingAdapter.setText(this.plateSubtitleText, formattedPlate);
    }
  }
}
