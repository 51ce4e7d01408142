/*
 * Wraps the product list screen's views for direct access. With no variables there is nothing to
 * render, so the rebind cycle only clears a single flag. The static table tells mapBindings which
 * layout ids go into which slot, the constructor casts each slot to its view type, and
 * invalidateAll then schedules one empty pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_product_list layout. The layout declares no variables, so the binding only holds its views.
 */
public class ProductListBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, so the ids take slots 1 to 10; mapBindings places these views by id
    // rather than by binding tag, which is why the count passed is 11.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.footer, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
    sViewsWithIds.put(R.id.submit_text, 7);
    sViewsWithIds.put(R.id.vehicle_header, 8);
    sViewsWithIds.put(R.id.recycler, 9);
    sViewsWithIds.put(R.id.order, 10);
  }

  private final LinearLayout mboundView0;
  public final CustomAppBarHelp appBar;
  public final LinearLayout header;
  public final LinearLayout footer;
  public final View divider;
  public final LinearLayout container;
  public final LoadingView loadingView;
  public final TextView submitText;
  public final LinearLayout vehicleHeader;
  public final RecyclerView recycler;
  public final View order;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ProductListBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's binding tag is cleared once it is mapped, and setRootTag then links the root view
    // back to this binding.
    this.mboundView0.setTag(null);
    this.appBar = (CustomAppBarHelp) bindings[1];
    this.header = (LinearLayout) bindings[2];
    this.footer = (LinearLayout) bindings[3];
    this.divider = (View) bindings[4];
    this.container = (LinearLayout) bindings[5];
    this.loadingView = (LoadingView) bindings[6];
    this.submitText = (TextView) bindings[7];
    this.vehicleHeader = (LinearLayout) bindings[8];
    this.recycler = (RecyclerView) bindings[9];
    this.order = (View) bindings[10];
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
    // Only the flag is cleared because no view depends on data; hasPendingBindings turns false
    // after the first pass and stays false until invalidateAll sets bit 1 again.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
