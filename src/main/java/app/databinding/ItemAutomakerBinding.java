/*
 * Binds one automaker row: setting variable 9 stores the Automaker, marks bit 1 and requests a
 * rebind, and executeBindings then writes its name into nameText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.Automaker;

/**
 * Binds the item_automaker layout: the automaker's name (variable 9 is the Automaker).
 */
public class ItemAutomakerBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  public final TextView nameText;

  public Automaker mAutomaker;

  /** bit 1 is mAutomaker; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemAutomakerBinding(View root, DataBindingComponent bindingComponent) {
    // Two slots: index 0 is the root LinearLayout and index 1 the name text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemAutomakerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    setRootTag(root);
    // Starting with a full rebind makes the first pass set nameText even before any automaker is
    // given, which sets it to null.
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
    // Any other id returns false, telling the caller this layout has no such variable.
    if (9 == variableId) {
      this.mAutomaker = (Automaker) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(9);
      super.requestRebind();
      return true;
    }
    return false;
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
      // The flags are cleared inside the lock before mAutomaker is read, so a set that arrives
      // during the pass leaves its bit for the next pass.
      mDirtyFlags = 0L;
    }
    Automaker automaker = this.mAutomaker;
    // Mask 3 covers a changed automaker or a full rebind. A null automaker sets the text to null.
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(this.nameText, automaker != null ? automaker.getName() : null);
    }
  }
}
