/*
 * Binds input settings onto a text field. setVariable stores the input type (bit 1) or the IME
 * options value (bit 2), invalidateAll sets bit 16, and executeBindings applies only the parts
 * whose bits are set. Two further variable IDs are accepted but ignored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.typeform.Field;

import com.google.android.material.textfield.TextInputEditText;

public final class InputFieldBinding extends ItemTypeformTextFieldBinding
{
    public long dirtyFlags;

    public InputFieldBinding(final DataBindingComponent bindingComponent, final View view, final TextInputEditText textInputEditText) {
        super(bindingComponent, view, textInputEditText);
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean b = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both values are read after the flags are cleared, so each pass uses the latest values
        // that were set.
        final int inputType = super.inputType;
        final int imeOptions = super.imeOptions;
        // 0x11 is bit 1 or bit 16, so the input type is reapplied when it changes or when
        // everything is invalidated.
        if ((dirtyFlags & 0x11L) != 0x0L) {
            // Password mode turns on only when the value is exactly 128; a combined value such as
            // 129 leaves it off.
            if (inputType == 128) {
                b = true;
            }
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                super.input.setInputType(inputType);
            }
            TextViewBindingAdapter.setPassword(super.input, b);
        }
        // 0x12 is bit 2 or bit 16.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            TextViewBindingAdapter.setMaxLength(super.input, imeOptions);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in both masks, so a full invalidate reapplies both settings.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (114 == n) {
            this.inputType = (Integer)o;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(114);
            super.requestRebind();
            return true;
        }
        if (136 == n) {
            this.imeOptions = (Integer)o;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(136);
            super.requestRebind();
            return true;
        }
        if (104 == n) {
            // IDs 104 and 69 are claimed as handled, but their values are neither kept nor
            // rebound.
            final String text = (String)o;
            return true;
        }
        if (69 == n) {
            final Field field = (Field)o;
            return true;
        }
        return false;
    }
}
