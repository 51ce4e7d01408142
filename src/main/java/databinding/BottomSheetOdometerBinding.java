/*
 * Binds the odometer sheet. mapBindings gathers its seven tagged views, the base class takes the
 * backdrop, sheet, footer and action button, and this class keeps the root and the two banner
 * texts. setBanner stores the banner in the base field, raises bit 1 and schedules a rebind;
 * invalidateAll sets bit 2. executeBindings clears the flags and writes the title and text when
 * either bit was set.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BottomSheetOdometerBindingBase;
import br.com.dormerix.zonaazul.model.Banner;

/**
 * Binds the bottom_sheet_odometer layout: the backdrop (slot 1), the sheet the behavior slides
 * (slot 2), the footer (slot 3) holding the banner title (slot 4), text (slot 5) and the action
 * button (slot 6). The banner variable fills the two texts.
 */
public class BottomSheetOdometerBinding extends BottomSheetOdometerBindingBase {
  private final CoordinatorLayout mboundView0;
  private final TextView titleView;
  private final TextView textView;

  /** Bit 1 is the banner, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public BottomSheetOdometerBinding(View root, DataBindingComponent bindingComponent) {
    // 7 is the slot count: the root in slot 0 plus views in slots 1 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private BottomSheetOdometerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (View) bindings[1], (LinearLayout) bindings[3], (RelativeLayout) bindings[2],
        (AppCompatButton) bindings[6], bindingComponent);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // Tags are cleared on every mapped view, so none keeps its layout binding tag once the root
    // tag is set.
    this.mboundView0.setTag(null);
    this.backgroundView.setTag(null);
    this.contentLayout.setTag(null);
    this.footerLayout.setTag(null);
    this.actionButton.setTag(null);
    this.titleView = (TextView) bindings[4];
    this.titleView.setTag(null);
    this.textView = (TextView) bindings[5];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
  public void setBanner(Banner banner) {
    this.banner = banner;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Read once into a local so both texts come from the same banner object.
    Banner banner = this.banner;
    // Mask 3 matches bit 1 or bit 2. A setBanner(b) leaves 1 and fills both texts from b, and a
    // full rebind with no banner clears both with null.
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(titleView, banner != null ? banner.getTitle() : null);
      TextViewBindingAdapter.setText(textView, banner != null ? banner.getText() : null);
    }
  }
}
