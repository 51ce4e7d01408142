/*
 * Binds one fuel sub-type row: a title TextView and a RadioButton inside a LinearLayout. Callers
 * pass the row's fuel type and the current selection through setVariable or setSelected. Each of
 * these stores the value in the inherited field, sets its dirty bit and requests a rebind. The
 * runtime later calls executeBindings, which takes and clears the bits under the lock and
 * refreshes only the views whose inputs changed.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.FuelType;

/**
 * Binds the item_fuel_sub_type layout: the fuel type's title, checked when it is the selected one
 * (variable 79 is the row's fuel type, 196 the screen's selection, kept in defaultFuelType).
 */
public class ItemFuelSubTypeBinding extends FuelTypeBinding {
  private final LinearLayout mboundView0;
  public final TextView titleView;
  public final RadioButton checkView;

  /** Bit 1 is fuelType, bit 2 the selection; bit 4 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemFuelSubTypeBinding(View root, DataBindingComponent bindingComponent) {
    // mapBindings fills three slots, which the constructor casts: 0 is the root LinearLayout, 1
    // the title and 2 the radio button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemFuelSubTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.checkView = (RadioButton) bindings[2];
    this.checkView.setTag(null);
    setRootTag(root);
    // Sets only the full-rebind bit, so the first pass writes both views even if no variable is
    // ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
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
    if (79 == variableId) {
      this.fuelType = (FuelType) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(79);
      super.requestRebind();
      return true;
    }
    if (196 == variableId) {
      setSelected((FuelType) variable);
      return true;
    }
    return false;
  }

  public void setSelected(FuelType selected) {
    this.defaultFuelType = selected;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(196);
    super.requestRebind();
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared together under the lock, so a setter that runs during
      // binding leaves fresh bits for its own rebind.
      mDirtyFlags = 0L;
    }
    FuelType type = this.fuelType;
    FuelType selected = this.defaultFuelType;
    // Mask 5 is fuelType (1) or a full rebind (4), so a change to the selection alone leaves the
    // title untouched; the check reads both values, so it uses 7.
    if ((dirtyFlags & 5L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, type != null ? type.getTitle() : null);
    }
    if ((dirtyFlags & 7L) != 0L) {
      // Compared by identifier, as the fuel pills are; a null identifier is never checked.
      String identifier = type != null ? type.getIdentifier() : null;
      CompoundButtonBindingAdapter.setChecked(this.checkView,
          identifier != null && selected != null && identifier.equals(selected.getIdentifier()));
    }
  }
}
