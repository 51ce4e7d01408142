/*
 * Binds a toll planner to a row that shows a summary line and an arrow icon. The constructor maps
 * six views from the root and clears the tags on the root layout and the two bound views. It then
 * calls invalidateAll, so the first executeBindings sets both the summary and the arrow image.
 * Afterwards, setVariable with id 237 stores the planner and marks bit 0x1, which refreshes only
 * the summary. The arrow is redrawn only on a full rebind (bit 0x2).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.model.TollPlanner;
import br.com.jalravo.bhz.R;
import app.util.UiUtils;

public final class TollPlannerBinding extends BoundViewBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    // Route number, detail and sum value occupy slots 3 to 5. Slots 0 to 2 hold the tagged root
    // layout, summary text and arrow icon.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.route_number, 3);
    sViewsWithIds.put(R.id.detail, 4);
    sViewsWithIds.put(R.id.sum_value, 5);
  }

  public final TextView summaryText;
  public final ImageView arrowIcon;

  /**
   * Starts at -1, with all bits set, but the constructor's invalidateAll replaces it with 0x2
   * before any binding runs.
   */
  public long mDirtyFlags = -1;

  public TollPlannerBinding(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private TollPlannerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    TextView detailText = (TextView) bindings[4];
    TextView routeNumberText = (TextView) bindings[3];
    TextView sumValueText = (TextView) bindings[5];
    ((LinearLayout) bindings[0]).setTag(null);
    this.summaryText = ((TextView) bindings[1]);
    this.summaryText.setTag(null);
    this.arrowIcon = ((ImageView) bindings[2]);
    this.arrowIcon.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 237 :
        boundView = (TollPlanner) variable;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
        return true;
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TollPlanner tollPlanner = (TollPlanner) this.boundView;
    String summary = null;

    // bit 0x1: toll planner changed, bit 0x2: full rebind
    if ((dirtyFlags & 0x3L) != 0) {
        if (tollPlanner != null) {
            summary = tollPlanner.getSummary();
        }
        // The summary is replaced by the result of z_2.o applied to the literal "Via " and the
        // summary. This happens even when no planner is set and the summary is still null.
        summary = androidx.compose.foundation.text.z_2.o("Via ", summary);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.summaryText, summary);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        UiUtils.setImageFromResource(this.arrowIcon, R.drawable.ic_arrow_page_right, this.arrowIcon);
    }
  }
}
