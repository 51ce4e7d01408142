/*
 * Holds the counter row's buttons, icons and texts, and drives only the shipment text from a bound
 * string. setShipment stores the string, sets a dirty bit and requests a rebind. executeBindings
 * then snapshots and clears the flags under the lock and, when any bit was set, writes the text
 * and shows or hides it. The buttons and the counter text are only looked up; this class sets
 * nothing on them.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.bhz.R;

/**
 * Binds the component_tag_counter layout: the decrease and increase buttons with their icons, the
 * counter text and the shipment variable (the shipping fee description shown beside the counter,
 * hidden while null).
 */
public class ComponentTagCounterBinding extends ViewDataBinding {
  public final FrameLayout decreaseButton;
  public final ImageView decreaseIcon;
  public final TextView counterText;
  public final FrameLayout increaseButton;
  public final ImageView increaseIcon;
  public final TextView shipmentText;
  /**
   * The inflated root cast to LinearLayout; a root of another type throws ClassCastException in
   * the constructor.
   */
  private final LinearLayout mboundView0;

  private String mShipment;

  /** Bit 0: shipment changed; bit 1: full rebind. */
  private long mDirtyFlags = -1L;

  public ComponentTagCounterBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    // Clears the root's own tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    this.decreaseButton = root.findViewById(R.id.decrease_button);
    this.decreaseIcon = root.findViewById(R.id.decrease_icon);
    this.counterText = root.findViewById(R.id.counter_text);
    this.increaseButton = root.findViewById(R.id.increase_button);
    this.increaseIcon = root.findViewById(R.id.increase_icon);
    this.shipmentText = root.findViewById(R.id.shipment_text);
    setRootTag(root);
    invalidateAll();
  }

  public void setShipment(String shipment) {
    this.mShipment = shipment;
    synchronized (this) {
      // The OR keeps a pending full-rebind bit, so a setShipment made before the first bind does
      // not lose it.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public String getShipment() {
    return mShipment;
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
      // Reading and resetting happen together, so a setter that runs during the bind raises a
      // fresh flag and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Any set bit rewrites the shipment. For example, the flags are 1 after setShipment and 2
    // after invalidateAll, and both pass this test.
    if (dirtyFlags != 0L) {
      String shipment = mShipment;
      shipmentText.setText(shipment);
      // Null hides the text with GONE so it takes no space; an empty string stays VISIBLE.
      shipmentText.setVisibility(shipment != null ? View.VISIBLE : View.GONE);
    }
  }
}
