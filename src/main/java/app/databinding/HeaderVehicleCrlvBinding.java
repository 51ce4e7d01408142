/*
 * Binds a header whose root holds one included CRLV card and forwards the crlvDetail value into
 * that card's binding. Setting the detail marks bit 1 and requests a rebind. executeBindings
 * clears the flags, passes the detail down when bit 1 or 2 is set, and then runs the card's own
 * pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.CRLVDetail;
import br.com.jalravo.bhz.R;

/**
 * Binds the header_vehicle_crlv layout: the root (slot 0) holding the included component_card_crlv
 * (slot 1), which gets the crlvDetail variable (46).
 */
public class HeaderVehicleCrlvBinding extends ViewDataBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, new String[] {"component_card_crlv"}, new int[] {1},
        new int[] {R.layout.component_card_crlv});
  }

  private final LinearLayout mboundView0;
  public final CrlvDetailBinding crlvCard;

  /** Bit 1 is the crlvDetail, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public CRLVDetail mCrlvDetail;

  public HeaderVehicleCrlvBinding(View root, DataBindingComponent bindingComponent) {
    // Two slots: the root and the included card, placed by sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  private HeaderVehicleCrlvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.crlvCard = (CrlvDetailBinding) bindings[1];
    setContainedBinding(this.crlvCard);
    setRootTag(root);
    // Starts with a full rebind pending, so the first pass sets the card's detail even while it is
    // null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    // The card is invalidated too, so a full rebind here also refreshes the card's own views.
    crlvCard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return crlvCard.hasPendingBindings();
  }

  public void setCrlvDetail(CRLVDetail crlvDetail) {
    this.mCrlvDetail = crlvDetail;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(46);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 46 is accepted; a value of another type throws a ClassCastException.
    if (46 == variableId) {
      setCrlvDetail((CRLVDetail) variable);
      return true;
    }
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
    // Mask 3 covers bit 1 (new detail) and bit 2 (full rebind).
    if ((dirtyFlags & 3L) != 0L) {
      crlvCard.setCrlvDetail(mCrlvDetail);
    }
    executeBindingsOn(crlvCard);
  }
}
