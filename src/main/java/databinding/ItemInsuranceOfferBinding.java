/*
 * Shows one insurance offer as a row: the offer's title and its starting-from text. The offer
 * comes in through setOffer or through setVariable with id 148, which stores it, sets bit 0 and
 * requests a rebind. executeBindings then copies both strings into the row. The see-more button is
 * only looked up; its clicks are left to the caller.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
import br.com.jalravo.bhz.R;

/**
 * Binds one row of the insurance offers list (item_insurance_offer); variable 148 is the offer.
 */
public class ItemInsuranceOfferBinding extends ViewDataBinding {
  public final TextView title;
  public final TextView startingFrom;
  public final AppCompatButton seeMoreButton;
  private final LinearLayout mboundView0;

  /**
   * May be null; the bind then blanks both texts, so a row bound to null does not keep a previous
   * offer's text.
   */
  private InsuranceOffer mOffer;

  /** Bits 0 to 0: the variables in the order declared; bit 1: full rebind. */
  private long mDirtyFlags = -1L;

  public ItemInsuranceOfferBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.title = root.findViewById(R.id.title);
    this.startingFrom = root.findViewById(R.id.starting_from);
    this.seeMoreButton = root.findViewById(R.id.see_more_button);
    setRootTag(root);
    invalidateAll();
  }

  public void setOffer(InsuranceOffer offer) {
    this.mOffer = offer;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public InsuranceOffer getOffer() {
    return mOffer;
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
    if (variableId == 148) {
      // A value of another type throws ClassCastException, and other ids return false without
      // storing anything.
      setOffer((InsuranceOffer) variable);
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
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    // Both getters are called on each pass, with no check of which dirty bit was set.
    title.setText(mOffer != null ? mOffer.getTitle() : null);
    startingFrom.setText(mOffer != null ? mOffer.getStartingFrom() : null);
  }
}
