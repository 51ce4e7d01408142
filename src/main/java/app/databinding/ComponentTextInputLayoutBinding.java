/*
 * Applies seven variables to a Material TextInputLayout and its TextInputEditText: the hints on
 * both, the input type and password mode, the maximum length, the text size, the text color and
 * the hint color. setVariable stores each value and sets one bit from 0x1 to 0x40, and
 * invalidateAll sets 0x80. executeBindings swaps the bits out under the lock and writes only the
 * properties whose mask overlaps them. The secure flag drives the hint color and, when no explicit
 * text color is bound, the fallback text color.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.jalravo.bhz.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ComponentTextInputLayoutBinding extends TextInputBindingBase {

    /**
     * Bits: 0x1 secure, 0x2 text size, 0x4 input type, 0x8 text color, 0x10 max length, 0x20 edit
     * hint, 0x40 layout hint and 0x80 full rebind. The field starts at 0, so nothing is applied
     * until a variable is set or invalidateAll runs.
     */
    public long mDirtyFlags;

    public ComponentTextInputLayoutBinding(DataBindingComponent bindingComponent, View root, TextInputLayout layout, TextInputEditText editText) {
        super(bindingComponent, root, layout, editText);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean secure = this.secure;
        float textSize = this.textSize;
        int inputType = this.inputType;
        Integer textColor = this.textColor;
        int maxLength = this.maxLength;
        String editHint = this.editHint;
        String layoutHint = this.layoutHint;
        // Mask 0x81 means the secure flag changed or a full rebind is pending.
        long secureDirty = dirtyFlags & 0x81L;
        int noTextColor = 0;
        int hintTextColor;

        if (secureDirty != 0L) {
            // safeUnbox maps a null secure to false, which selects the colorAccent hint color.
            // True selects white_40_percent.
            boolean secureValue = ViewDataBinding.safeUnbox(secure);

            if (secureDirty != 0L) {
                if (secureValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0x400L) != 0L) {
                if (secureValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            hintTextColor = secureValue ? ViewDataBinding.getColorFromResource(this.editText, R.color.white_40_percent)
                    : ViewDataBinding.getColorFromResource(this.editText, R.color.colorAccent);
        } else {
            hintTextColor = 0;
        }

        boolean hasTextColor = true;
        // Input type 128 is the text password variation
        boolean password = (dirtyFlags & 0x84L) != 0L && inputType == 128;
        // Mask 0x89 covers a text color change, a secure change or a full rebind, because the
        // fallback text color depends on secure.
        long textColorDirty = dirtyFlags & 0x89L;

        if (textColorDirty != 0L) {
            // A null textColor means no explicit color, so bit 0x400 below requests the
            // secure-based fallback.
            if (textColor == null) {
                hasTextColor = false;
            }
            if (textColorDirty != 0L) {
                if (hasTextColor) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            // When nothing that affects text color is pending, bit 0x400 stays clear and no
            // fallback color is looked up.
            hasTextColor = false;
        }

        int defaultTextColor;
        // Bit 0x400 is set only when a text-color pass runs with no bound color. For example,
        // after invalidateAll with secure true and textColor null, the text becomes white. With
        // secure false or null, it becomes editTextColor.
        if ((dirtyFlags & 0x400L) != 0L) {
            boolean secureValue = ViewDataBinding.safeUnbox(secure);
            if ((dirtyFlags & 0x81L) != 0L) {
                if (secureValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }

            if ((dirtyFlags & 0x400L) != 0L) {
                if (secureValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            TextInputEditText editText;
            int colorRes;
            if (secureValue) {
                editText = this.editText;
                colorRes = R.color.white;
            } else {
                editText = this.editText;
                colorRes = R.color.editTextColor;
            }
            defaultTextColor = ViewDataBinding.getColorFromResource(editText, colorRes);
        } else {
            defaultTextColor = 0;
        }

        long textColorValueDirty = dirtyFlags & 0x89L;
        // An explicit textColor wins over the fallback. noTextColor (0) is only a placeholder when
        // the text color is not rewritten.
        int textColorValue = textColorValueDirty != 0L
                ? ViewDataBinding.safeUnbox(Integer.valueOf(hasTextColor ? textColor.intValue() : defaultTextColor))
                : noTextColor;

        if ((dirtyFlags & 0xc0L) != 0L) {
            this.layout.setHint(layoutHint);
        }

        if ((dirtyFlags & 0xa0L) != 0L) {
            this.editText.setHint(editHint);
        }

        // The input type and the password mode are both rewritten whenever the input type changes
        // or all is invalidated.
        if ((dirtyFlags & 0x84L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.editText.setInputType(inputType);
            }

            TextViewBindingAdapter.setPassword(this.editText, password);
        }

        if ((0x90L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setMaxLength(this.editText, maxLength);
        }

        if (textColorValueDirty != 0L) {
            this.editText.setTextColor(textColorValue);
        }

        if ((dirtyFlags & 0x81L) != 0L) {
            this.editText.setHintTextColor(hintTextColor);
        }

        if ((dirtyFlags & 0x82L) != 0L) {
            TextViewBindingAdapter.setTextSize(this.editText, textSize);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns 0x80, replacing any pending bits. Every mask in executeBindings
            // includes 0x80, so all properties are written.
            this.mDirtyFlags = 128L;
        }

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // The values for ids 230, 114 and 136 are text size, input type and max length. A null for
        // any of them throws NullPointerException when it is unboxed, whereas secure and textColor
        // accept null.
        if (76 == variableId) {
            this.secure = (Boolean) object;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(76);
            super.requestRebind();
            return true;
        } else if (230 == variableId) {
            this.textSize = (Float) object;
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            notifyPropertyChanged(230);
            super.requestRebind();
            return true;
        } else if (114 == variableId) {
            this.inputType = (Integer) object;
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            notifyPropertyChanged(114);
            super.requestRebind();
            return true;
        } else if (229 == variableId) {
            this.textColor = (Integer) object;
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(229);
            super.requestRebind();
            return true;
        } else if (136 == variableId) {
            this.maxLength = (Integer) object;
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(136);
            super.requestRebind();
            return true;
        } else if (103 == variableId) {
            this.editHint = (String) object;
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(103);
            super.requestRebind();
            return true;
        } else if (104 == variableId) {
            this.layoutHint = (String) object;
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(104);
            super.requestRebind();
            return true;
        }
        // An unknown id returns false and changes no state.
        return false;
    }
}
