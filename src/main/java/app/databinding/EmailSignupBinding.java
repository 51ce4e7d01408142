/*
 * Renders one fixed HTML string resource into the inherited text view. invalidateAll sets dirty
 * bit 0x1 and requests a rebind, and executeBindings applies the string only when that bit was
 * set. Passes that run without a prior invalidation leave the text alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;
import app.util.UiUtils;

public final class EmailSignupBinding extends SingleTextBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Registers the email button for lookup by id under binding slot 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.email_button, 2);
  }

  public long mDirtyFlags;

  public EmailSignupBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
    super(bindingComponent, root, textView);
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
   * No variables are bound here; every id is reported as handled without being stored and without
   * requesting a rebind.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        UiUtils.setHtmlText(this.textView, R.string.social_connect_create_account, this.textView);
    }
  }
}
