/*
 * Wires the inflated layout into the views declared by TypeformFieldBinding and keeps two bound
 * values there: the field and the chosen label. Each value has a setter, also reachable through
 * setVariable ids 126 and 69. The setter stores the value, sets its dirty bit, notifies property
 * listeners and requests a rebind. executeBindings then writes the field's title into the title
 * text and the label into the select view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding.TypeformFieldBinding;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import br.com.jalravo.typeform.Field;

/**
 * Binds the activity_zul_form_dropdown layout into the views that TypeformFieldBinding holds: the
 * field's title above the choice, and the label of the option picked in the select box (its hint until a pick).
 */
public class WebViewHolder extends TypeformFieldBinding {
  /**
   * Maps each view id to one of slots 1 to 9 of the ten-slot array. Slot 0 is passed to the base
   * as its first view, the root layout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_image, 1);
    sViewsWithIds.put(R.id.content_compose, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.divider, 4);
    sViewsWithIds.put(R.id.loading_view, 5);
    sViewsWithIds.put(R.id.action_container, 6);
    sViewsWithIds.put(R.id.select, 7);
    sViewsWithIds.put(R.id.header_compose, 8);
    sViewsWithIds.put(R.id.compose_submit, 9);
  }

  /**
   * Bit 0 is the label, bit 1 the field and bit 2 a full rebind. The constructor replaces the
   * initial -1 with 4.
   */
  private long mDirtyFlags = -1L;

  public WebViewHolder(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private WebViewHolder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RelativeLayout) bindings[0], (ComposeView) bindings[1], (ComposeView) bindings[2], (TextView) bindings[3], (View) bindings[4], (LoadingView) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (ComposeView) bindings[8], (ComposeView) bindings[9]);
    // Clears the first view's tag before setRootTag tags the root with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // The label id is checked first. A value of the wrong type for its id throws
    // ClassCastException, and unknown ids return false.
    if (126 == variableId) {
      setLabel((String) variable);
      return true;
    }
    if (69 == variableId) {
      setField((Field) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLabel(String label) {
    this.label = label;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // Tells listeners registered on this observable binding that property 126 changed, before the
    // views are refreshed.
    notifyPropertyChanged(126);
    super.requestRebind();
  }

  @Override
  public void setField(Field field) {
    this.field = field;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    // The same notification for property 69, sent before the rebind request.
    notifyPropertyChanged(69);
    super.requestRebind();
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
    // A null field blanks the title and a null label empties the select text, and both are
    // rewritten on every pass.
    titleText.setText(field != null ? field.getTitle() : null);
    select.setText(label);
  }
}
