package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import br.com.dormerix.zonaazul.model.History;
import br.com.dormerix.zonaazul.utils.HistoryTypeFormatter;
import br.com.jalravo.bhz.R;

/**
 * Binds the item_history_filter layout: the row shows the history type's filter title, checked when
 * it is the selected type (variable 196, the screen's or the sheet's selection).
 */
public class ItemHistoryFilterBinding extends ViewDataBinding {
  private final LinearLayout mboundView0;
  private final TextView mboundView1;
  private History.Type mType;
  private Object mSelected;

  /** 0x1 is the type variable, 0x2 the selection, 0x4 a full rebind. */
  private long mDirtyFlags = -1L;

  public ItemHistoryFilterBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ItemHistoryFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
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
    if (243 == variableId) {
      setType((History.Type) variable);
    } else if (196 == variableId) {
      this.mSelected = variable;
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(196);
      super.requestRebind();
    } else {
      return false;
    }
    return true;
  }

  public void setType(History.Type type) {
    this.mType = type;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(243);
    super.requestRebind();
  }

  public History.Type getType() {
    return mType;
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
    History.Type type = mType;
    String text = null;
    if ((dirtyFlags & 0x5L) != 0) {
      // the type's title as the history filter shows it
      text = HistoryTypeFormatter.getTitle(getRoot().getContext(), type);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, text);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // The selected type shows a check at the row's end; the others an empty radio outline.
      this.mboundView1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
          type != null && type == mSelected ? R.drawable.ic_check : R.drawable.radio_indicator_outline, 0);
    }
  }
}
