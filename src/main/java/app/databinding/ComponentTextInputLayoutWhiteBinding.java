/*
 * Binds seven variables of a text input (hasError, textSize, inputType, textColor, maxLength, hint
 * and layoutHint) to a TextInputLayout and its TextInputEditText. setVariable stores a value,
 * marks its own dirty bit and requests a rebind. executeBindings later takes and clears the bits
 * under the object lock, then reapplies only the view properties whose bits were set.
 * invalidateAll sets a bit that every mask guarding a view update includes, so the pass after it
 * applies all properties. The dirtyFlags field is the state these methods share, and they touch it
 * only while synchronized on the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

public final class ComponentTextInputLayoutWhiteBinding extends TextInputBindingBase  {

    /**
     * Pending-change bits: 0x1 hasError, 0x2 textSize, 0x4 inputType, 0x8 textColor, 0x10
     * maxLength, 0x20 hint, 0x40 layoutHint, and 0x80 for everything after invalidateAll.
     */
    public long dirtyFlags;
    public ComponentTextInputLayoutWhiteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, com.google.android.material.textfield.TextInputLayout layout, com.google.android.material.textfield.TextInputEditText editText) {
        super(bindingComponent, root, layout, editText);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step means a setVariable that lands during
        // this pass sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean hasError = this.hasError;
        float textSize = this.textSize;
        int inputType = this.inputType;
        java.lang.Integer textColor = this.textColor;
        int maxLength = this.maxLength;
        java.lang.String hint = this.hint;
        java.lang.String layoutHint = this.layoutHint;
        int errorColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasError = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxHasError1 = false;
        boolean textColorNotNull = false;
        int androidxDatabindingViewDataBindingSafeUnboxHasError1Editor = 0;
        int androidxDatabindingViewDataBindingSafeUnboxTextColor = 0;

        // Hint color is recomputed when hasError or everything changed: white_40_percent with an
        // error, colorAccent without. safeUnbox turns a null hasError into false, so null counts
        // as no error.
        if ((dirtyFlags & 0x81L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxHasError = ViewDataBinding.safeUnbox(hasError);
            if((dirtyFlags & 0x81L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasError) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x400L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasError) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if (androidxDatabindingViewDataBindingSafeUnboxHasError) {
                errorColor = ViewDataBinding.getColorFromResource(editText, R.color.white_40_percent);
            } else {
                errorColor = ViewDataBinding.getColorFromResource(editText, R.color.colorAccent);
            }
        }
        boolean javaLangObjectNull = false;
        // The password flag is true only when inputType equals exactly 128; any other value, such
        // as 129, turns it off.
        if ((dirtyFlags & 0x84L) != 0) {
            javaLangObjectNull = (inputType) == (128);
        }
        // Whether textColor is null picks the source of the text color: bit 0x800 marks an
        // explicit color, and bit 0x400 asks for the fallback computed next.
        if ((dirtyFlags & 0x89L) != 0) {
            textColorNotNull = textColor != null;
            if((dirtyFlags & 0x89L) != 0) {
                if(textColorNotNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        // fallback text color, only needed when no explicit text color is set
        if ((dirtyFlags & 0x400L) != 0) {
            // With no explicit color, the fallback is white when hasError is true and
            // editTextColor otherwise. For example, textColor null and hasError true gives white.
            androidxDatabindingViewDataBindingSafeUnboxHasError1 = ViewDataBinding.safeUnbox(hasError);
            if((dirtyFlags & 0x81L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasError1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x400L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHasError1) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if (androidxDatabindingViewDataBindingSafeUnboxHasError1) {
                androidxDatabindingViewDataBindingSafeUnboxHasError1Editor = ViewDataBinding.getColorFromResource(editText, R.color.white);
            } else {
                androidxDatabindingViewDataBindingSafeUnboxHasError1Editor = ViewDataBinding.getColorFromResource(editText, R.color.editTextColor);
            }
        }

        if ((dirtyFlags & 0x89L) != 0) {
            // Uses textColor when it is set, otherwise the fallback; when textColor is set the
            // fallback stays 0 and is ignored.
            androidxDatabindingViewDataBindingSafeUnboxTextColor = ViewDataBinding.safeUnbox(textColorNotNull ? textColor : androidxDatabindingViewDataBindingSafeUnboxHasError1Editor);
        }
        // Each view update runs only when its own bit or the all bit is set; for example, 0xc0 is
        // layoutHint (0x40) plus all (0x80).
        if ((dirtyFlags & 0xc0L) != 0) {
            this.layout.setHint(layoutHint);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.editText.setHint(hint);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Only setInputType depends on the build SDK int being at least 3; setPassword runs
            // either way, with the flag computed above.
            if (getBuildSdkInt() >= 3)
                this.editText.setInputType(inputType);
            TextViewBindingAdapter.setPassword(this.editText, javaLangObjectNull);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.editText, maxLength);
        }
        // Text color depends on textColor and, through the fallback, on hasError, hence the mask
        // 0x89.
        if ((dirtyFlags & 0x89L) != 0) {
            this.editText.setTextColor(androidxDatabindingViewDataBindingSafeUnboxTextColor);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.editText.setHintTextColor(errorColor);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setTextSize(this.editText, textSize);
        }
    }
    @Override
    public final void invalidateAll() {
        // Setting 0x80 alone is enough because every update mask includes it; it replaces any
        // pending bits rather than adding to them.
        synchronized(this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is still set, that is, until executeBindings has taken
            // them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id stores its value, sets that variable's bit, notifies listeners of the id
        // and requests a rebind; an unknown id changes nothing and returns false.
        if (76 == variableId) {
            this.hasError = (java.lang.Boolean) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(76);
            super.requestRebind();
        }
        else if (230 == variableId) {
            this.textSize = (java.lang.Float) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(230);
            super.requestRebind();
        }
        else if (114 == variableId) {
            this.inputType = (java.lang.Integer) variable;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(114);
            super.requestRebind();
        }
        else if (229 == variableId) {
            this.textColor = (java.lang.Integer) variable;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(229);
            super.requestRebind();
        }
        else if (136 == variableId) {
            this.maxLength = (java.lang.Integer) variable;
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(136);
            super.requestRebind();
        }
        else if (103 == variableId) {
            this.hint = (java.lang.String) variable;
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(103);
            super.requestRebind();
        }
        else if (104 == variableId) {
            this.layoutHint = (java.lang.String) variable;
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(104);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
