/*
 * Maps the views of a vehicle taxes menu screen. These are a loading view, a container, a toolbar,
 * a hero image and two texts, a vehicle selection sheet, a register button, an empty state, and a
 * swipe-to-refresh list. The constructor maps twelve slots, clears the root tag and schedules a
 * first bind. Nothing is bound, so executeBindings only clears the pending flag, and the public
 * view fields are all this binding offers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_sub_menu_vehicle_taxes layout. The layout declares no variables, so the binding only holds its views.
 */
public class SubMenuVehicleTaxesBinding extends ViewDataBinding {
  /**
   * Maps each of eleven view ids to slots 1 to 11; slot 0, the root, is found by its tag instead.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_view, 1);
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.app_toolbar, 3);
    sViewsWithIds.put(R.id.hero_image, 4);
    sViewsWithIds.put(R.id.hero_disclaimer, 5);
    sViewsWithIds.put(R.id.hero_title, 6);
    sViewsWithIds.put(R.id.select_vehicle_sheet, 7);
    sViewsWithIds.put(R.id.register_vehicle_button, 8);
    sViewsWithIds.put(R.id.empty_state, 9);
    sViewsWithIds.put(R.id.swipe_refresh, 10);
    sViewsWithIds.put(R.id.recycler_view, 11);
  }

  private final LinearLayout mboundView0;
  public final LoadingView loadingView;
  public final LinearLayout container;
  public final CustomAppBarHelp appToolbar;
  public final ImageView heroImage;
  public final TextView heroDisclaimer;
  public final TextView heroTitle;
  public final SelectVehicleBottomSheet selectVehicleSheet;
  public final AppCompatButton registerVehicleButton;
  public final LinearLayout emptyState;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView recyclerView;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public SubMenuVehicleTaxesBinding(View root, DataBindingComponent bindingComponent) {
    // Twelve slots: the root plus the eleven id-mapped views, matching the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private SubMenuVehicleTaxesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Only the root's tag is cleared, because the other views were matched by id, not by tag.
    this.mboundView0.setTag(null);
    this.loadingView = (LoadingView) bindings[1];
    this.container = (LinearLayout) bindings[2];
    this.appToolbar = (CustomAppBarHelp) bindings[3];
    this.heroImage = (ImageView) bindings[4];
    this.heroDisclaimer = (TextView) bindings[5];
    this.heroTitle = (TextView) bindings[6];
    this.selectVehicleSheet = (SelectVehicleBottomSheet) bindings[7];
    this.registerVehicleButton = (AppCompatButton) bindings[8];
    this.emptyState = (LinearLayout) bindings[9];
    this.swipeRefresh = (SwipeRefreshLayout) bindings[10];
    this.recyclerView = (RecyclerView) bindings[11];
    setRootTag(root);
    // Sets the single flag, so hasPendingBindings is true until the first pass.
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
    // Returns false for every id, because the layout has no variable to accept.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing under the lock keeps hasPendingBindings consistent with a concurrent
      // invalidateAll.
      mDirtyFlags = 0L;
    }
  }
}
