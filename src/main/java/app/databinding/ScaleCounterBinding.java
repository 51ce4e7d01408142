/*
 * Shows a one-to-five scale as five included rows under a root layout and marks the row that
 * matches the count. The constructor maps six slots, registers each row as a contained binding and
 * schedules a first bind. setCount sets bit 1 and requests a rebind. executeBindings labels the
 * rows on a full rebind, updates each row's selection when either bit is set, then runs each row's
 * own pending bindings in the same pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.jalravo.bhz.R;

/**
 * Binds the component_scale_counter layout: the root (slot 0) holding five included
 * item_typeform_scale rows (slots 1 to 5, ids count1 to count5) labelled 1 to 5. The count
 * variable selects the row whose score it equals.
 */
public class ScaleCounterBinding extends SummaryListBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // Six slots in all; setIncludes(0, …) places the five includes under the root at slot 0 and
    // gives them slots 1 to 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"item_typeform_scale", "item_typeform_scale", "item_typeform_scale", "item_typeform_scale",
            "item_typeform_scale"},
        new int[] {1, 2, 3, 4, 5},
        new int[] {R.layout.item_typeform_scale, R.layout.item_typeform_scale, R.layout.item_typeform_scale,
            R.layout.item_typeform_scale, R.layout.item_typeform_scale});
  }

  private final LinearLayout mboundView0;

  /** Bit 1 is the count, bit 2 asks for a full rebind. */
  private long mDirtyFlags = -1L;

  public ScaleCounterBinding(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
  }

  private ScaleCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (InfoRow) bindings[1], (InfoRow) bindings[2], (InfoRow) bindings[3],
        (InfoRow) bindings[4], (InfoRow) bindings[5]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Contained rows forward their rebind requests through this binding, so one pass handles the
    // parent and its rows.
    setContainedBinding(firstItem);
    setContainedBinding(secondItem);
    setContainedBinding(thirdItem);
    setContainedBinding(fourthItem);
    setContainedBinding(fifthItem);
    setRootTag(root);
    invalidateAll();
  }

  private InfoRow[] items() {
    return new InfoRow[] {firstItem, secondItem, thirdItem, fourthItem, fifthItem};
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the full-rebind bit; the mask 3 in executeBindings still refreshes the selection
      // with it.
      mDirtyFlags = 2L;
    }
    for (InfoRow item : items()) {
      item.invalidateAll();
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Checked outside the lock, so no child is queried while this binding's monitor is held.
    for (InfoRow item : items()) {
      if (item.hasPendingBindings()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setCount(int value) {
    this.count = value;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public void setTitle(String value) {
    // Only stores the value: no flag is set, no rebind is requested, and executeBindings does not
    // read it.
    this.title = value;
  }

  @Override
  public void setSubtitle(String value) {
    this.subtitle = value;
  }

  @Override
  public void setValue(String value) {
    this.value = value;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    InfoRow[] items = items();
    if ((dirtyFlags & 2L) != 0L) {
      for (int i = 0; i < items.length; i++) {
        // Labels are one-based: row index 0 gets "1" and index 4 gets "5".
        items[i].setLabel(String.valueOf(i + 1));
      }
    }
    if ((dirtyFlags & 3L) != 0L) {
      for (int i = 0; i < items.length; i++) {
        // Row i is selected when count equals i + 1, so count 3 selects only the third row, and a
        // count outside 1 to 5 selects none.
        items[i].setSelected(count == i + 1);
      }
    }
    for (InfoRow item : items) {
      // Runs after the labels and selection are pushed, so each row renders them in this same
      // pass.
      executeBindingsOn(item);
    }
  }
}
