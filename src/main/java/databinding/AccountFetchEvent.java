/*
 * Binds a layout with a linear root, a toolbar and a list, and holds no variables, so a binding
 * pass only clears the dirty flag. The views are resolved once through mapBindings and kept as
 * fields. Pending state lives in mDirtyFlags and is guarded by the instance lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.jalravo.bhz.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds the activity_upload_gallery layout. The layout declares no variables, so the binding only holds its views.
 */
public class AccountFetchEvent extends ViewDataBinding {
  /**
   * Maps view ids to slots in the bindings array: the toolbar goes to slot 1 and the list to slot
   * 2, while slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  private final LinearLayout mboundView0;
  public final MaterialToolbar toolbarLayout;
  public final RecyclerView recyclerView;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public AccountFetchEvent(View root, DataBindingComponent bindingComponent) {
    // Asks mapBindings for 3 slots, which matches the root plus the two ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private AccountFetchEvent(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbarLayout = (MaterialToolbar) bindings[1];
    this.recyclerView = (RecyclerView) bindings[2];
    setRootTag(root);
    // Replaces the initial all-bits value with the single rebind flag and schedules a pass.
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
    // No variable id is accepted, so every call reports the variable as unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, which makes hasPendingBindings false until the next
    // invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
