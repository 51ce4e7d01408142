/*
 * Holds the views of the last-addresses screen, found by id in the constructor, and tracks a
 * single dirty bit so the binding framework knows whether a pass is due. invalidateAll sets that
 * bit and schedules a rebind. executeBindings only clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_select_last_addresses layout: the app bar, the list of the addresses tags
 * were delivered to, its loader and the footer. The layout has no variables.
 */
public class ActivitySelectLastAddressesBinding extends ViewDataBinding {
  public final CustomAppBarHelp toolbar;
  public final RecyclerView recycler;
  public final LoadingView loading;
  public final LinearLayout footer;

  /**
   * Starts at -1 so every bit reads dirty; the constructor's invalidateAll then narrows it to 1
   * until the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public ActivitySelectLastAddressesBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    root.setTag(null);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.recycler = root.findViewById(R.id.recycler);
    this.loading = root.findViewById(R.id.loading);
    this.footer = root.findViewById(R.id.footer);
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
    return false;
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
