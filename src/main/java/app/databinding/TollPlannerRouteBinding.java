package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_toll_planner_route layout. The layout declares no variables, so the binding only holds its views.
 */
public class TollPlannerRouteBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.list, 3);
    sViewsWithIds.put(R.id.banner, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.disclaimer_view, 6);
    sViewsWithIds.put(R.id.route_icon, 7);
  }

  private final LinearLayout mboundView0;
  public final CustomAppBarHelp appBar;
  public final RelativeLayout container;
  public final RecyclerView list;
  public final ImageView banner;
  public final RecyclerView recyclerView;
  public final TextView disclaimerView;
  public final ImageView routeIcon;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public TollPlannerRouteBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private TollPlannerRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.appBar = (CustomAppBarHelp) bindings[1];
    this.container = (RelativeLayout) bindings[2];
    this.list = (RecyclerView) bindings[3];
    this.banner = (ImageView) bindings[4];
    this.recyclerView = (RecyclerView) bindings[5];
    this.disclaimerView = (TextView) bindings[6];
    this.routeIcon = (ImageView) bindings[7];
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
