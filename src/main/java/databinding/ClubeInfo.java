/*
 * Wires the inflated layout's tagged views into the view fields of its TypeformBinding base, adds
 * a title text of its own, and fills that text from the current typeform field. The constructor
 * fills a ten-slot array through mapBindings, passes slots 1 to 8 to the base constructor and
 * flags a full rebind. setTypeformField stores the field and flags a change, and executeBindings
 * later copies the field's title into the text. setVariable accepts no id, so the field can only
 * arrive through setTypeformField.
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
import app.databinding.TypeformBinding;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.StarsView;
import br.com.dormerix.zonaazul.view.StarsCounterView;
import br.com.jalravo.bhz.R;
import br.com.jalravo.typeform.Field;

/**
 * Binds the activity_zul_form_rating layout into the views that TypeformBinding holds. The setters keep the values for the
 * screen to read; the field's title is the question's title text, as on the other question screens.
 */
public class ClubeInfo extends TypeformBinding {
  /**
   * Maps each layout view id to its slot in the array that mapBindings fills. Ids take slots 1 to
   * 9, which is why the array has 10 slots, and slot 0 is given to no id here.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_layout, 1);
    sViewsWithIds.put(R.id.title_view, 2);
    sViewsWithIds.put(R.id.body_view, 3);
    sViewsWithIds.put(R.id.footer_layout, 4);
    sViewsWithIds.put(R.id.loading_view, 5);
    sViewsWithIds.put(R.id.stars_counter, 6);
    sViewsWithIds.put(R.id.compose_submit, 7);
    sViewsWithIds.put(R.id.stars, 8);
    sViewsWithIds.put(R.id.title_text, 9);
  }

  /** The question's title. */
  public final TextView titleText;

  /**
   * Starts at -1 with every bit set, but the constructor's invalidateAll replaces it with 2, the
   * full-rebind bit. Any nonzero value means a bind is pending.
   */
  private long mDirtyFlags = -1L;

  public ClubeInfo(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ClubeInfo(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1 to 8 must match the order in which the base constructor takes its views. A slot
    // holding the wrong view type throws ClassCastException here.
    super(bindingComponent, root, (RelativeLayout) bindings[1], (ComposeView) bindings[2], (ComposeView) bindings[3], (LinearLayout) bindings[4], (LoadingView) bindings[5], (StarsCounterView) bindings[6], (ComposeView) bindings[7], (StarsView) bindings[8]);
    this.titleText = (TextView) bindings[9];
    setRootTag(root);
    // Flags a full rebind, so the title is written on the first pass even if setTypeformField is
    // never called.
    invalidateAll();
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
    // Accepts no variable id, so binding through the generic id API always fails and the field
    // must come through setTypeformField.
    return false;
  }

  @Override
  public void setTypeformField(Field field) {
    this.typeformField = field;
    synchronized (this) {
      // Bit 0 marks the field as changed, and the OR keeps any full-rebind bit that is already
      // pending.
      mDirtyFlags |= 1L;
    }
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
    // The flags are not checked, so every pass rewrites the title. A null field clears it rather
    // than leaving the old text.
    titleText.setText(typeformField != null ? typeformField.getTitle() : null);
  }
}
