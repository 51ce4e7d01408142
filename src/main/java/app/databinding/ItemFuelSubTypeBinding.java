package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.FuelType;

/**
 * Binds the item_fuel_sub_type layout. It keeps its variables for the adapter that sets them; the layout binds
 * no expression to its views.
 */
public class ItemFuelSubTypeBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;

  public FuelType mSelected;

  /** One bit per variable, in the order declared above; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemFuelSubTypeBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemFuelSubTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
    if (196 == variableId) {
      setSelected((FuelType) variable);
      return true;
    }
    return false;
  }

  public void setSelected(FuelType selected) {
    this.mSelected = selected;
    synchronized (this) {
      mDirtyFlags |= 1L;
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
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
