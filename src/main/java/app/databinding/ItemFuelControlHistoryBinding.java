/*
 * Shows one fueling row. setVariable accepts only id 80, stores the Fueling in the inherited field
 * and requests a rebind. executeBindings then fills the fuel and total texts from that Fueling.
 * The two timeline segments are passed to the FuelingBinding constructor rather than kept in this
 * class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.FuelType;
import br.com.dormerix.zonaazul.model.Fueling;

/**
 * Binds the item_fuel_control_history layout: a fueling of the history with its fuel and total
 * (variable 80 is the Fueling). firstView and secondView are the lower and upper segments of the
 * timeline line, which HistoryAdapter hides on the last and first rows.
 */
public class ItemFuelControlHistoryBinding extends FuelingBinding {
  private final LinearLayout mboundView0;
  public final TextView fuelText;
  public final TextView totalText;

  /** bit 1 is fueling; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemFuelControlHistoryBinding(View root, DataBindingComponent bindingComponent) {
    // There are five tagged views in binding order: root, the two timeline segments, the fuel text
    // and the total text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private ItemFuelControlHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] and bindings[2] become firstView and secondView in the superclass, which is why
    // their tags are cleared through those fields below.
    super(bindingComponent, root, (View) bindings[1], (View) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.firstView.setTag(null);
    this.secondView.setTag(null);
    this.fuelText = (TextView) bindings[3];
    this.fuelText.setTag(null);
    this.totalText = (TextView) bindings[4];
    this.totalText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (80 == variableId) {
      this.fueling = (Fueling) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(80);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so only setVariable or invalidateAll schedule a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The bits are taken and cleared under the lock so a Fueling set during binding schedules
      // another pass.
      mDirtyFlags = 0L;
    }
    Fueling fueling = this.fueling;
    if ((dirtyFlags & 3L) != 0L) {
      // The fuel label uses the subtype's title and falls back to the fueling's fuel type when
      // there is no subtype; with no fueling, both texts are set to null.
      FuelType subtype = fueling != null ? fueling.getFuelSubtype() : null;
      TextViewBindingAdapter.setText(this.fuelText,
          subtype != null ? subtype.getTitle() : (fueling != null ? fueling.getFuelType() : null));
      TextViewBindingAdapter.setText(this.totalText, fueling != null ? fueling.getTotal() : null);
    }
  }
}
