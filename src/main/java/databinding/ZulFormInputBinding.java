/*
 * Maps thirteen tagged views plus the root into public fields and keeps the form field being
 * asked. On each rebind the field's title goes into the title text, and a null field clears it.
 * setField stores the field and calls invalidateAll, which sets the single dirty bit and requests
 * the rebind. setVariable accepts no id, so setField is the only way to supply the field.
 */
package databinding;

import br.com.jalravo.typeform.Field;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import br.com.dormerix.zonaazul.view.FormMaskedInputView;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.jalravo.bhz.R;

/**
 * Binds the activity_zul_form_input layout: the field's title into its title text.
 */
public class ZulFormInputBinding extends ViewDataBinding {
  /**
   * Maps each view id to a slot in the fourteen-slot array from mapBindings. Ids use slots 1 to
   * 13, and slot 0 is read as the root layout. A change here must match both the count passed to
   * mapBindings and the casts in the constructor.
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
    sViewsWithIds.put(R.id.input, 7);
    sViewsWithIds.put(R.id.compose_top, 8);
    sViewsWithIds.put(R.id.compose_bottom, 9);
    sViewsWithIds.put(R.id.container, 10);
    sViewsWithIds.put(R.id.field, 11);
    sViewsWithIds.put(R.id.scroll_view, 12);
    sViewsWithIds.put(R.id.content_layout, 13);
  }

  public final RelativeLayout rootLayout;
  public final ComposeView headerImage;
  public final ComposeView contentCompose;
  public final TextView titleText;
  public final View divider;
  public final LoadingView loadingView;
  public final LinearLayout actionContainer;
  public final FormMaskedInputView input;
  public final ComposeView composeTop;
  public final ComposeView composeBottom;
  public final LinearLayout container;
  /**
   * Holds the view whose id is field; it is a layout, separate from the bound Field below.
   */
  public final LinearLayout fieldLayout;
  /** The form field this screen asks; layout variable "field". */
  public Field field;
  public final ScrollView scrollView;
  public final LinearLayout contentLayout;

  /** Bit 1 asks for a full rebind; it is the only flag this binding has. */
  private long mDirtyFlags = -1L;

  public ZulFormInputBinding(View root, DataBindingComponent bindingComponent) {
    // The count of 14 must cover slot 13, the highest in sViewsWithIds, or the array has no room
    // for the content layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ZulFormInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super((Object) bindingComponent, root, 0);
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.rootLayout.setTag(null);
    this.headerImage = (ComposeView) bindings[1];
    this.contentCompose = (ComposeView) bindings[2];
    this.titleText = (TextView) bindings[3];
    this.divider = (View) bindings[4];
    this.loadingView = (LoadingView) bindings[5];
    this.actionContainer = (LinearLayout) bindings[6];
    this.input = (FormMaskedInputView) bindings[7];
    this.composeTop = (ComposeView) bindings[8];
    this.composeBottom = (ComposeView) bindings[9];
    this.container = (LinearLayout) bindings[10];
    this.fieldLayout = (LinearLayout) bindings[11];
    this.scrollView = (ScrollView) bindings[12];
    this.contentLayout = (LinearLayout) bindings[13];
    setRootTag(root);
    // Flags a full rebind, so the title is cleared or set on the first pass.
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
    // Goes through invalidateAll, so every field change forces a full rebind rather than setting a
    // separate change bit.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; the field has to come through setField.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Reset before the text is written, so a setField during the write raises a fresh flag and
      // another pass.
      mDirtyFlags = 0L;
    }
    // The title is read on every pass, and a null field clears the text.
    titleText.setText(field != null ? field.getTitle() : null);
  }
}
