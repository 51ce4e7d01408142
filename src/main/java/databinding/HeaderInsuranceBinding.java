/*
 * Shows one description string in the header's text view. The string arrives through
 * setDescription or through setVariable with id 147. Either path stores it, sets dirty bit 0 and
 * requests a rebind, and executeBindings writes the stored value into the text.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.bhz.R;
import java.lang.String;

/**
 * Binds the header_insurance layout (the description above the offers list); variable 147 is the description text.
 */
public class HeaderInsuranceBinding extends ViewDataBinding {
  public final TextView description;
  private final LinearLayout mboundView0;

  private String mDescription;

  /** Bits 0 to 0: the variables in the order declared; bit 1: full rebind. */
  private long mDirtyFlags = -1L;

  public HeaderInsuranceBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.description = root.findViewById(R.id.description);
    setRootTag(root);
    // Flags a full rebind, so the text is written once even before any description is set.
    invalidateAll();
  }

  public void setDescription(String description) {
    this.mDescription = description;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public String getDescription() {
    return mDescription;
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
    // Any other id returns false without storing anything. A non-String value under 147 throws
    // ClassCastException before it is stored.
    if (variableId == 147) {
      setDescription((String) variable);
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
    // Written on every pass whichever bit was set; a null description clears the text.
    description.setText(mDescription);
  }
}
