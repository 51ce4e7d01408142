/*
 * Holds the eleven views of the fuel control resume layout and attaches itself to the root view.
 * The public constructor maps the view tree into an array of eleven binding slots. The private
 * constructor casts each slot to its field, tags the root and marks a full rebind. No view is
 * written during binding: executeBindings only clears the flags. The two typed setters store their
 * values in protected fields for code that reads them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fuel_control_resume layout. The layout declares no variables, so the binding only holds its views.
 */
public class ActivityFuelControlResumeBinding extends ViewDataBinding {
  /**
   * Ten views located by resource id, assigned slots 1 to 10; slot 0 holds mboundView0.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.submit, 1);
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.business_card, 3);
    sViewsWithIds.put(R.id.gas_station_brand, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.container, 6);
    sViewsWithIds.put(R.id.loading_view, 7);
    sViewsWithIds.put(R.id.navigation, 8);
    sViewsWithIds.put(R.id.list, 9);
    sViewsWithIds.put(R.id.button, 10);
  }

  private final LinearLayout mboundView0;
  public final AppCompatButton submit;
  public final CustomAppBarHelp appBar;
  public final LinearLayout businessCard;
  public final ImageView gasStationBrand;
  public final RecyclerView recyclerView;
  public final LinearLayout container;
  public final LoadingView loadingView;
  public final CustomAppBarHelp navigation;
  public final RecyclerView list;
  public final AppCompatButton button;

  /** The layout's gas station and brand variables, kept for the views that show them. */
  protected br.com.dormerix.zonaazul.model.BusinessCard mBusinessCard;
  protected br.com.dormerix.zonaazul.model.GasStationBrand mGasStationBrand;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ActivityFuelControlResumeBinding(View root, DataBindingComponent bindingComponent) {
    // 11 is the slot count; it must cover slot 0 and the highest index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityFuelControlResumeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tag on this view once it has been mapped.
    this.mboundView0.setTag(null);
    this.submit = (AppCompatButton) bindings[1];
    this.appBar = (CustomAppBarHelp) bindings[2];
    this.businessCard = (LinearLayout) bindings[3];
    this.gasStationBrand = (ImageView) bindings[4];
    this.recyclerView = (RecyclerView) bindings[5];
    this.container = (LinearLayout) bindings[6];
    this.loadingView = (LoadingView) bindings[7];
    this.navigation = (CustomAppBarHelp) bindings[8];
    this.list = (RecyclerView) bindings[9];
    this.button = (AppCompatButton) bindings[10];
    // setRootTag links the root view to this binding. invalidateAll then sets bit 1 and schedules
    // the first executeBindings.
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

  public void setBusinessCard(br.com.dormerix.zonaazul.model.BusinessCard businessCard) {
    this.mBusinessCard = businessCard;
    // No dirty bit is set and executeBindings reads no variable, so the scheduled pass writes no
    // view and the value is held only in the field.
    requestRebind();
  }

  public void setGasStationBrand(br.com.dormerix.zonaazul.model.GasStationBrand gasStationBrand) {
    this.mGasStationBrand = gasStationBrand;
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
    // Rejects every id, so the business card and brand can be stored only through the typed
    // setters.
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
