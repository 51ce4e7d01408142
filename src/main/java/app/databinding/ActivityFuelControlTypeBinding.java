/*
 * Holds the eleven views of the fuel control type layout, among them two lists, two app bars, and
 * submit and confirm buttons, and attaches itself to the root view. Construction maps the view
 * tree into eleven slots, casts each slot to its field, tags the root and marks a full rebind.
 * executeBindings writes no view and only clears the flags. The single-shot flag set through
 * setSingleShot is kept in a protected field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fuel_control_type layout. The layout declares no variables, so the binding only holds its views.
 */
public class ActivityFuelControlTypeBinding extends ViewDataBinding {
  /**
   * Slots 1 to 10 for views located by resource id; slot 0 holds mboundView0.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_view, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.app_bar, 4);
    sViewsWithIds.put(R.id.single_shot, 5);
    sViewsWithIds.put(R.id.submit, 6);
    sViewsWithIds.put(R.id.footer, 7);
    sViewsWithIds.put(R.id.list, 8);
    sViewsWithIds.put(R.id.navigation, 9);
    sViewsWithIds.put(R.id.confirm, 10);
  }

  private final LinearLayout mboundView0;
  public final LoadingView loadingView;
  public final LinearLayout header;
  public final RecyclerView recyclerView;
  public final CustomAppBarHelp appBar;
  public final LinearLayout singleShot;
  public final AppCompatButton submit;
  public final LinearLayout footer;
  public final RecyclerView list;
  public final CustomAppBarHelp navigation;
  public final AppCompatButton confirm;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ActivityFuelControlTypeBinding(View root, DataBindingComponent bindingComponent) {
    // The slot count of 11 must cover slot 0 and every index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityFuelControlTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.loadingView = (LoadingView) bindings[1];
    this.header = (LinearLayout) bindings[2];
    this.recyclerView = (RecyclerView) bindings[3];
    this.appBar = (CustomAppBarHelp) bindings[4];
    this.singleShot = (LinearLayout) bindings[5];
    this.submit = (AppCompatButton) bindings[6];
    this.footer = (LinearLayout) bindings[7];
    this.list = (RecyclerView) bindings[8];
    this.navigation = (CustomAppBarHelp) bindings[9];
    this.confirm = (AppCompatButton) bindings[10];
    // Tags the root with this binding, then sets bit 1 and schedules the first pass.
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

  /** The layout's singleShot variable: the screen returns its pick instead of continuing. */
  protected boolean mSingleShot;

  public void setSingleShot(boolean singleShot) {
    // Stores the flag and schedules a rebind without setting a dirty bit. The pass that follows
    // writes no view, so the value is read only from mSingleShot.
    this.mSingleShot = singleShot;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, since mDirtyFlags starts at -1 and
      // invalidateAll sets it to 1.
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every id; setSingleShot is the only way to set the flag.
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
