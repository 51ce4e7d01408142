/*
 * Binds one business card row. The superclass receives the route, phone, detail and plans views,
 * while the name and address text views stay in this class. Only setBusinessCard, also reached
 * through variable 26, triggers a rebind, which writes the card's name and address. The selected,
 * enabled, visible, expanded and highlighted setters only store their values.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import br.com.dormerix.zonaazul.model.BusinessCard;
import br.com.jalravo.bhz.R;

/**
 * Binds the item_business_card layout: its action views, and the card values the screen sets.
 */
public class ItemBusinessCardBinding extends BusinessCardBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its index in the bindings array, so mapBindings puts the phone view at
    // index 2, for example; index 0 is the root.
    sViewsWithIds.put(R.id.route, 1);
    sViewsWithIds.put(R.id.phone, 2);
    sViewsWithIds.put(R.id.detail_button, 3);
    sViewsWithIds.put(R.id.see_plans_list, 4);
    sViewsWithIds.put(R.id.name, 5);
    sViewsWithIds.put(R.id.address, 6);
  }

  private final LinearLayout mboundView0;
  private final TextView nameView;
  private final TextView addressView;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ItemBusinessCardBinding(View root, DataBindingComponent bindingComponent) {
    // Seven slots: the root plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ItemBusinessCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five nulls precede the four action views, which are indices 1 to 4, in the superclass call.
    super(bindingComponent, root, null, null, null, null, null, (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameView = (TextView) bindings[5];
    this.addressView = (TextView) bindings[6];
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

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void setBusinessCard(BusinessCard businessCard) {
    this.businessCard = businessCard;
    // There is no per-variable bit: a new card resets the flags to the single full-rebind bit.
    invalidateAll();
  }

  @Override
  public void setSelected(Boolean selected) {
    this.selected = selected;
  }

  @Override
  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void setVisible(Boolean visible) {
    this.visible = visible;
  }

  @Override
  public void setExpanded(Boolean expanded) {
    this.expanded = expanded;
  }

  @Override
  public void setHighlighted(Boolean highlighted) {
    this.highlighted = highlighted;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any id other than 26 is refused, so the Boolean setters are reachable only through direct
    // calls.
    if (variableId != 26) return false;
    setBusinessCard((BusinessCard) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared without being read, because there is only one bit.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    // With no card, the name and address keep whatever text they already had.
    if (businessCard != null) {
      nameView.setText(businessCard.getName());
      addressView.setText(businessCard.getAddress());
    }
  }
}
