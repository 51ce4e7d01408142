/*
 * Holds the views of the fueling error screen and nothing else. The static id table tells
 * mapBindings where to put each view in a six-slot array, and the constructor casts the slots into
 * typed fields. The dirty flag only records whether the first, empty binding pass is still
 * pending.
 */
package pb;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarHelp;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_fueling_error layout. The layout declares no variables, so the binding only holds its views.
 */
public class ActivityFuelingErrorBinding extends ViewDataBinding {
  /**
   * Maps each layout view id to its slot in the bindings array; slot 0 is left for the root view.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.root_layout, 1);
    sViewsWithIds.put(R.id.toolbar_layout, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.message_text, 4);
    sViewsWithIds.put(R.id.retry_button, 5);
  }

  private final LinearLayout mboundView0;
  public final LinearLayout rootLayout;
  public final CustomAppBarHelp toolbarLayout;
  public final TextView titleText;
  public final TextView messageText;
  public final AppCompatButton retryButton;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ActivityFuelingErrorBinding(View root, DataBindingComponent bindingComponent) {
    // The six slots are the root plus the five ids in the table; the casts in the private
    // constructor rely on this slot order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ActivityFuelingErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    // The root must be a LinearLayout, and its tag is cleared once it is bound.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rootLayout = (LinearLayout) bindings[1];
    this.toolbarLayout = (CustomAppBarHelp) bindings[2];
    this.titleText = (TextView) bindings[3];
    this.messageText = (TextView) bindings[4];
    this.retryButton = (AppCompatButton) bindings[5];
    setRootTag(root);
    // This leaves one pass pending, so hasPendingBindings returns true until executeBindings runs.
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
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no variables there is nothing to apply; clearing the flag is all a pass does.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
