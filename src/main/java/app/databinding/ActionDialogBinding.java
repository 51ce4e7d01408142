/*
 * Binds a dialog layout whose content view, linear layout, relative layout and submit button are
 * handed to the parent binding. It tracks a single dirty bit: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it without touching any view. As a result, hasPendingBindings
 * reports true only between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class ActionDialogBinding extends ActionButtonsBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps the block, dialog and submit view ids to binding slots 1 to 3 so those views can be
    // looked up by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.block, 1);
    sViewsWithIds.put(R.id.dialog, 2);
    sViewsWithIds.put(R.id.submit, 3);
  }

  public long mDirtyFlags;

  public ActionDialogBinding(View root, View contentView, LinearLayout linearLayout, RelativeLayout relativeLayout,
      AppCompatButton submitButton, DataBindingComponent bindingComponent) {
    super(root, contentView, linearLayout, relativeLayout, submitButton, bindingComponent);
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Accepts every variable id and reports it as handled, yet stores nothing, marks nothing dirty
   * and requests no rebind.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
