/*
 * Binds one auto-recharge value row. valueView shows the option's charge value as currency, and
 * checkView is checked when the row's option and the selected option share a non-null id. Setting
 * either variable marks its dirty bit and requests a rebind. executeBindings later takes and
 * clears the flags under the lock and updates only the views those bits affect.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.ZalreLorBillingOptions;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

/**
 * Binds the item_auto_recharge_value layout: the option's charge value, checked when it is the
 * selected option (variable 20 is the row's option, kept in primaryOptions; 196 the selection, kept
 * in secondaryOptions).
 */
public class ItemAutoRechargeValueBinding extends ZalreLorBillingBinding2 {
  private final LinearLayout mboundView0;
  public final TextView valueView;
  public final RadioButton checkView;

  /**
   * Set together with secondaryOptions in setSelected; executeBindings reads secondaryOptions, not
   * this field.
   */
  public ZalreLorBillingOptions mSelected;

  /** Bit 1 is the option, bit 2 the selection; bit 4 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemAutoRechargeValueBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemAutoRechargeValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.valueView = (TextView) bindings[1];
    this.valueView.setTag(null);
    this.checkView = (RadioButton) bindings[2];
    this.checkView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 4 is set, but both update masks below (5 and 7) include it, so the next pass
      // rewrites both views.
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
    // The option has no setter here: it is stored straight into the inherited primaryOptions
    // field.
    if (20 == variableId) {
      this.primaryOptions = (ZalreLorBillingOptions) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(20);
      super.requestRebind();
      return true;
    }
    if (196 == variableId) {
      setSelected((ZalreLorBillingOptions) variable);
      return true;
    }
    return false;
  }

  public void setSelected(ZalreLorBillingOptions selected) {
    this.mSelected = selected;
    this.secondaryOptions = selected;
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
      mDirtyFlags = 0L;
    }
    ZalreLorBillingOptions option = this.primaryOptions;
    ZalreLorBillingOptions selected = this.secondaryOptions;
    // Mask 5 is the option bit plus full rebind. A null option sets the text to null.
    if ((dirtyFlags & 5L) != 0L) {
      TextViewBindingAdapter.setText(this.valueView,
          option != null ? PriceFormatter.formatCurrency(option.getChargeValue()) : null);
    }
    // Mask 7 is used because the check depends on both the option and the selection. Example:
    // option id 10 and selected id 10 give checked; a null selection or a null option id gives
    // unchecked. equals is used because the ids are boxed Longs.
    if ((dirtyFlags & 7L) != 0L) {
      Long id = option != null ? option.getId() : null;
      CompoundButtonBindingAdapter.setChecked(this.checkView,
          id != null && selected != null && id.equals(selected.getId()));
    }
  }
}
