/*
 * Binds a form screen: it maps four tagged views plus the root, keeps the current field, and on
 * each rebind puts that field's title into the select view as its hint. setField is the only way
 * to set the field, since setVariable accepts no id. setField flags a rebind, which
 * executeBindings carries out.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;
import br.com.jalravo.typeform.Field;

/**
 * Binds the activity_zul_form_date layout: the field's title as the date's hint.
 */
public class ZulFormDateBinding extends ViewDataBinding {
  /**
   * Maps each view id to one of slots 1 to 4 of the five-slot array. Slot 0 is read as rootLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.select, 1);
    sViewsWithIds.put(R.id.header_compose, 2);
    sViewsWithIds.put(R.id.compose_submit, 3);
    sViewsWithIds.put(R.id.loading_view, 4);
  }

  public final LinearLayout rootLayout;
  public final TextView select;
  public final ComposeView headerCompose;
  public final ComposeView composeSubmit;
  public final LoadingView loadingView;
  /** The field this screen shows; its title is the date's hint. */
  public Field field;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ZulFormDateBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ZulFormDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    this.select = (TextView) bindings[1];
    this.headerCompose = (ComposeView) bindings[2];
    this.composeSubmit = (ComposeView) bindings[3];
    this.loadingView = (LoadingView) bindings[4];
    setRootTag(root);
    // A rebind is requested even with no field, so the hint starts out cleared.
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

  public void setField(Field field) {
    this.field = field;
    synchronized (this) {
      // Uses the same bit that invalidateAll sets, so a field change always triggers the one full
      // bind.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so binding the field by variable id has no effect.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are reset before the view is written, so a setField made during the write raises a new
    // flag and another pass.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
    // The question's title, until a date is picked.
    select.setHint(field != null ? field.getTitle() : null);
  }
}
