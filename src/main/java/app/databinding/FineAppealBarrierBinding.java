/*
 * Views are found by id in the constructor rather than through mapBindings, and the content block
 * and its accept row are wrapped in the nested holder classes. setTerms and setTermsAccepted each
 * store their value, set the single dirty bit and request a rebind. executeBindings then clears
 * the bit and rewrites every bound view from the current Terms and acceptance flag, whichever of
 * the two changed.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.dormerix.zonaazul.model.Terms;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fine_appeal_barrier layout: the fine appeal terms (title, description and the
 * accept row) and the back, terms and continue buttons.
 */
public class FineAppealBarrierBinding extends ViewDataBinding {
  public final AppCompatButton backButton;
  public final AppCompatButton continueButton;
  public final ContentBinding layoutContent;
  public final AppCompatButton termsButton;
  /**
   * Both fields are public, so code can write them directly, but only the setters mark the binding
   * dirty and request a rebind.
   */
  @Nullable public Terms mTerms;
  @Nullable public Boolean mTermsAccepted;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  /** The content block: terms title, description and the accept row. */
  public static final class ContentBinding {
    public final View root;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ActionBinding actionLayout;

    ContentBinding(View root) {
      this.root = root;
      this.titleText = root.findViewById(R.id.title_text);
      this.descriptionText = root.findViewById(R.id.description_text);
      // The action row is looked up inside the content block's root, so terms_checkbox and
      // terms_text must exist under layout_content.
      this.actionLayout = new ActionBinding(root.findViewById(R.id.action_layout));
    }
  }

  /** The accept row; a tap on its root toggles the acceptance. */
  public static final class ActionBinding {
    public final View root;
    public final CheckBox termsCheckbox;
    public final TextView termsText;

    ActionBinding(View root) {
      this.root = root;
      this.termsCheckbox = root.findViewById(R.id.terms_checkbox);
      this.termsText = root.findViewById(R.id.terms_text);
    }
  }

  public FineAppealBarrierBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.backButton = root.findViewById(R.id.back_button);
    this.continueButton = root.findViewById(R.id.continue_button);
    this.layoutContent = new ContentBinding(root.findViewById(R.id.layout_content));
    this.termsButton = root.findViewById(R.id.terms_button);
    setRootTag(root);
    invalidateAll();
  }

  public void setTerms(@Nullable Terms terms) {
    this.mTerms = terms;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // No notifyPropertyChanged call is made, so property observers are not told of the change;
    // only the views are refreshed.
    requestRebind();
  }

  public void setTermsAccepted(@Nullable Boolean termsAccepted) {
    this.mTermsAccepted = termsAccepted;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so terms and termsAccepted can only be set through their typed
    // setters.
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
    Terms terms = mTerms;
    // A null Terms sets null text on the title, description and accept text, which clears them
    // instead of leaving the old text on screen.
    layoutContent.titleText.setText(terms != null ? terms.getTitle() : null);
    layoutContent.descriptionText.setText(terms != null ? terms.getDescription() : null);
    layoutContent.actionLayout.termsText.setText(terms != null ? terms.getText() : null);
    // Boolean.TRUE.equals treats a null acceptance as unchecked instead of failing while unboxing.
    layoutContent.actionLayout.termsCheckbox.setChecked(Boolean.TRUE.equals(mTermsAccepted));
  }
}
