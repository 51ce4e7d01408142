/*
 * Renders a form option row. setVariable stores the label (id 180) or the FormOption (id 151),
 * marks a dirty bit and requests a rebind. executeBindings then turns the option text and the
 * label into highlighted text for the single TextView. Any of the three bits, including 0x4 from
 * invalidateAll, recomputes the whole text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.TextBindings;
import br.com.dormerix.zonaazul.model.form.FormOption;
import br.com.dormerix.zonaazul.utils.PriceFormatter;

public final class ItemFormOptionBindingImpl extends ItemFormOptionBinding {

  public final TextView textView;

  public long mDirtyFlags = -1;

  public ItemFormOptionBindingImpl(View root, DataBindingComponent bindingComponent) {
    // mapBindings finds two tagged views: the root layout, which is only untagged and not kept,
    // and the TextView.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, (android.util.SparseIntArray) null));
  }

  private ItemFormOptionBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((LinearLayout) bindings[0]).setTag(null);
    this.textView = ((TextView) bindings[1]);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit; 0x1 marks the label and 0x2 the option, and mask 0x7 covers
      // all three.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      case 180 :
        label = (String) variable;
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(180);
        super.requestRebind();
        return true;
      case 151 :
        formOption = (FormOption) variable;
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
        return true;
      default:
        // Unknown ids return false so the caller knows this layout lacks that variable.
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The bits are cleared under the lock so a variable set during binding schedules a new pass.
      mDirtyFlags = 0;
    }
    String label = this.label;
    FormOption formOption = this.formOption;
    String text = null;

    if ((dirtyFlags & 0x7L) != 0) {
        // A null option leaves text null, and highlightMatch still receives it together with the
        // label.
        if (formOption != null) {
            text = formOption.getText();
        }
        // The label is the match to highlight within the option text; either value may be null at
        // this point.
        text = PriceFormatter.highlightMatch(getRoot().getContext(), text, label);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextBindings.bindHighlightedText(this.textView, text);
    }
  }
}
