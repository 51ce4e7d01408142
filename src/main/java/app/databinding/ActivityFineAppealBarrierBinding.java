/*
 * Finds the root and four views by id when built and keeps them for the screen's code to use. The
 * dirty-bit cycle runs as in any binding, but a pass changes no view: invalidateAll sets the bit
 * and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fine_appeal_barrier layout. The layout declares no variables, so the binding only holds its views.
 */
public class ActivityFineAppealBarrierBinding extends ViewDataBinding {
  /**
   * Ids for slots 1 to 4; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.continue_button, 2);
    sViewsWithIds.put(R.id.layout_content, 3);
    sViewsWithIds.put(R.id.terms_button, 4);
  }

  private final LinearLayout mboundView0;
  public final AppCompatButton backButton;
  public final AppCompatButton continueButton;
  public final LinearLayout layoutContent;
  public final AppCompatButton termsButton;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ActivityFineAppealBarrierBinding(View root, DataBindingComponent bindingComponent) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityFineAppealBarrierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.backButton = (AppCompatButton) bindings[1];
    this.continueButton = (AppCompatButton) bindings[2];
    this.layoutContent = (LinearLayout) bindings[3];
    this.termsButton = (AppCompatButton) bindings[4];
    setRootTag(root);
    // The first pass only clears the flag, but hasPendingBindings reports true until that pass
    // runs.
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
      // Reads under the same lock that invalidateAll and executeBindings use.
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since there is nothing to set.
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
  }
}
