/*
 * Fills the toll tag order form from three variables: a delivery address, whether the terms are
 * accepted, and whether the user already has an order. Each setter stores its value, raises its
 * own dirty bit (1, 2 and 4) and schedules a rebind, while invalidateAll sets bit 8.
 * executeBindings snapshots and clears the flags under the lock and copies the address into its
 * inputs only when bit 1 was set. It rewrites the checkbox and the counter's visibility on every
 * pass.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.UserAddress;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.TagCounterView;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_toll_tag_register layout: the recipient and address inputs, the state field
 * with its list, the tag counter, the terms row, the loader and the confirm button. The address
 * variable fills the address inputs, termsAccepted checks the terms box and hasZalreLorOrder hides
 * the counter (an existing order changes only its address).
 */
public class ActivityTollTagRegisterBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;
  public final CustomAppBarHelp header;
  public final ScrollView scrollView;
  public final FormMaskedInputView nameInput;
  public final FormMaskedInputView phoneInput;
  public final FormMaskedInputView zipCodeInput;
  public final LinearLayout addressContainer;
  public final FormMaskedInputView cityInput;
  public final EditText stateInput;
  public final View actionButton;
  public final View stateUnderline;
  public final TextView stateError;
  public final FormMaskedInputView districtInput;
  public final FormMaskedInputView streetInput;
  public final FormMaskedInputView numberInput;
  public final FormMaskedInputView complementInput;
  public final FormMaskedInputView instructionsInput;
  public final TagCounterView counterView;
  public final LinearLayout termsLayout;
  public final CheckBox termsCheckbox;
  public final TextView termsButton;
  public final RecyclerView recyclerView;
  public final LoadingView loader;
  public final AppCompatButton confirmButton;

  private UserAddress mAddress;
  private boolean mTermsAccepted;
  private boolean mHasZalreLorOrder;

  /**
   * Starts at -1 (all bits set). The constructor's invalidateAll replaces it with 8, so no address
   * bit is pending until setAddress is called.
   */
  private long mDirtyFlags = -1L;

  public ActivityTollTagRegisterBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) root;
    this.rootLayout.setTag(null);
    this.header = root.findViewById(R.id.header);
    this.scrollView = root.findViewById(R.id.scroll_view);
    this.nameInput = root.findViewById(R.id.name_input);
    this.phoneInput = root.findViewById(R.id.phone_input);
    this.zipCodeInput = root.findViewById(R.id.zip_code_input);
    this.addressContainer = root.findViewById(R.id.address_container);
    this.cityInput = root.findViewById(R.id.city_input);
    this.stateInput = root.findViewById(R.id.state_input);
    this.actionButton = root.findViewById(R.id.action_button);
    this.stateUnderline = root.findViewById(R.id.state_underline);
    this.stateError = root.findViewById(R.id.state_error);
    this.districtInput = root.findViewById(R.id.district_input);
    this.streetInput = root.findViewById(R.id.street_input);
    this.numberInput = root.findViewById(R.id.number_input);
    this.complementInput = root.findViewById(R.id.complement_input);
    this.instructionsInput = root.findViewById(R.id.instructions_input);
    this.counterView = root.findViewById(R.id.counter_view);
    this.termsLayout = root.findViewById(R.id.terms_layout);
    this.termsCheckbox = root.findViewById(R.id.terms_checkbox);
    this.termsButton = root.findViewById(R.id.terms_button);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.loader = root.findViewById(R.id.loader);
    this.confirmButton = root.findViewById(R.id.confirm_button);
    setRootTag(root);
    invalidateAll();
  }

  public void setAddress(UserAddress address) {
    this.mAddress = address;
    synchronized (this) {
      // Bit 1 is the only bit executeBindings checks. A null address still raises it, but the null
      // check there leaves the inputs as they are.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public void setTermsAccepted(boolean termsAccepted) {
    this.mTermsAccepted = termsAccepted;
    synchronized (this) {
      // Bits 2 and 4 are recorded but never tested, because the checkbox and counter are written
      // on every pass anyway.
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }

  public void setHasZalreLorOrder(boolean hasZalreLorOrder) {
    this.mHasZalreLorOrder = hasZalreLorOrder;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 8, which executeBindings does not test, so a full rebind refreshes the
      // checkbox and counter but leaves the address inputs untouched.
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
      // Copying and clearing in one synchronized block means a setter that runs during this pass
      // raises its bit for the next pass instead of having it lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The address fills its inputs only when it is set, so typed text is kept on other rebinds.
    if ((dirtyFlags & 1L) != 0 && mAddress != null) {
      zipCodeInput.setText(mAddress.getZipCode());
      cityInput.setText(mAddress.getCity());
      districtInput.setText(mAddress.getDistrict());
      streetInput.setText(mAddress.getStreet());
      numberInput.setText(mAddress.getNumber());
      complementInput.setText(mAddress.getComplement());
      instructionsInput.setText(mAddress.getInstructions());
    }
    // Runs on every pass, so any rebind, even one caused only by setAddress, sets the box back to
    // the last value given to setTermsAccepted, which starts false.
    termsCheckbox.setChecked(mTermsAccepted);
    // With an existing order the counter is GONE and takes no space. Otherwise, including the
    // default false, it is shown.
    counterView.setVisibility(mHasZalreLorOrder ? View.GONE : View.VISIBLE);
  }
}
