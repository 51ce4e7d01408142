/*
 * Holds the policy's document and the user's document for the document warning screen, along with
 * its toolbar and action button. Each setter stores its value, raises its bit and schedules a
 * rebind, and the getters return what was stored. A binding pass writes no view and only clears
 * the flags.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;
import java.lang.String;

/**
 * Binds the activity_insurance_document_warning layout: toolbar, action button and the two documents shown side by side (the policy's and the user's).
 */
public class ActivityInsuranceDocumentWarningBinding extends ViewDataBinding {
  public final CustomAppBarHelp toolbar;
  public final AppCompatButton actionButton;
  private final LinearLayout mboundView0;

  /**
   * The document owns bit 1, the user document bit 2 and the full rebind bit 4.
   */
  private String mDocument;
  private String mUserDocument;

  /** Bits 0 to 1: the variables in the order declared; bit 2: full rebind. */
  private long mDirtyFlags = -1L;

  public ActivityInsuranceDocumentWarningBinding(View root, DataBindingComponent bindingComponent) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) root;
    this.mboundView0.setTag(null);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.actionButton = root.findViewById(R.id.action_button);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The value is stored before the flag is raised, so getDocument returns it right away.
   */
  public void setDocument(String document) {
    this.mDocument = document;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  public String getDocument() {
    return mDocument;
  }

  public void setUserDocument(String userDocument) {
    this.mUserDocument = userDocument;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    requestRebind();
  }

  public String getUserDocument() {
    return mUserDocument;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial -1 with the rebind bit alone.
      mDirtyFlags = 4L;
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
    // Returns false for every id, so the typed setters are the only way to supply values.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags is the whole pass, so hasPendingBindings turns false afterwards.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
