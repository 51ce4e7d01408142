/*
 * Renders three strings into a bottom sheet. Each typed setter stores its text, marks one dirty
 * bit and requests a rebind, and executeBindings later writes only the texts whose own bit or the
 * full-rebind bit is set. The views are found by mapBindings from their binding tags and handed to
 * the base class, and their tags are cleared before the first full rebind is scheduled. The texts
 * can be set only through the typed setters, since setVariable accepts no id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the custom_bottom_sheet_payment_options_info layout: the backdrop (slot 1), the sliding
 * content (slot 2), the title holder (slot 3) with the title (slot 4, tertiaryText), the text
 * (slot 5, secondaryText) and the action button (slot 6, primaryText).
 */
public class PaymentOptionsInfoBinding extends CustomBottomSheetPaymentOptionsInfoBinding {
  private final RelativeLayout mboundView0;
  private final TextView titleView;
  private final TextView textView;

  /** Bits 1, 2 and 4 are primaryText, secondaryText and tertiaryText; bit 8 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public PaymentOptionsInfoBinding(View root, DataBindingComponent bindingComponent) {
    // Seven slots, 0 to 6, match the tagged views; no included layouts and no id lookup table are
    // passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }

  private PaymentOptionsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (View) bindings[1], (LinearLayout) bindings[2], (RelativeLayout) bindings[3],
        (AppCompatButton) bindings[6], bindingComponent);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleView = (TextView) bindings[4];
    this.titleView.setTag(null);
    this.textView = (TextView) bindings[5];
    this.textView.setTag(null);
    this.separator.setTag(null);
    this.linearContainer.setTag(null);
    this.contentContainer.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    // Schedules the first pass with the full-rebind bit, so all three texts are written even if no
    // setter has been called; any text still unset is written as null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 8L;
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
  public void setPrimaryText(String text) {
    this.primaryText = text;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setSecondaryText(String text) {
    this.secondaryText = text;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }

  @Override
  public void setTertiaryText(String text) {
    this.tertiaryText = text;
    synchronized (this) {
      mDirtyFlags |= 4L;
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
    // Mask 9 is bit 1 plus the full-rebind bit 8, and masks 10 and 12 pair bits 2 and 4 with it
    // the same way. Example: after only setSecondaryText the flags are 2, so 2 & 9 and 2 & 12 are
    // 0 and only the body text is rewritten.
    if ((dirtyFlags & 9L) != 0L) {
      TextViewBindingAdapter.setText(actionButton, primaryText);
    }
    if ((dirtyFlags & 10L) != 0L) {
      TextViewBindingAdapter.setText(textView, secondaryText);
    }
    if ((dirtyFlags & 12L) != 0L) {
      TextViewBindingAdapter.setText(titleView, tertiaryText);
    }
  }
}
