/*
 * Draws one home-grid card from a Dashboard. setVariable stores the card in the inherited
 * dashboard field, marks it dirty and requests a rebind. executeBindings then draws all four views
 * in one pass whenever any bit is set. The views are captured once, in the constructor, from the
 * tagged layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.widget.ImageView;
import androidx.databinding.adapters.ViewBindingAdapter;
import br.com.dormerix.zonaazul.model.Dashboard;
import br.com.dormerix.zonaazul.utils.DashboardDrawables;

/**
 * Binds the item_feature layout, a card of the home grid: the card's icon, title and subtitle on its
 * background (variable 48 is the Dashboard, see DashboardAdapter).
 */
public class ItemFeatureBinding extends DashboardBinding {
  /**
   * Root view that receives the card background.
   */
  private final LinearLayout mboundView0;
  public final ImageView iconView;
  public final TextView titleView;
  public final TextView subtitleView;

  /** bit 1 is dashboard; bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  /**
   * mapBindings gathers the four tagged views, and the private constructor reads them as root,
   * icon, title and subtitle in that order.
   */
  public ItemFeatureBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ItemFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each tag is cleared once the view is stored in its field.
    this.mboundView0.setTag(null);
    this.iconView = (ImageView) bindings[1];
    this.iconView.setTag(null);
    this.titleView = (TextView) bindings[2];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) bindings[3];
    this.subtitleView.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass draws the card even before any Dashboard has been
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with 2; mask 3 in executeBindings still covers this value.
      mDirtyFlags = 2L;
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
    // Only id 48 is accepted; other ids return false so the caller knows this layout lacks that
    // variable.
    if (48 == variableId) {
      this.dashboard = (Dashboard) variable;
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(48);
      super.requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never schedule a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taking and clearing the bits under the lock means a concurrent setVariable is not lost; it
      // only schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Dashboard dashboard = this.dashboard;
    // With a null dashboard the texts are set to null, and the background and icon come from
    // DashboardDrawables called with null.
    if ((dirtyFlags & 3L) != 0L) {
      Context context = getRoot().getContext();
      ViewBindingAdapter.setBackground(this.mboundView0, DashboardDrawables.getButtonBackground(context, dashboard));
      this.iconView.setImageDrawable(DashboardDrawables.getFeatureIcon(context, dashboard));
      TextViewBindingAdapter.setText(this.titleView, dashboard != null ? dashboard.getTitle() : null);
      TextViewBindingAdapter.setText(this.subtitleView, dashboard != null ? dashboard.getSubtitle() : null);
    }
  }
}
