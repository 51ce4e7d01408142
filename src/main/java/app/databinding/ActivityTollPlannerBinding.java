/*
 * Wraps the toll planner layout's views in a data binding that has no variables and no observed
 * fields. The constructor maps the inflated tree into a ten-slot array, casts each slot to its
 * public field, stores itself on the root and marks itself dirty. The scheduled rebind then only
 * clears that flag, since nothing in the layout is bound to data.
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
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_toll_planner layout. The layout declares no variables, so the binding only holds its views.
 */
public class ActivityTollPlannerBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the root
   * LinearLayout, so the ids take slots 1 to 9.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.summary_text, 1);
    sViewsWithIds.put(R.id.arrow_icon, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.bottom_bar, 4);
    sViewsWithIds.put(R.id.app_bar, 5);
    sViewsWithIds.put(R.id.axis_selector, 6);
    sViewsWithIds.put(R.id.add_destination_button, 7);
    sViewsWithIds.put(R.id.calculate_button, 8);
    sViewsWithIds.put(R.id.loading_view, 9);
  }

  private final LinearLayout mboundView0;
  public final TextView summaryText;
  public final ImageView arrowIcon;
  public final RecyclerView recyclerView;
  public final LinearLayout bottomBar;
  public final CustomAppBarHelp appBar;
  public final LinearLayout axisSelector;
  public final AppCompatButton addDestinationButton;
  public final AppCompatButton calculateButton;
  public final LoadingView loadingView;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ActivityTollPlannerBinding(View root, DataBindingComponent bindingComponent) {
    // The count of 10 must be the highest slot index plus one, or slot 9, the loading view, would
    // fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ActivityTollPlannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the layout put on the root for binding lookup; setRootTag below then stores
    // this binding on the root view.
    this.mboundView0.setTag(null);
    this.summaryText = (TextView) bindings[1];
    this.arrowIcon = (ImageView) bindings[2];
    this.recyclerView = (RecyclerView) bindings[3];
    this.bottomBar = (LinearLayout) bindings[4];
    this.appBar = (CustomAppBarHelp) bindings[5];
    this.axisSelector = (LinearLayout) bindings[6];
    this.addDestinationButton = (AppCompatButton) bindings[7];
    this.calculateButton = (AppCompatButton) bindings[8];
    this.loadingView = (LoadingView) bindings[9];
    setRootTag(root);
    // Sets the flag so the first scheduled pass runs, as it does for any binding after
    // construction.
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
    // Returns false for every id, so a caller setting any variable learns it was not taken.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so the pass only resets the flag. After that, hasPendingBindings reports
    // false until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
