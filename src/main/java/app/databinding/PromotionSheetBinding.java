package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.imageview.ShapeableImageView;

import br.com.dormerix.zonaazul.model.promotion.BottomSheet;

/**
 * Binds the custom_bottom_sheet_promotion layout: the backdrop (slot 1), the sliding content
 * (slot 2) with the image (slot 3), the title holder (slot 4) and title (slot 5), the note
 * (slot 6) and the two buttons (slots 7 and 8). The bottomSheet variable fills the texts: its
 * description the title, its note the note, its dismiss title the primary button (which closes
 * without the promoted payment) and its button title the secondary one.
 */
public class PromotionSheetBinding extends CustomBottomSheetPromotionBinding {
  private final RelativeLayout mboundView0;
  private final TextView noteView;

  /** Bit 1 is the bottomSheet, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public PromotionSheetBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
  }

  private PromotionSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ShapeableImageView) bindings[3], (View) bindings[1], (LinearLayout) bindings[2],
        (AppCompatButton) bindings[7], (TextView) bindings[5], (RelativeLayout) bindings[4],
        (AppCompatButton) bindings[8]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.noteView = (TextView) bindings[6];
    this.noteView.setTag(null);
    this.image.setTag(null);
    this.divider.setTag(null);
    this.content.setTag(null);
    this.primaryButton.setTag(null);
    this.titleText.setTag(null);
    this.container.setTag(null);
    this.secondaryButton.setTag(null);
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
  public void setBottomSheet(BottomSheet bottomSheet) {
    this.bottomSheet = bottomSheet;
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
    BottomSheet sheet = this.bottomSheet;
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(titleText, sheet != null ? sheet.getDescription() : null);
      TextViewBindingAdapter.setText(noteView, sheet != null ? sheet.getNote() : null);
      TextViewBindingAdapter.setText(primaryButton, sheet != null ? sheet.getDismissTitle() : null);
      TextViewBindingAdapter.setText(secondaryButton, sheet != null ? sheet.getButtonTitle() : null);
    }
  }
}
