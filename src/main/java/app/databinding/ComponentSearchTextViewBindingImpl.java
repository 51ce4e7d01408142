/*
 * Binds a search field made of an icon, a TextEditControl and a line view. Each of four setters
 * stores its value, sets one dirty bit from 0x1 to 0x8 and requests a rebind; setVariable routes
 * numeric variable ids to these setters, and invalidateAll uses bit 0x10 to force everything.
 * executeBindings swaps out the bits under the lock and updates only the views whose mask overlaps
 * them. These cover the icon's drawable and visibility, the hint, the text size, the line's
 * visibility and, on a full rebind only, the input type.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import br.com.dormerix.zonaazul.view.TextEditControl;

public final class ComponentSearchTextViewBindingImpl extends TextEditBinding  {

    /**
     * Mapped from index 3 and shown or hidden by the enabled flag.
     */
    public final android.view.View lineView;
    /**
     * Bits: 0x1 elevation, 0x2 icon drawable, 0x4 enabled flag, 0x8 hint and 0x10 full rebind. The
     * field starts with every bit set, but the constructor's invalidateAll replaces it with 0x10.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    public ComponentSearchTextViewBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Four views are mapped: index 0 is the root LinearLayout, 1 the icon, 2 the edit control
        // and 3 the line view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }
    private ComponentSearchTextViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (br.com.dormerix.zonaazul.view.TextEditControl) bindings[2]
            );
        this.icon.setTag(null);
        this.editControl.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.lineView = (android.view.View) bindings[3];
        this.lineView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so this single bit refreshes all
                // views, including the input type that no setter triggers.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (230 == variableId) {
            // Each cast assumes the caller passes the matching type. A null for id 230 throws
            // NullPointerException when it is unboxed into setElevation's float parameter.
            setElevation((Float) variable);
        }
        else if (106 == variableId) {
            setIconDrawable((Drawable) variable);
        }
        else if (130 == variableId) {
            setEnabledFlag((Boolean) variable);
        }
        else if (102 == variableId) {
            setHint((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setElevation(float Value) {
        // executeBindings applies this stored value as the edit control's text size, under mask
        // 0x11.
        this.elevation = Value;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }
    @Override
    public final void setIconDrawable(Drawable Drawable) {
        this.iconDrawable = Drawable;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public final void setEnabledFlag(Boolean EnabledFlag) {
        this.enabledFlag = EnabledFlag;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    @Override
    public final void setHint(String String) {
        this.hint = String;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed in one locked step, so a setter called during this pass
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float value = this.elevation;
        android.graphics.drawable.Drawable iconDrawable = this.iconDrawable;
        java.lang.Boolean enabledFlag = this.enabledFlag;
        java.lang.String hint = this.hint;
        int iconDrawableVISIBLEIconDrawableGONEVISIBLE = 0;
        boolean enabledFlagBoolean = false;
        int enabledFlagBooleanVISIBLEGONEVISIBLE = 0;
        boolean iconDrawableNull = false;

        // Mask 0x12 means the icon drawable changed or a full rebind is pending. A null drawable
        // hides the icon, and any drawable shows it.
        if ((dirtyFlags & 0x12L) != 0) {
                iconDrawableNull = iconDrawable == null;
            if((dirtyFlags & 0x12L) != 0) {
                if(iconDrawableNull) {
                        // The 0x20 to 0x100 bits only mark the chosen branch in the local copy. No
                        // view write below tests them.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                iconDrawableVISIBLEIconDrawableGONEVISIBLE = iconDrawableNull ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset enabled flag hides the
                // line view. For example, a null enabledFlag gives GONE.
                enabledFlagBoolean = ViewDataBinding.safeUnbox(enabledFlag);
            if((dirtyFlags & 0x14L) != 0) {
                if(enabledFlagBoolean) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                enabledFlagBooleanVISIBLEGONEVISIBLE = enabledFlagBoolean ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            this.icon.setVisibility(iconDrawableVISIBLEIconDrawableGONEVISIBLE);
        }
        // Mask 0x18 means the hint changed or a full rebind is pending.
        if ((dirtyFlags & 0x18L) != 0) {
            this.editControl.setHint(hint);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setTextSize(this.editControl, value);
        }
        // Only a full rebind sets the input type, and only when the build SDK level is at least 3,
        // so the individual setters never reset it.
        if ((dirtyFlags & 0x10L) != 0 && getBuildSdkInt() >= 3) {
            // InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            this.editControl.setInputType(524289);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.lineView.setVisibility(enabledFlagBooleanVISIBLEGONEVISIBLE);
        }
    }
}
