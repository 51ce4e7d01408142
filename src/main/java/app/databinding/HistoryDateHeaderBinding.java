/*
 * Holds the views of a history month header. Nothing is bound from data, so executeBindings only
 * clears the single dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.bhz.R;

/**
 * Binds the header_history_date layout. The layout declares no variables, so the binding only holds its views.
 */
public class HistoryDateHeaderBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The month label and the receipt button are found by these view ids and placed in slots 1 and
    // 2; the root takes slot 0 by tag.
    sViewsWithIds.put(R.id.month, 1);
    sViewsWithIds.put(R.id.receipt_button, 2);
  }

  private final LinearLayout mboundView0;
  public final TextView month;
  public final LinearLayout receiptButton;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public HistoryDateHeaderBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private HistoryDateHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root's tag is cleared; the two id-mapped views were not found by tag.
    this.mboundView0.setTag(null);
    this.month = (TextView) bindings[1];
    this.receiptButton = (LinearLayout) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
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
    // Every variable id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // There is nothing to push into views, so a pass only clears the flag, and hasPendingBindings
    // then returns false.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
