/*
 * Binds a fines detail layout whose views are all looked up once, when the binding is built. The
 * public constructor calls mapBindings with the root, a table of view ids and a slot count of 13,
 * and the private constructor casts each slot to its field. The layout has no variables, so
 * setVariable refuses every id, onFieldChange ignores every change and executeBindings only clears
 * the dirty flag; a rebind changes no view. The dirty flag is read and written under the binding's
 * own lock by invalidateAll, hasPendingBindings and executeBindings.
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
 * Binds the activity_vehicle_fines_detail layout. The layout declares no variables, so the binding only holds its views.
 */
public class VehicleFinesDetailBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is not in the table, and the
   * private constructor reads it as the root LinearLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.taxes_status, 3);
    sViewsWithIds.put(R.id.plate, 4);
    sViewsWithIds.put(R.id.tax_items, 5);
    sViewsWithIds.put(R.id.header_card, 6);
    sViewsWithIds.put(R.id.tax_list, 7);
    sViewsWithIds.put(R.id.loading_view, 8);
    sViewsWithIds.put(R.id.tax_debit_info, 9);
    sViewsWithIds.put(R.id.message, 10);
    sViewsWithIds.put(R.id.fee, 11);
    sViewsWithIds.put(R.id.discount, 12);
  }

  private final LinearLayout mboundView0;
  public final LinearLayout headerLayout;
  public final CustomAppBarHelp appBar;
  public final TextView taxesStatus;
  public final TextView plate;
  public final LinearLayout taxItems;
  public final LinearLayout headerCard;
  public final RecyclerView taxList;
  public final LoadingView loadingView;
  public final LinearLayout taxDebitInfo;
  public final TextView message;
  public final TextView fee;
  public final TextView discount;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public VehicleFinesDetailBinding(View root, DataBindingComponent bindingComponent) {
    // 13 is one slot for the root plus the twelve ids in sViewsWithIds, so the highest index the
    // private constructor reads, 12, stays inside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private VehicleFinesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root slot's tag is cleared here, and setRootTag below then stores this binding on the
    // root so the binding can be found from the view.
    this.mboundView0.setTag(null);
    this.headerLayout = (LinearLayout) bindings[1];
    this.appBar = (CustomAppBarHelp) bindings[2];
    this.taxesStatus = (TextView) bindings[3];
    this.plate = (TextView) bindings[4];
    this.taxItems = (LinearLayout) bindings[5];
    this.headerCard = (LinearLayout) bindings[6];
    this.taxList = (RecyclerView) bindings[7];
    this.loadingView = (LoadingView) bindings[8];
    this.taxDebitInfo = (LinearLayout) bindings[9];
    this.message = (TextView) bindings[10];
    this.fee = (TextView) bindings[11];
    this.discount = (TextView) bindings[12];
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings runs.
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
    // Returning false tells the caller that no variable with this id exists, for every id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole binding pass; afterwards hasPendingBindings returns false
      // until invalidateAll sets the flag again.
      mDirtyFlags = 0L;
    }
  }
}
