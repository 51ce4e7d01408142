/*
 * Binds the maintenance interval sheet. mapBindings collects the layout's ten tagged views, the
 * base class receives most of them, and this class keeps the root and the part-name text.
 * setReview stores the review in the base field, raises bit 1 and schedules a rebind;
 * invalidateAll sets bit 2. executeBindings reads and clears the flags, then writes the review's
 * name when either bit is set.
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
import com.google.android.material.slider.Slider;

import app.databinding.CarPartReviewBinding;
import br.com.dormerix.zonaazul.model.CarPartReview;

/**
 * Binds the bottom_sheet_maintenance_service_every layout: the backdrop (slot 1), the sheet the
 * behavior slides (slot 2), its content (slot 3) with the part name (slot 4), the slider (slot 5),
 * the min, middle and max labels (slots 6 to 8) and the submit button (slot 9). The review
 * variable fills the part name.
 */
public class BottomSheetMaintenanceServiceEveryBinding extends CarPartReviewBinding {
  private final CoordinatorLayout mboundView0;
  private final TextView nameView;

  /** Bit 1 is the review, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public BottomSheetMaintenanceServiceEveryBinding(View root, DataBindingComponent bindingComponent) {
    // 10 is the slot count: the root in slot 0 plus views in slots 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
  }

  private BottomSheetMaintenanceServiceEveryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (View) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[7],
        (LinearLayout) bindings[3], (TextView) bindings[6], (TextView) bindings[8], (Slider) bindings[5],
        (AppCompatButton) bindings[9]);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // Each view's binding tag is cleared once it is mapped, so afterwards the root tag set below
    // is the only tag left.
    this.mboundView0.setTag(null);
    this.nameView = (TextView) bindings[4];
    this.nameView.setTag(null);
    this.ratingDivider.setTag(null);
    this.sliderContainer.setTag(null);
    this.titleText.setTag(null);
    this.ratingContainer.setTag(null);
    this.minLabel.setTag(null);
    this.maxLabel.setTag(null);
    this.ratingSlider.setTag(null);
    this.submitButton.setTag(null);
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
  public void setReview(CarPartReview carPartReview) {
    this.carPartReview = carPartReview;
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
    // The review is read into a local once, so the null check and getName use the same object.
    CarPartReview review = this.carPartReview;
    // Mask 3 covers bit 1 (setReview) and bit 2 (full rebind). After construction the flags are 2,
    // so a missing review clears the name; a later setReview(r) leaves 1 and writes r.getName().
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(nameView, review != null ? review.getName() : null);
    }
  }
}
