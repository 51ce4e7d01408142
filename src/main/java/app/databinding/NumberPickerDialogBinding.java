/*
 * Binding for a number-picker dialog layout that binds no expressions to views. executeBindings
 * only clears the dirty bits, and the one accepted variable, id 196, is only unboxed.
 * invalidateAll still marks the binding dirty and requests a rebind, so hasPendingBindings reports
 * true until that empty pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import br.com.jalravo.bhz.R;

public final class NumberPickerDialogBinding extends NumberPickerBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Maps the block, dialog, picker and submit view ids to slots 1 to 4 of the mapped
        // bindings array.
        viewIds.put(R.id.block, 1);
        viewIds.put(R.id.dialog, 2);
        viewIds.put(R.id.number_picker, 3);
        viewIds.put(R.id.submit, 4);
    }

    public NumberPickerDialogBinding(DataBindingComponent dataBindingComponent, View view, View view2, LinearLayout linearLayout, NumberPicker numberPicker, RelativeLayout relativeLayout, AppCompatButton appCompatButton) {
        super(dataBindingComponent, view, view2, linearLayout, numberPicker, relativeLayout, appCompatButton);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        if (196 != i) {
            return false;
        }
        ((Integer) obj).intValue();
        return true;
    }
}
